/*
 * Queues "add member" events for a group's direct members and derives the group's Google
 * synchronization status from its related events. addMembers works like the automatic-group
 * variant, but it takes each event's object id and type from the member's underlying entity. That
 * lets one member be a person and another a group. The status overload that takes an id only loads
 * the group and delegates. The other overload checks the events' statuses in a fixed priority
 * order.
 */
package fr.fenritix.google.services;

import fr.fenritix.common.dao.EntityAuditable;
import fr.fenritix.google.dao.constante.GoogleGroupSynchroStatus;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dto.request.AddGroupMembersGoogleEventBody;
import fr.fenritix.google.dto.request.CreateGoogleEventBody;
import fr.fenritix.google.services.entity.GoogleEventService;
import fr.fenritix.google.services.entity.GroupService;
import fr.fenritix.referentiel.constante.GoogleEventStatus;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.entity.groupe.T024GroupDiff;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoogleGroupEventService {
    private final GoogleEventService googleEventService;
    private final GroupService groupService;

    @Autowired
    public GoogleGroupEventService(GoogleEventService googleEventService, GroupService groupService) {
        this.googleEventService = googleEventService;
        this.groupService = groupService;
    }

    public List<T026GoogleEvent> addMembers(Long groupId, AddGroupMembersGoogleEventBody body) {
        T024GroupDiff groupDiff = groupService.get(groupId);
        // Direct members only; deleted members and members with a null email get no event.
        List<T022GroupMember> members = groupDiff.getGroup().getDirectMembers().stream().filter(
                member -> !member.isDeleted() && Optional.ofNullable(member.getEmail()).isPresent()
        ).collect(Collectors.toList());
        List<T026GoogleEvent> events = new ArrayList<>();
        for (T022GroupMember member : members) {
            CreateGoogleEventBody createBody = new CreateGoogleEventBody();
            createBody.setNEC011Auteur(body.getNEC011Auteur());
            createBody.setAuthorName(body.getAuthorName());
            createBody.setType(GoogleEventType.AJOUT_MEMBRE.name());
            createBody.setExtraBody(groupDiff.getGoogleKey());
            // The object type stored here, together with the event type, is what
            // GoogleHubEventService matches to choose the action applied when the hub reports
            // success.
            IGoogleEventObject googleEventObject = member.getEntity();
            createBody.setObjectId(googleEventObject.getId());
            createBody.setObjectType(googleEventObject.getGoogleEventObjectType().getDbAlias());
            events.add(googleEventService.create(createBody));
        }
        return events;
    }

    public GoogleGroupSynchroStatus synchroStatus(Long groupId) {
        T024GroupDiff groupDiff = groupService.get(groupId);
        return this.synchroStatus(groupDiff);
    }

    /**
     * Checks run in priority order. If all events are OK, the group is synchronized; an empty list
     * also lands here because allMatch on an empty stream is true. Any KO then wins over pending
     * events. Next, a pending group deletion wins. Otherwise the oldest pending event decides.
     * Example: statuses OK, NT created at t2 and NT created at t1 give neither all-OK nor KO nor
     * deletion, so the t1 event's own synchro status is returned.
     */
    public GoogleGroupSynchroStatus synchroStatus(T024GroupDiff groupDiff) {
        List<T026GoogleEvent> relatedEvents = groupService.getRelatedEvents(groupDiff);
        if (relatedEvents.stream().allMatch(e -> GoogleEventStatus.OK.equals(e.getStatus()))) {
            return GoogleGroupSynchroStatus.SYNCHRONISE;
        }
        if (relatedEvents.stream().anyMatch(e -> GoogleEventStatus.KO.equals(e.getStatus()))) {
            return GoogleGroupSynchroStatus.EN_ERREUR;
        }
        List<T026GoogleEvent> pendingEvents = relatedEvents.stream().filter(e -> GoogleEventStatus.NT.equals(e.getStatus())).collect(Collectors.toList());
        if (pendingEvents.stream().anyMatch(e -> GoogleEventType.SUPPRESSION_GROUPE.equals(e.getType()))) {
            return GoogleGroupSynchroStatus.ATTENTE_SUPPRESSION;
        }
        // Oldest by creation date, because pending events are sent first-in first-out and the
        // earliest one reflects where the group currently stands.
        Optional<T026GoogleEvent> firstPendingEvent = pendingEvents.stream().min(Comparator.comparing(EntityAuditable::getCreatedDate));
        // Falls back to EN_ERREUR when there is no NT event, for example when every remaining
        // event has a status other than OK, KO or NT.
        return firstPendingEvent.map(T026GoogleEvent::getSynchroStatus).orElse(GoogleGroupSynchroStatus.EN_ERREUR);
    }
}
