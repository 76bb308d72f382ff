/*
 * Handles MAJ_INFOS_MAIL_GPE. The group service builds the email-update body from the event and
 * receives the latest response, parsed as a Directory Group.
 */
package fr.fenritix.google.services.action;

import com.google.api.services.admin.directory.model.Group;

import fr.fenritix.google.dao.body.UpdateEmailGroupEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.services.entity.GroupService;
import fr.fenritix.referentiel.constante.GoogleEventType;

public class UpdateEmailGroupJsonGoogleEventAction extends AbstractGroupJsonGoogleEventAction<UpdateEmailGroupEventTypeBody, Group> {
    
    public UpdateEmailGroupJsonGoogleEventAction(final GroupService groupService) {
        // Group.class makes the inherited onResponse parse the stored response as a Group before
        // calling the typed overload.
        super(Group.class, groupService);
    }

    @Override
    public GoogleEventType getEventType() {
        // Event type that links this action to email updates of a group.
        return GoogleEventType.MAJ_INFOS_MAIL_GPE;
    }

    @Override
    public UpdateEmailGroupEventTypeBody getTypeBody(final T026GoogleEvent event) {
        return this.getGroupService().updateEmailGroupBody(event);
    }

    @Override
    public Object onResponse(final T026GoogleEvent event, final Group jsonBody) {
        // Returns what onUpdateEmailGroupResponse returns, unchanged.
        return this.getGroupService().onUpdateEmailGroupResponse(event, jsonBody);
    }

}
