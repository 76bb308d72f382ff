/*
 * JPA entity mapped to table T007CH: one record per generated Long id, with code, name, active
 * flag, address and contact strings, three dates, and lazy links to T011Personne, T004SocAG,
 * T000Parametre and a list of T158ChaineDPC. Lombok generates the accessors, builder and both
 * constructors, while equality, hash code and toString use only id, so instances compare by id
 * alone.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import java.sql.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(of = "id")
@EqualsAndHashCode(of = "id")
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Table(name = "T007CH")
@Entity
public class T007Chantier implements EntityPersistable<Long>{

    /**
     * With no strategy given, GeneratedValue uses AUTO, so the persistence provider picks how ids
     * are produced.
     */
    @Id
    @GeneratedValue
    @Column(name = "NEC_007", nullable = false)
    private Long id;

    @Column(name = "COD_007")
    private String code;

    @Column(name = "NOM_007")
    private String nom;

    /**
     * Being primitive, this is false when built with the no-arg constructor or a builder that does
     * not set it.
     */
    @Column(name = "DIGACTIF_007")
    private boolean actif;

    @Column(name = "CODANCIEN_007")
    private String codeAncien;

    @Column(name = "ADR1_007")
    private String adresse1;

    @Column(name = "ADR2_007")
    private String adresse2;

    @Column(name = "ADR3_007")
    private String adresse3;

    @Column(name = "CP_007")
    private String cp;

    @Column(name = "VILL_007")
    private String ville;

    @Column(name = "TEL_007")
    private String telephone;

    @Column(name = "FAX_007")
    private String fax;

    @Column(name = "CODMETIER_007")
    private String codeMetier;

    @Column(name = "CODTYPESOFIA_007")
    private String codeTypeSofia;

    @Column(name = "CODAFFOPERA_007")
    private String codeAffaireOpera;

    @Column(name = "CODCATEG_007")
    private String codeCat;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECCONDUC_011_007")
    private T011Personne conducteur;

    @Column(name = "DATCHANGSTA_007")
    private Date date;

    @Column(name = "DATCRSOFIA_007")
    private Date dateCreationComptable;

    @Column(name = "DATMODSOFIA_007")
    private Date dateModificationComptable;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumns({
            // Both join columns are read-only in this mapping, so setting socAG never changes
            // NECAG_004_007 or NECSOC_004_007 on insert or update.
            @JoinColumn(name = "NECAG_004_007", referencedColumnName = "NECAG_005_004", insertable = false,
                    updatable = false),
            @JoinColumn(name = "NECSOC_004_007", referencedColumnName = "NECSOC_003_004", insertable = false,
                    updatable = false)})
    private T004SocAG socAG;

    /**
     * The foreign key NECCH_007_158 sits in the T158 table and holds this record's id.
     */
    @OneToMany(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECCH_007_158")
    private List<T158ChaineDPC> chaineDPCs;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECPARTYPE_000_007")
    private T000Parametre typeChantier;

    /**
     * Exposes the code under a second name.
     */
    public String getSamAccountName() {
        return code;
    }

    /**
     * Returns an empty string whatever the entity's state.
     */
    public String getMail() {
        return "";
    }
}
