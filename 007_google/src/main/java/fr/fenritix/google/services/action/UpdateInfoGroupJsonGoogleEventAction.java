/*
 * Handles MAJ_INFOS_GEN_GPE. The group service builds the general-information body from the event
 * and receives the latest response, parsed as a Directory Group.
 */
package fr.fenritix.google.services.action;

import com.google.api.services.admin.directory.model.Group;

import fr.fenritix.google.dao.body.UpdateInfoGroupEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.services.entity.GroupService;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;

public class UpdateInfoGroupJsonGoogleEventAction extends AbstractGroupJsonGoogleEventAction<UpdateInfoGroupEventTypeBody, Group> {
    
    public UpdateInfoGroupJsonGoogleEventAction(final GroupService groupService) {
        // Group.class makes the inherited onResponse parse the stored response as a Group.
        super(Group.class, groupService);
    }

    @Override
    public GoogleEventType getEventType() {
        return GoogleEventType.MAJ_INFOS_GEN_GPE;
    }

    /**
     * Returns GROUPE, the same value the base class already supplies, so removing this override
     * would not change the result.
     */
    @Override
    public GoogleEventObjectType getEventObjectType() {
        return GoogleEventObjectType.GROUPE;
    }

    @Override
    public UpdateInfoGroupEventTypeBody getTypeBody(final T026GoogleEvent event) {
        // The group service derives the body from the stored event.
        return this.getGroupService().updateInfoGroupBody(event);
    }

    @Override
    public Object onResponse(final T026GoogleEvent event, final Group jsonBody) {
        // Returns what onUpdateInfoGroupResponse returns, unchanged.
        return this.getGroupService().onUpdateInfoGroupResponse(event, jsonBody);
    }

}
