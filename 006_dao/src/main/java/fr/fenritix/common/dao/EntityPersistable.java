package fr.fenritix.common.dao;

import java.io.Serializable;

import javax.persistence.Transient;

import org.springframework.data.domain.Persistable;

/**
 * A {@link Persistable} instance that is also {@link Identifiable}.
 */
public interface EntityPersistable<PK extends Serializable> extends Persistable<PK>, Identifiable<PK> {

  /**
   * @return Whether or not the Entity ID is null.
   */
  @Override
  @Transient
  default boolean isNew() {
    // Spring Data save() relies on this, so an entity with a preset id is merged, not persisted.
    return (null == getId());
  }

}
