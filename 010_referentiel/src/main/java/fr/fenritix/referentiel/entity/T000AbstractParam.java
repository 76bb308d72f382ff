/*
 * Shared mapping for rows of a generic parameter table: a provider-generated id plus codes,
 * labels, memos, numeric and date slots, an active flag and four numeric link ids. As a mapped
 * superclass it adds these columns to each concrete entity extending it; the subclasses here both
 * map the T000PAR table and differ only by their row filter. Lombok supplies accessors and
 * constructors, and equality, hash code and toString use id alone. Instances sort by libelle, and
 * buildFrom copies every column from another instance.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import java.util.Comparator;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

@MappedSuperclass
@Data
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@NoArgsConstructor
@AllArgsConstructor
@FieldDefaults( level = AccessLevel.PRIVATE)
public abstract class T000AbstractParam implements EntityPersistable<Long>, Comparable<T000AbstractParam>, Comparator<T000AbstractParam> {
	
	/**
	 * Sole basis of equals, hashCode and toString; buildFrom copies it as well, so a copy equals
	 * its source.
	 */
	@Id
	@GeneratedValue
	@Column(name =  "NEC_000")
    Long id;
    @Column(name = "CODSOUSTABLE_000")
    String codeSousTable;
    @Column(name = "CODPAR_000")
    String code;
    @Column(name = "LLON_000")
    String libelle;
    @Column(name = "LCOU_000")
    String libelleCours;
    @Column(name = "LCOU1_000")
    String libelleComplementaire1;
    @Column(name = "LCOU2_000")
    String libelleComplementaire2;
    @Column(name = "LCOU3_000")
    String libelleComplementaire3;
    @Column(name = "LCOU4_000")
    String libelleComplementaire4;
    @Column(name = "LCOU5_000")
    String libelleComplementaire5;
    @Column(name = "LCOU6_000")
    String libelleComplementaire6;
    @Column(name = "MEMO1_000")
    String memo1;
    @Column(name = "MEMO2_000")
    String memo2;
    @Column(name = "ORDRTRI_000")
    Long ordre;
    @Column(name = "NREE1_000")
    Long nree1;
    @Column(name = "NREE2_000")
    Long nree2;
    @Column(name = "NREE3_000")
    Long nree3;
    @Column(name = "NREE4_000")
    Long nree4;
    /**
     * Primitive to match the non-null column; a new instance starts as false, so it is inactive
     * until set.
     */
    @Column(name = "DIGACTIF_000", nullable = false)
    boolean actif;
    @Column(name = "DAT1_000")
    Date date1;
    @Column(name = "DAT2_000")
    Date date2;
    @Column(name = "DAT3_000")
    Date date3;
    @Column(name = "DAT4_000")
    Date date4;
    /**
     * The four link ids are plain numbers, not associations, so JPA loads nothing through them.
     */
    @Column(name = "NECPAR1_000", nullable = true)
    Long idLien1;
    @Column(name = "NECPAR2_000")
    Long idLien2;
    @Column(name = "NECPAR3_000")
    Long idLien3;
    @Column(name = "NECPAR4_000")
    Long idLien4;

    @Override
    public int compareTo(T000AbstractParam param) {
        return getLibelle().compareTo(param.getLibelle());
    }

    @Override
    public int compare(T000AbstractParam param1, T000AbstractParam param2) {
        return param1.compareTo(param2);
    }

    /**
     * Overwrites every mapped column of this instance, id included, with the values of param, so
     * the target takes on the source row's identity; param must not be null.
     */
    public void buildFrom(T000AbstractParam param) {
        this.setId(param.getId());
        this.setCodeSousTable(param.getCodeSousTable());
        this.setCode(param.getCode());
        this.setLibelle(param.getLibelle());
        this.setLibelleCours(param.getLibelleCours());
        this.setLibelleComplementaire1(param.getLibelleComplementaire1());
        this.setLibelleComplementaire2(param.getLibelleComplementaire2());
        this.setLibelleComplementaire3(param.getLibelleComplementaire3());
        this.setLibelleComplementaire4(param.getLibelleComplementaire4());
        this.setLibelleComplementaire5(param.getLibelleComplementaire5());
        this.setLibelleComplementaire6(param.getLibelleComplementaire6());
        this.setMemo1(param.getMemo1());
        this.setMemo2(param.getMemo2());
        this.setOrdre(param.getOrdre());
        this.setNree1(param.getNree1());
        this.setNree2(param.getNree2());
        this.setNree3(param.getNree3());
        this.setNree4(param.getNree4());
        this.setActif(param.isActif());
        this.setIdLien1(param.getIdLien1());
        this.setIdLien2(param.getIdLien2());
        this.setIdLien3(param.getIdLien3());
        this.setIdLien4(param.getIdLien4());
        this.setDate1(param.getDate1());
        this.setDate2(param.getDate2());
        this.setDate3(param.getDate3());
        this.setDate4(param.getDate4());
    }
}
