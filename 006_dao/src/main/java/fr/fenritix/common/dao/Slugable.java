package fr.fenritix.common.dao;

/**
 * An object with a slug.
 *
 */
public interface Slugable {

  /**
   * The slug of this instance.
   *
   * @return the slug
   */
  String getSlug();

}
