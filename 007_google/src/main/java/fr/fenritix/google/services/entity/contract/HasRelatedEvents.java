/*
 * Contract for fetching the stored Google events linked to a given event object entity.
 */
package fr.fenritix.google.services.entity.contract;

import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;

import java.util.List;

public interface HasRelatedEvents< E extends IGoogleEventObject> {

	List<T026GoogleEvent> getRelatedEvents(E entity);
}
