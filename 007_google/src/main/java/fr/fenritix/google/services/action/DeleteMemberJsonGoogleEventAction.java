/*
 * Shared SUPPRESSION_MEMBRE flow. The member service builds the body and is told when a response
 * is processed; the response content itself is not used.
 */
package fr.fenritix.google.services.action;

import com.google.api.client.json.GenericJson;

import fr.fenritix.google.dao.body.DeleteMemberEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.services.entity.contract.IGoogleEventMemberService;
import fr.fenritix.referentiel.constante.GoogleEventType;

/**
 * Abstract because no object type is fixed here. Subclasses choose GROUPE or PERSONNE and the
 * matching service.
 */
public abstract class DeleteMemberJsonGoogleEventAction extends AbstractMemberJsonGoogleEventAction<DeleteMemberEventTypeBody, GenericJson> {

    protected DeleteMemberJsonGoogleEventAction(final IGoogleEventMemberService memberService) {
        super(GenericJson.class, memberService);
    }

    @Override
    public GoogleEventType getEventType() {
        return GoogleEventType.SUPPRESSION_MEMBRE;
    }

    @Override
    public DeleteMemberEventTypeBody getTypeBody(final T026GoogleEvent event) {
        return this.getMemberService().deleteMemberBody(event);
    }

    @Override
    public Object onResponse(final T026GoogleEvent event, final GenericJson jsonBody) {
        // Only the event is handed over, not the body. The result is always true once the handler
        // call completes without throwing.
        this.getMemberService().onDeleteMemberResponse(event);
        return true;
    }

}
