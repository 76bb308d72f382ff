/*
 * Maps each row of the T002FOURNISSEUR table to a JPA entity holding a supplier's codes, name,
 * postal address lines, phone numbers and mail, field for field like the client entity. Lombok
 * generates the accessors, builder and constructors, and its getters cover most of the shared
 * client/supplier interface; the four remaining methods are written by hand at the end.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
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
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "T002FOURNISSEUR")
@Entity
public class T002Fournisseur implements EntityPersistable<Long>, T001T002ClientFounisseur {

    /**
     * Null until persisted; the provider then fills it with its default generation strategy.
     */
    @Id

    @GeneratedValue
    @Column(name = "NEC_002", nullable = false)
    private Long id;

    @Column(name = "COD_002", nullable = false)
    private String code;

    @Column(name = "NOM_002", nullable = false)
    private String nom;

    /**
     * Only this column accepts null; all other fields map to not-null columns.
     */
    @Column(name = "CODSIRET_002", nullable = true)
    private String codeSiret;

    @Column(name = "CODSIREN_002", nullable = false)
    private String codeSiren;

    @Column(name = "CODNORUE_002", nullable = false)
    private String codeRue;

    @Column(name = "LLONRUE_002", nullable = false)
    private String libelleLongRue;

    @Column(name = "LLONRUE2_002", nullable = false)
    private String libelleLongRue2;

    @Column(name = "CP_002", nullable = false)
    private String cp;

    @Column(name = "LLONRUE3_002", nullable = false)
    private String libelleLongRue3;

    @Column(name = "LLONRUE4_002", nullable = false)
    private String libelleLongRue4;

    @Column(name = "VILL_002", nullable = false)
    private String ville;

    @Column(name = "TEL_002", nullable = false)
    private String telephone;

    @Column(name = "TELMOB_002", nullable = false)
    private String telephoneMobile;

    @Column(name = "TELFAX_002", nullable = false)
    private String teleFax;

    @Column(name = "MAIL_002", nullable = false)
    private String mail;

    @Column(name = "CODBRANCHE_002", nullable = false)
    private String codeBranche;


    /**
     * Not backed by any field, so every supplier returns null here, as in the three overrides that
     * follow.
     */
    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getAdresse() {
        return null;
    }

    @Override
    public String getPays() {
        return null;
    }

    @Override
    public String getTypeName() {
        return null;
    }
}
