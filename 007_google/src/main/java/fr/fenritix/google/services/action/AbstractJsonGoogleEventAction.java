/*
 * Turns an event's latest response into a typed JSON object before any subclass logic runs. The
 * one-argument onResponse reads the body as jsonClass and passes the event and that body to the
 * abstract two-argument overload.
 */
package fr.fenritix.google.services.action;

import com.google.api.client.json.GenericJson;

import fr.fenritix.google.dao.body.EventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import lombok.Data;

@Data
public abstract class AbstractJsonGoogleEventAction<I extends EventTypeBody, B extends GenericJson> implements GoogleEventAction<I> {
    
    /**
     * The class the response body is parsed into. Subclasses that ignore the body pass
     * GenericJson.
     */
    private final Class<B> jsonClass;

    protected abstract Object onResponse(final T026GoogleEvent event, final B jsonBody);

    /**
     * Satisfies the interface contract by delegating, so subclasses only implement the typed
     * overload.
     */
    @Override
    public Object onResponse(final T026GoogleEvent event) {
        return onResponse(event, event.getLatestResponseBody(this.getJsonClass()));
    }

}
