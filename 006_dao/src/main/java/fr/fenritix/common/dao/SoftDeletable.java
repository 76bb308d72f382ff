package fr.fenritix.common.dao;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * An entity object that can be soft deleted.
 *
 * @param <U> the User type
 */
public interface SoftDeletable<U> {

  /**
   *
   * @return the user who deleted this instance.
   */
  U getDeletedBy();

  /**
   * Update {@link #getDeletedBy()}
   *
   * @param deletedBy
   */
  void setDeletedBy(U deletedBy);

  /**
   *
   * @return The time (Date) when this instance was deleted
   */
  Date getDeletedAt();

  /**
   * Update {@link #getDeletedAt()}
   *
   * @param deletedAt
   */
  void setDeletedAt(Date deletedAt);

  /**
   * Gets the time (DateTime) when this instance was deleted
   *
   * @return the deletion time
   */
  default DateTime getDeletedDate() {
    // A new DateTime is built in the default time zone on each call; a null deletedAt gives null
    // instead of throwing.
    final Date deletedAt = getDeletedAt();
    return (null == deletedAt) ? null : new DateTime(deletedAt);
  }

  /**
   * Update {@link #getDeletedDate()}
   *
   * @param deletedDate
   */
  default void setDeletedDate(DateTime deletedDate) {
    // toDate() keeps the instant and drops the zone. Null clears deletedAt but leaves deletedBy
    // unchanged.
    setDeletedAt((null == deletedDate) ? null : deletedDate.toDate());
  }
}
