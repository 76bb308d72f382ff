/*
 * Delete-member action whose object type is GROUPE. The group service serves as member service in
 * the shared removal flow.
 */
package fr.fenritix.google.services.action;

import fr.fenritix.google.services.entity.GroupService;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;

public class DeleteMemberGroupJsonGoogleEventAction extends DeleteMemberJsonGoogleEventAction {

    public DeleteMemberGroupJsonGoogleEventAction(final GroupService groupService) {
        super(groupService);
    }

    @Override
    public GoogleEventObjectType getEventObjectType() {
        // Overrides the object type to GROUPE, while the removal flow itself stays inherited.
        return GoogleEventObjectType.GROUPE;
    }

}
