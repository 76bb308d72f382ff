package fr.fenritix.common.dao;

import java.io.Serializable;

/**
 * A persistable resource.
 */
public interface Identifiable<ID extends Serializable> extends Serializable {

	/**
	 * Returns this resource's unique identifier.
	 * 
	 * @return the id
	 */
	ID getId();
}
