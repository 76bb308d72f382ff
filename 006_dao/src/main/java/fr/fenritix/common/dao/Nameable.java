package fr.fenritix.common.dao;

/**
 * Display name interface.
 *
 */
public interface Nameable {

	/**
	 * Returns the name that should be displayed for this DAO.
	 * @return the name
	 */
	String getDisplayName();

}
