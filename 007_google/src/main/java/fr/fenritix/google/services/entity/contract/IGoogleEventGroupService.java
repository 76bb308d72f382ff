/*
 * Pairs each Google group operation with two steps: build a request body from a stored event, then
 * apply the returned Group and give back the entity of type E. Delete is the exception: its
 * handler gets only the event and returns nothing.
 */
package fr.fenritix.google.services.entity.contract;

import com.google.api.services.admin.directory.model.Group;

import fr.fenritix.google.dao.body.AddGroupEventTypeBody;
import fr.fenritix.google.dao.body.DeleteGroupEventTypeBody;
import fr.fenritix.google.dao.body.UpdateEmailGroupEventTypeBody;
import fr.fenritix.google.dao.body.UpdateInfoGroupEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;

public interface IGoogleEventGroupService<E extends IGoogleEventObject> {

	/**
	 * The body for creating a group; the Group the call returns is then passed to
	 * onAddGroupResponse with the same event.
	 */
	AddGroupEventTypeBody addGroupBody(T026GoogleEvent event);
	E onAddGroupResponse(T026GoogleEvent event, Group response);

	UpdateInfoGroupEventTypeBody updateInfoGroupBody(T026GoogleEvent event);
	E onUpdateInfoGroupResponse(T026GoogleEvent event, Group response);

	UpdateEmailGroupEventTypeBody updateEmailGroupBody(T026GoogleEvent event);
	E onUpdateEmailGroupResponse(T026GoogleEvent event, Group response);

	DeleteGroupEventTypeBody deleteGroupBody(T026GoogleEvent event);
	void onDeleteGroupResponse(T026GoogleEvent event);
}
