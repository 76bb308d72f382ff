/*
 * Holds the member service that membership actions use to build bodies and handle responses.
 * Subclasses pass either the group service or the person service as that member service.
 */
package fr.fenritix.google.services.action;

import com.google.api.client.json.GenericJson;

import fr.fenritix.google.dao.body.EventTypeBody;
import fr.fenritix.google.services.entity.contract.IGoogleEventMemberService;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper=true)
public abstract class AbstractMemberJsonGoogleEventAction<I extends EventTypeBody, B extends GenericJson> extends AbstractJsonGoogleEventAction<I, B> {
    
    private final IGoogleEventMemberService memberService;
    
    protected AbstractMemberJsonGoogleEventAction(final Class<B> jsonClass, final IGoogleEventMemberService memberService) {
        super(jsonClass);
        this.memberService = memberService;
    }

}
