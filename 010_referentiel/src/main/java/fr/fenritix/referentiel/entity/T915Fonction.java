/*
 * Maps table T915Fonction as a composite key with a label and a memo; equality, hash code and
 * toString use only the key, so two rows with the same key compare equal whatever their text.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Table(name = "T915Fonction")
@Entity
@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Builder
public class T915Fonction implements EntityPersistable<T915FonctionId> {
    @EmbeddedId
    private T915FonctionId id;
    @Column(name = "DES_915")
    private String       libelle;
    @Column(name = "MEMO_915")
    private String       memo;
}
