/*
 * Contract for one kind of event. It names the event type and object type it handles, builds the
 * typed request body for an event, and processes that event's response.
 */
package fr.fenritix.google.services.action;

import fr.fenritix.google.dao.body.EventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;

public interface GoogleEventAction<I extends EventTypeBody> {
    
    public GoogleEventType getEventType();
    
    public GoogleEventObjectType getEventObjectType();
    
    public I getTypeBody(final T026GoogleEvent event);
    
    /**
     * Implemented once in the JSON base class, which parses the stored response before delegating.
     */
    public Object onResponse(final T026GoogleEvent event);
    
}
