/*
 * Add-member action whose object type is PERSONNE. The person service plays the member-service
 * role in the shared add-member flow.
 */
package fr.fenritix.google.services.action;

import fr.fenritix.google.services.entity.PersonneService;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;

public class AddMemberUserJsonGoogleEventAction extends AddMemberJsonGoogleEventAction {

    public AddMemberUserJsonGoogleEventAction(final PersonneService personneService) {
        super(personneService);
    }

    @Override
    public GoogleEventObjectType getEventObjectType() {
        // This value and the service passed in are the only differences from the group variant.
        return GoogleEventObjectType.PERSONNE;
    }

}
