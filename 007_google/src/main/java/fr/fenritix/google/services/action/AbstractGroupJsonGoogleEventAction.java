/*
 * Supplies what every group action shares: a group service, used by subclasses to build request
 * bodies and handle responses, and GROUPE as the default event object type.
 */
package fr.fenritix.google.services.action;

import com.google.api.client.json.GenericJson;

import fr.fenritix.google.dao.body.EventTypeBody;
import fr.fenritix.google.services.entity.contract.IGoogleEventGroupService;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper=true)
public abstract class AbstractGroupJsonGoogleEventAction<I extends EventTypeBody, B extends GenericJson> extends AbstractJsonGoogleEventAction<I, B> {
    
    private final IGoogleEventGroupService groupService;

    protected AbstractGroupJsonGoogleEventAction(final Class<B> jsonClass, final IGoogleEventGroupService groupService) {
        super(jsonClass);
        this.groupService = groupService;
    }

    /**
     * Subclasses inherit GROUPE unless they override it.
     */
    @Override
    public GoogleEventObjectType getEventObjectType() {
        return GoogleEventObjectType.GROUPE;
    }

}
