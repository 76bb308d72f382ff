/*
 * Holds one access log row: a composite key plus the event text in EVENT_912. Equality and hashing
 * use only the id, so two rows with the same key but different events compare equal.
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

/**
 * Journal des accès aux profils d'application.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Entity
@Table(name = "T912PROFILAPPLIUTILLOG")
public class T912ProfilApplicationAccessLog implements EntityPersistable<T912ProfilApplicationAccessLogId> {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private T912ProfilApplicationAccessLogId id;

    @Column(name = "EVENT_912")
    private String event;
}
