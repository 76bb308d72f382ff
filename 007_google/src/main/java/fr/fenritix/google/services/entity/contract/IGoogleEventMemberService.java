/*
 * Member counterpart of the group contract: each operation builds a request body from a stored
 * event, then handles the result.
 */
package fr.fenritix.google.services.entity.contract;

import com.google.api.services.admin.directory.model.Member;

import fr.fenritix.google.dao.body.AddMemberEventTypeBody;
import fr.fenritix.google.dao.body.DeleteMemberEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;

public interface IGoogleEventMemberService<E extends IGoogleEventObject> {

	AddMemberEventTypeBody addMemberBody(T026GoogleEvent event);
	E onAddMemberResponse(T026GoogleEvent event, Member response);

	DeleteMemberEventTypeBody deleteMemberBody(T026GoogleEvent event);
	/**
	 * Delete has no Member response to handle, so only the originating event is passed.
	 */
	void onDeleteMemberResponse(T026GoogleEvent event);
}
