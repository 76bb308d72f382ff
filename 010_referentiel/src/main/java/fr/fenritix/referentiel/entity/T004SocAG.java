/*
 * Links a company to an agency, and the embedded composite key is its only mapped state. Equality,
 * hashing and toString use that id alone.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Lien entre une société et une agence.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Entity
@Table(name = "T004SocAG")
public class T004SocAG implements EntityPersistable<T004SocAGId> {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private T004SocAGId id;
}
