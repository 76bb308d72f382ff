/*
 * Handles SUPPRESSION_GROUPE. The group service builds the body from the event and is told once a
 * response is processed.
 */
package fr.fenritix.google.services.action;

import com.google.api.client.json.GenericJson;

import fr.fenritix.google.dao.body.DeleteGroupEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.services.entity.GroupService;
import fr.fenritix.referentiel.constante.GoogleEventType;

public class DeleteGroupJsonGoogleEventAction extends AbstractGroupJsonGoogleEventAction<DeleteGroupEventTypeBody, GenericJson> {

    public DeleteGroupJsonGoogleEventAction(final GroupService groupService) {
        // GenericJson is enough here because the parsed body is never read.
        super(GenericJson.class, groupService);
    }

    @Override
    public GoogleEventType getEventType() {
        return GoogleEventType.SUPPRESSION_GROUPE;
    }

    @Override
    public DeleteGroupEventTypeBody getTypeBody(final T026GoogleEvent event) {
        return this.getGroupService().deleteGroupBody(event);
    }

    @Override
    public Object onResponse(final T026GoogleEvent event, final GenericJson jsonBody) {
        // The body argument is ignored, and the service's result is not used. The method always
        // returns true once the handler call completes without throwing.
        this.getGroupService().onDeleteGroupResponse(event);
        return true;
    }

}
