package fr.fenritix.common.dao;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;
import org.springframework.data.domain.Auditable;

/**
 * An {@link EntityPersistable} instance that is audited with user references and timestamps.
 *
 * @param <BY> the user type
 * @param <PK> the id type
 */
public interface EntityAuditable<BY, PK extends Serializable> extends EntityPersistable<PK>, Auditable<BY, PK> {

  /**
   * @return the time when this instance was created
   */
  Date getCreatedAt();

  /**
   * Update the {@link #getCreatedAt() createdAt} field of this instance.
   *
   * @param createdAt
   */
  void setCreatedAt(Date createdAt);

  /**
   * @return the time when this instance was last modified
   */
  Date getLastModifiedAt();

  /**
   * Update the {@link #getLastModifiedAt()} field of this instance.
   *
   * @param lastModifiedAt
   */
  void setLastModifiedAt(Date lastModifiedAt);

  /**
   * @return the time when this instance was created
   */
  @Override
  default DateTime getCreatedDate() {
    // The stored value is the Date field. A new DateTime is built on each call in the default time
    // zone, and a null createdAt gives null instead of throwing.
    final Date createdAt = getCreatedAt();
    return (null == createdAt) ? null : new DateTime(createdAt);
  }

  /**
   * Update the {@link #getCreatedAt() createdAt} field of this instance.
   *
   * @param createdDate
   */
  @Override
  default void setCreatedDate(DateTime createdDate) {
    // Spring Data auditing writes through this setter. toDate() keeps the instant but drops the
    // time zone, and null clears createdAt.
    setCreatedAt((null == createdDate) ? null : createdDate.toDate());
  }

  /**
   * @return the time when this instance was last modified
   */
  @Override
  default DateTime getLastModifiedDate() {
    final Date lastModifiedAt = getLastModifiedAt();
    return (null == lastModifiedAt) ? null : new DateTime(lastModifiedAt);
  }

  /**
   * Update the {@link #getLastModifiedAt()} field of this instance.
   *
   * @param lastModifiedDate
   */
  @Override
  default void setLastModifiedDate(DateTime lastModifiedDate) {
    // Null clears lastModifiedAt, the same mapping as setCreatedDate.
    setLastModifiedAt((null == lastModifiedDate) ? null : lastModifiedDate.toDate());
  }

}
