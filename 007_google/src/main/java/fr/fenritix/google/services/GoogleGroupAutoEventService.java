/*
 * Queues one Google "add member" event for each eligible user of an automatic group, so the hub
 * can later push those memberships. addUsers loads the automatic group and the group record under
 * the same id. It keeps users that are not deleted, have an active mail and have a non-null email.
 * For each one it asks googleEventService to create an event tagged with the group's Google key,
 * and returns the created events in user order.
 */
package fr.fenritix.google.services;

import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dto.request.AddGroupAutoUsersGoogleEventBody;
import fr.fenritix.google.dto.request.CreateGoogleEventBody;
import fr.fenritix.google.services.entity.GoogleEventService;
import fr.fenritix.google.services.entity.GroupAutoService;
import fr.fenritix.google.services.entity.GroupService;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.T023GroupAuto;
import fr.fenritix.referentiel.entity.groupe.T024GroupDiff;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoogleGroupAutoEventService {
    private final GoogleEventService googleEventService;
    private final GroupAutoService groupAutoService;
    private final GroupService groupService;

    @Autowired
    public GoogleGroupAutoEventService(GoogleEventService googleEventService, GroupAutoService groupAutoService, GroupService groupService) {
        this.googleEventService = googleEventService;
        this.groupAutoService = groupAutoService;
        this.groupService = groupService;
    }

    public List<T026GoogleEvent> addUsers(Long groupAutoId, AddGroupAutoUsersGoogleEventBody body) {
        T023GroupAuto groupAuto = groupAutoService.get(groupAutoId);
        // The same id is passed to both services; the group record only supplies the Google key
        // stamped on every event.
        T024GroupDiff groupDiff = groupService.get(groupAutoId);
        // Only a null email is excluded here, so a blank email string still passes the filter.
        List<T011Personne> users = groupAuto.getUsers().stream().filter(
                user -> !user.isDeleted() && user.isMailActif() && Optional.ofNullable(user.getEmail()).isPresent()
        ).collect(Collectors.toList());
        List<T026GoogleEvent> events = new ArrayList<>();
        for (T011Personne user : users) {
            CreateGoogleEventBody createBody = new CreateGoogleEventBody();
            createBody.setNEC011Auteur(body.getNEC011Auteur());
            createBody.setAuthorName(body.getAuthorName());
            createBody.setType(GoogleEventType.AJOUT_MEMBRE.name());
            // The group's Google key travels in extraBody; GoogleHubEventService reads it back to
            // find and resynchronize this group once the event succeeds.
            createBody.setExtraBody(groupDiff.getGoogleKey());
            createBody.setObjectId(user.getId());
            createBody.setObjectType(GoogleEventObjectType.PERSONNE.getDbAlias());
            events.add(googleEventService.create(createBody));
        }
        // Empty when no user passes the filter, in which case no event is created.
        return events;
    }
}
