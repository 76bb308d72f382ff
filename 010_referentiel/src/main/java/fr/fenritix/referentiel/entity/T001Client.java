/*
 * Maps each row of the T001CLIENT table to a JPA entity holding a client's codes, name, postal
 * address lines, phone numbers and mail. Lombok generates the accessors, builder and constructors,
 * and its getters cover most of the shared client/supplier interface; the four methods it cannot
 * cover are written by hand at the end.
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
@Table(name = "T001CLIENT")
@Entity
public class T001Client implements EntityPersistable<Long>, T001T002ClientFounisseur {

    /**
     * Stays null until the entity is persisted, when the provider assigns it using its default
     * generation strategy.
     */
    @Id
    @GeneratedValue
    @Column(name = "NEC_001", nullable = false)
    private Long id;

    @Column(name = "COD_001", nullable = false)
    private String code;

    @Column(name = "NOM_001", nullable = false)
    private String nom;

    /**
     * The only column of this entity that accepts null; every other field maps to a not-null
     * column.
     */
    @Column(name = "CODSIRET_001", nullable = true)
    private String codeSiret;

    @Column(name = "CODSIREN_001", nullable = false)
    private String codeSiren;

    @Column(name = "CODNORUE_001", nullable = false)
    private String codeRue;

    @Column(name = "LLONRUE_001", nullable = false)
    private String libelleLongRue;

    @Column(name = "LLONRUE2_001", nullable = false)
    private String libelleLongRue2;

    @Column(name = "CP_001", nullable = false)
    private String cp;

    @Column(name = "LLONRUE3_001", nullable = false)
    private String libelleLongRue3;

    @Column(name = "LLONRUE4_001", nullable = false)
    private String libelleLongRue4;

    @Column(name = "VILL_001", nullable = false)
    private String ville;

    @Column(name = "TEL_001", nullable = false)
    private String telephone;

    @Column(name = "TELMOB_001", nullable = false)
    private String telephoneMobile;

    @Column(name = "TELFAX_001", nullable = false)
    private String teleFax;

    @Column(name = "MAIL_001", nullable = false)
    private String mail;

    @Column(name = "CODBRANCHE_001", nullable = false)
    private String codeBranche;


    /**
     * No field backs this value, so every client returns null here, as in the three overrides
     * below.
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
