/*
 * Entity service bound to one event object type, with a default lookup that turns an event into
 * its entity of type E.
 */
package fr.fenritix.google.services.entity.contract;

import fr.fenritix.common.api.services.EntityService;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;

public interface IGoogleEventObjectService<E extends IGoogleEventObject> extends EntityService<Long, E> {

	GoogleEventObjectType getRelatedObjectType();

	default E getFromEvent(T026GoogleEvent event) {
		final GoogleEventObjectType eventObjectType = event.getObjectType();
		// An event whose object type differs from this service's type is rejected before any
		// lookup.
		if (!getRelatedObjectType().equals(eventObjectType)) {
			throw new IllegalArgumentException("L'événement " + event.getType() + "(id='" + event.getId() + "') n'est pas compatible avec le type d'objet '" + eventObjectType + "' !");
		}
		E entity = null;
		try {
			// Looks up by the id of the event's object, not by the event's own id.
			entity = get(event.getObject().getId());
		} catch (final Throwable e) {
			// any lookup failure yields null
		}
		return entity;
	}
}
