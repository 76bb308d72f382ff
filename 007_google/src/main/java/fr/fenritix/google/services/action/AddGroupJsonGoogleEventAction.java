/*
 * Handles the AJOUT_GROUPE event. The group service builds the request body from the stored event,
 * and the latest response, parsed as a Directory Group, goes back to that same service.
 */
package fr.fenritix.google.services.action;

import com.google.api.services.admin.directory.model.Group;

import fr.fenritix.google.dao.body.AddGroupEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.services.entity.GroupService;
import fr.fenritix.referentiel.constante.GoogleEventType;

public class AddGroupJsonGoogleEventAction extends AbstractGroupJsonGoogleEventAction<AddGroupEventTypeBody, Group> {
    
    public AddGroupJsonGoogleEventAction(final GroupService groupService) {
        // Group.class makes the inherited onResponse parse the latest response body as a Group.
        super(Group.class, groupService);
    }

    @Override
    public GoogleEventType getEventType() {
        return GoogleEventType.AJOUT_GROUPE;
    }

    @Override
    public AddGroupEventTypeBody getTypeBody(final T026GoogleEvent event) {
        return this.getGroupService().addGroupBody(event);
    }

    /**
     * Returns exactly what onAddGroupResponse returns.
     */
    @Override
    public Object onResponse(final T026GoogleEvent event, final Group jsonBody) {
        return this.getGroupService().onAddGroupResponse(event, jsonBody);
    }

}
