/*
 * Stamps audit fields before persisting through the parent save, which validates and then flushes.
 * Creation date and author are set only for new entities, while last-modified fields are set on
 * every call. Plain save(entity) is blocked so every save names its auditor, and forceDefaultSave
 * skips the stamping.
 */
package fr.fenritix.common.api.services;

import fr.fenritix.common.dao.EntityAuditable;
import fr.fenritix.common.dao.EntityRepository;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public abstract class EntityAuditableService<BY, PK extends Serializable, E extends EntityAuditable<BY, PK>, R extends EntityRepository<E, PK>>
    extends EntityPersistableService<PK, E, R> {

  @SuppressWarnings("WeakerAccess")
  public EntityAuditableService(R repository) {
    super(repository);
  }

  @Override
  public E save(E entity) {
    throw new UnsupportedOperationException(
        "Cause you are using an AuditableService, you should monitor the auditor of the 'save' function execution. Please use the 'save(entity, auditor)' function instead. If you really need to use the default save, use the 'forceDefaultSave()' function.");
  }

  public E forceDefaultSave(E entity) {
    return super.save(entity);
  }

  public E save(E entity, BY auditor) {
    if (entity.isNew()) {
      // This Date and the one set for lastModifiedAt are created separately, so on a new entity
      // they can differ by a few milliseconds.
      entity.setCreatedAt(new Date());
      entity.setCreatedBy(auditor);
    }
    entity.setLastModifiedAt(new Date());
    entity.setLastModifiedBy(auditor);
    return super.save(entity);
  }
}
