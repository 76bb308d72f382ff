/*
 * Serves the hub that relays queued events to Google. read hands out, oldest first, the events not
 * yet OK and still under the retry limit. update records the hub's HTTP reply as OK or KO and
 * bumps the attempt count. Only on OK does it apply the matching action's onResponse and
 * resynchronize the group named in the event's extraBody. Actions are fixed in the constructor,
 * and getGoogleEventAction picks the first one matching both the event type and the object type;
 * getTypeBody uses the same lookup.
 */
package fr.fenritix.google.services;

import com.google.api.client.json.GenericJson;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.google.dao.body.EventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dto.request.UpdateGoogleEventBody;
import fr.fenritix.google.dto.request.hub.UpdateGoogleHubEventBody;
import fr.fenritix.google.services.action.AddGroupJsonGoogleEventAction;
import fr.fenritix.google.services.action.AddMemberGroupJsonGoogleEventAction;
import fr.fenritix.google.services.action.AddMemberUserJsonGoogleEventAction;
import fr.fenritix.google.services.action.DeleteGroupJsonGoogleEventAction;
import fr.fenritix.google.services.action.DeleteMemberGroupJsonGoogleEventAction;
import fr.fenritix.google.services.action.DeleteMemberUserJsonGoogleEventAction;
import fr.fenritix.google.services.action.GoogleEventAction;
import fr.fenritix.google.services.action.UpdateEmailGroupJsonGoogleEventAction;
import fr.fenritix.google.services.action.UpdateInfoGroupJsonGoogleEventAction;
import fr.fenritix.google.services.entity.GoogleEventService;
import fr.fenritix.google.services.entity.GroupService;
import fr.fenritix.google.services.entity.PersonneService;
import fr.fenritix.referentiel.constante.GoogleEventStatus;
import fr.fenritix.referentiel.entity.T026AbstractGoogleEvent;
import fr.fenritix.referentiel.entity.groupe.T024GroupDiff;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;
import org.springframework.stereotype.Service;

@Service
public class GoogleHubEventService {
    private final static Logger log = LoggerFactory.getLogger(GoogleHubEventService.class);
    /**
     * Attempt limit: once testsCount reaches 5, read no longer returns the event, so it is not
     * retried.
     */
    private static final int MAX_EVENT_TRY_COUNT = 5;
    /**
     * Reply families treated as success: 1xx and 2xx; any other family marks the event KO.
     */
    private static final List<Response.Status.Family> successfulResponseStatus = Arrays.asList(Response.Status.Family.INFORMATIONAL, Response.Status.Family.SUCCESSFUL);

    private final GoogleEventService googleEventService;
    private final GroupService groupService;
    private final List<GoogleEventAction> googleEventActions;

    @Autowired
    public GoogleHubEventService(GoogleEventService googleEventService, GroupService groupService, PersonneService personneService) {
        this.googleEventService = googleEventService;
        this.groupService = groupService;
        // findFirst in getGoogleEventAction means that if two actions shared a type pair, the one
        // listed earlier here would win.
        googleEventActions = Arrays.asList(
                new AddGroupJsonGoogleEventAction(groupService),
                new AddMemberGroupJsonGoogleEventAction(groupService),
                new AddMemberUserJsonGoogleEventAction(personneService),
                new UpdateInfoGroupJsonGoogleEventAction(groupService),
                new UpdateEmailGroupJsonGoogleEventAction(groupService),
                new DeleteMemberGroupJsonGoogleEventAction(groupService),
                new DeleteMemberUserJsonGoogleEventAction(personneService),
                new DeleteGroupJsonGoogleEventAction(groupService)
        );
    }

    /**
     * page is 1-based and converted to Spring's 0-based index, so page=1, size=20 yields the 20
     * oldest events that are not OK and have been tried fewer than 5 times. KO events therefore
     * keep coming back until their fifth failed reply.
     */
    public Page<T026GoogleEvent> read(int page, int size) {
        Specification<T026GoogleEvent> searchSpec = new SearchSpecificationsBuilder<T026GoogleEvent>()
                .with((root, query, builder) -> builder.notEqual(root.get("status"), GoogleEventStatus.OK))
                .with("testsCount", "<", MAX_EVENT_TRY_COUNT)
                .build();
        Sort fifoSort = new Sort(Sort.Direction.ASC, "createdAt");
        return this.googleEventService.paginatedSearch(searchSpec, new PageRequest(page - 1, size, fifoSort));
    }

