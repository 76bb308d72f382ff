/*
 * Delete-member action whose object type is PERSONNE. The person service acts as member service in
 * the shared removal flow.
 */
package fr.fenritix.google.services.action;

import fr.fenritix.google.services.entity.PersonneService;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;

public class DeleteMemberUserJsonGoogleEventAction extends DeleteMemberJsonGoogleEventAction {

    public DeleteMemberUserJsonGoogleEventAction(final PersonneService personneService) {
        super(personneService);
    }

    @Override
    public GoogleEventObjectType getEventObjectType() {
        // This value and the service passed in are the only differences from the group variant.
        return GoogleEventObjectType.PERSONNE;
    }

}
