/*
 * Shared AJOUT_MEMBRE flow. The member service builds the body from the event, and the response,
 * parsed as a Directory Member, is passed back to the same service.
 */
package fr.fenritix.google.services.action;

import com.google.api.services.admin.directory.model.Member;

import fr.fenritix.google.dao.body.AddMemberEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.services.entity.contract.IGoogleEventMemberService;
import fr.fenritix.referentiel.constante.GoogleEventType;

/**
 * Abstract because getEventObjectType is left open. Concrete subclasses pick GROUPE or PERSONNE
 * and supply the matching service.
 */
public abstract class AddMemberJsonGoogleEventAction extends AbstractMemberJsonGoogleEventAction<AddMemberEventTypeBody, Member> {

    protected AddMemberJsonGoogleEventAction(final IGoogleEventMemberService memberService) {
        super(Member.class, memberService);
    }

    @Override
    public GoogleEventType getEventType() {
        return GoogleEventType.AJOUT_MEMBRE;
    }

    @Override
    public AddMemberEventTypeBody getTypeBody(final T026GoogleEvent event) {
        return this.getMemberService().addMemberBody(event);
    }

    @Override
    public Object onResponse(final T026GoogleEvent event, final Member jsonBody) {
        // The service's result is returned unchanged to the caller.
        return this.getMemberService().onAddMemberResponse(event, jsonBody);
    }

}
