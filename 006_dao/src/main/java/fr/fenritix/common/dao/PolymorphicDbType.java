package fr.fenritix.common.dao;

/**
 * Conversion interface to convert an {@link Identifiable} into a database table value.
 *
 * @param <E> the identifiable type
 */
public interface PolymorphicDbType<E extends Identifiable<Long>> {

	/**
	 * @return 	the {@link Class} corresponding to this entry.
	 */
	public Class<? extends E> getType();

	/**
	 * @return 	the value that will be persisted in the database
	 * 			for the corresponding {@link Class}.
	 */
	public String getDbAlias();

}