    /**
     * Null when no registered action matches the event's type and object type.
     */
    public EventTypeBody getTypeBody(T026GoogleEvent event) {
        return this.getGoogleEventAction(event).map(action -> action.getTypeBody(event)).orElse(null);
    }

    public T026GoogleEvent update(Long id, UpdateGoogleHubEventBody body) {
        T026GoogleEvent event = this.googleEventService.get(id);
        // fromStatusCode returns null for a code with no Status constant, which empties the
        // Optional and falls back to 500, making the event KO. Example: 204 maps to NO_CONTENT,
        // whose family is SUCCESSFUL, so the event becomes OK.
        Response.Status httpStatus = Optional.of(body.getLatestResponseStatusCode())
                .map(Response.Status::fromStatusCode)
                .orElse(Response.Status.INTERNAL_SERVER_ERROR);
        // A missing reply body is stored as an empty JSON object.
        GenericJson bodyResponse = Optional.ofNullable(body.getLatestResponseBody()).orElseGet(GenericJson::new);

        UpdateGoogleEventBody updateBody = new UpdateGoogleEventBody();
        updateBody.setAuthorName("HUB");
        updateBody.setLatestResponseStatusCode(httpStatus.getStatusCode());
        updateBody.setLatestResponseBody(bodyResponse);
        if (successfulResponseStatus.contains(httpStatus.getFamily())) {
            updateBody.setStatus(GoogleEventStatus.OK.name());
        } else {
            updateBody.setStatus(GoogleEventStatus.KO.name());
        }
        // Counted on every reply, successful or not, so read's limit counts hub replies, not only
        // failures.
        updateBody.setTestsCount(event.getTestsCount() + 1);

        T026GoogleEvent updatedEvent = this.googleEventService.update(id, updateBody);
        // Checks the status as returned by the update, so the refreshed record is what later steps
        // see; KO replies are only stored.
        if (GoogleEventStatus.OK.equals(updatedEvent.getStatus())) {
            Optional<Object> updatedGoogleEventObject = propagateEventUpdate(updatedEvent);
            updatedGoogleEventObject.ifPresent(obj -> log.debug("Les mises à jour côté REF ont été prises en compte suite à la réponse reçue par le Hub pour l'événement {}", updatedEvent));
        }
        return updatedEvent;
    }

    /**
     * Empty when no action matches or onResponse returns null; in both cases the parent group is
     * not resynchronized.
     */
    private Optional<Object> propagateEventUpdate(T026GoogleEvent event) {
        return this.getGoogleEventAction(event)
                .map(action -> action.onResponse(event))
                .map(obj -> {
                    this.synchronizeParentGroupFromEvent(event);
                    return obj;
                });
    }

    /**
     * extraBody holds the group's Google key, or its email for events created before Google
     * assigned an id. A null or blank value means the event concerns no group, so nothing is done.
     */
    private void synchronizeParentGroupFromEvent(T026GoogleEvent event) {
        Optional<String> googleGroupKeyOpt = Optional.ofNullable(event)
                .map(T026AbstractGoogleEvent::getExtraBody)
                .map(String::trim)
                .filter(s -> !s.isEmpty());
        if (!googleGroupKeyOpt.isPresent()) {
            return;
        }

        String googleGroupKey = googleGroupKeyOpt.get();
        // The key must match exactly ("::"): ":" is a substring LIKE that would also find, and
        // stamp, another group whose key contains this one. The group's email matches too: it is
        // the key of the events made before Google gave the group its id.
        Specification<T024GroupDiff> specs = new SearchSpecificationsBuilder<T024GroupDiff>()
                .with("googleGroupKey", "::", googleGroupKey)
                .build();
        Specification<T024GroupDiff> emailSpec = new SearchSpecificationsBuilder<T024GroupDiff>()
                .with("email", "::", googleGroupKey)
                .build();
        // Groups matching the key on either field are synchronized, and the key is passed along
        // with them.
        groupService.synchronizeFromGoogle(groupService.search(Specifications.where(specs).or(emailSpec)), googleGroupKey);
    }

    /**
     * Compares event.getType() with the action's type, but compares the action's object type with
     * the event's; if no action matches both, the result is empty.
     */
    private Optional<GoogleEventAction> getGoogleEventAction(T026GoogleEvent event) {
        return this.googleEventActions.stream()
                .filter(action -> event.getType().equals(action.getEventType()))
                .filter(action -> action.getEventObjectType().equals(event.getObjectType()))
                .findFirst();
    }
}
