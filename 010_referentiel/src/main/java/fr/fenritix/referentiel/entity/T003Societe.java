/*
 * JPA entity for one row of table T003SOC: a company with a generated id, code, name, active flag,
 * optional status-change date, and lazy links to T000Parametre rows for its domain and type.
 * Equality, hash code and toString use only the id. Its agencies are reached through T004SocAG
 * link rows, whose embedded id holds this company as "societe"; getAgences flattens those rows
 * into agencies.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import java.sql.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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

/**
 * Entité T003Societe.
 */
@Table(name = "T003SOC")
@Entity
@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class T003Societe implements EntityPersistable<Long> {

    /**
     * PK.
     */
    @Id
    @GeneratedValue
    @Column(name = "NEC_003", nullable = false)
    private Long id;

    /**
     * Code.
     */
    @Column(name = "COD_003", nullable = false)
    private String code;

    /**
     * Nom.
     */
    @Column(name = "NOM_003", nullable = false)
    private String nom;

    /**
     * Domaine.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECPARDOMMSG_000_003")
    private T000Parametre domaine;

    /**
     * Actif.
     */
    @Column(name = "DIGACTIF_003", nullable = false)
    private boolean actif;

    /**
     * Type.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECPARTYPE_000_003")
    private T000Parametre type;

    /**
     * Date.
     */
    @Column(name = "DATCHANGSTA_003")
    private Date date;

    /**
     * Agences.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "id.societe")
    private List<T004SocAG> agencesBySociete;

    /**
     * Getter pour les agences.
     *
     * @return Agences de la société
     */
    public List<T005Agence> getAgences() {

        // Builds a new list on each call, mapping each link row to the agency in its id and
        // keeping the collection's order, so two link rows give two agencies. Precondition:
        // agencesBySociete must be non-null; the builder and no-arg constructor leave it null when
        // unset.
        return this.getAgencesBySociete().stream()
                .map(t004SocAG -> t004SocAG.getId().getAgence())
                .collect(Collectors.toList());
    }

}
