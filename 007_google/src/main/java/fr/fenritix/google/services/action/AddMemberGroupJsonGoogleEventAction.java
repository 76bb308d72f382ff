/*
 * Add-member action whose object type is GROUPE. It reuses the shared add-member flow, with the
 * group service acting as member service.
 */
package fr.fenritix.google.services.action;

import fr.fenritix.google.services.entity.GroupService;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;

public class AddMemberGroupJsonGoogleEventAction extends AddMemberJsonGoogleEventAction {

    public AddMemberGroupJsonGoogleEventAction(final GroupService groupService) {
        super(groupService);
    }

    @Override
    public GoogleEventObjectType getEventObjectType() {
        // Overrides the object type to GROUPE, while the add-member flow itself stays inherited.
        return GoogleEventObjectType.GROUPE;
    }

}
