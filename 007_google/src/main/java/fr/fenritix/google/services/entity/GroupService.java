/*
 * Lets a group diff be the target of Google events: it finds the events about a group, builds
 * request bodies for group and membership calls, and applies Google's responses to local records.
 * Each body builder first resolves the group through getFromEvent and returns null if none is
 * found. The event's extra body carries the Google key or email of the group being acted on.
 * Responses to add and update calls go through synchronizeFromGoogle, while a group-delete
 * response removes the local group and its memberships.
 */
package fr.fenritix.google.services.entity;

import com.google.api.services.admin.directory.model.Group;
import com.google.api.services.admin.directory.model.Member;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.google.dao.body.AddGroupEventTypeBody;
import fr.fenritix.google.dao.body.AddMemberEventTypeBody;
import fr.fenritix.google.dao.body.DeleteGroupEventTypeBody;
import fr.fenritix.google.dao.body.DeleteMemberEventTypeBody;
import fr.fenritix.google.dao.body.UpdateEmailGroupEventTypeBody;
import fr.fenritix.google.dao.body.UpdateInfoGroupEventTypeBody;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dao.repository.GoogleEventRepository;
import fr.fenritix.google.services.entity.contract.HasRelatedEvents;
import fr.fenritix.google.services.entity.contract.IGoogleEventGroupService;
import fr.fenritix.google.services.entity.contract.IGoogleEventMemberService;
import fr.fenritix.google.services.entity.contract.IGoogleEventObjectService;
import fr.fenritix.referentiel.constante.GroupMemberRole;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.entity.groupe.T024GroupDiff;
import fr.fenritix.referentiel.repository.GroupDiffRepository;
import fr.fenritix.referentiel.repository.GroupMemberRepository;
import fr.fenritix.referentiel.repository.GroupRepository;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;
import org.springframework.stereotype.Service;

@Service
public class GroupService
        extends EntityPersistableService<Long, T024GroupDiff, GroupDiffRepository>
        implements HasRelatedEvents<T024GroupDiff>, IGoogleEventObjectService<T024GroupDiff>,
                IGoogleEventGroupService<T024GroupDiff>, IGoogleEventMemberService<T024GroupDiff> {
    private static final Logger log = LoggerFactory.getLogger(GroupService.class);

    /**
     * Searched by getRelatedEvents. The group and membership repositories are used only when a
     * deletion confirmed by Google is applied.
     */
    private final GoogleEventRepository googleEventRepository;
    private final GroupRepository groupRepository;
    private final GroupMemberRepository groupMemberRepository;

    @Autowired
    public GroupService(
            GroupDiffRepository repository,
            GoogleEventRepository googleEventRepository,
            GroupRepository groupRepository,
            GroupMemberRepository groupMemberRepository
    ) {
        super(repository);
        this.googleEventRepository = googleEventRepository;
        this.groupRepository = groupRepository;
        this.groupMemberRepository = groupMemberRepository;
    }

    @Override
    public GoogleEventObjectType getRelatedObjectType() {
        return GoogleEventObjectType.GROUPE;
    }

    @Override
    public List<T026GoogleEvent> getRelatedEvents(T024GroupDiff groupDiff) {
        // Direct match: events whose target object is this group diff, by its id and the GROUPE
        // type.
        Specification<T026GoogleEvent> directSpec = new SearchSpecificationsBuilder()
                .with("objectId", ":", groupDiff.getId())
                .with("objectType", ":", getRelatedObjectType())
                .build();
        // Indirect match: events whose extra body holds this group's Google key, or its email (its
        // key until Google gives it its id, as for the members added at its creation). These are the
        // events acting on this group through its key, such as adding a member to it. The key
        // must match exactly ("::"): ":" is a substring LIKE that also takes other groups' keys.
        Specification<T026GoogleEvent> indirectSpec = new SearchSpecificationsBuilder()
                .with("extraBody", "::", groupDiff.getGoogleKey())
                .build();
        Specification<T026GoogleEvent> emailSpec = new SearchSpecificationsBuilder()
                .with("extraBody", "::", groupDiff.getEmail())
                .build();
        // The result is the union of these matches.
        return googleEventRepository.findAll(Specifications.where(directSpec).or(indirectSpec).or(emailSpec));
    }

    /**
     * The extra body gives the email under which Google creates the group. Name and description
     * come from the group diff and its group.
     */
    @Override
    public AddGroupEventTypeBody addGroupBody(T026GoogleEvent event) {
        T024GroupDiff relatedGroup = getFromEvent(event);
        if (!Optional.ofNullable(relatedGroup).isPresent()) {
            return null;
        }
        return AddGroupEventTypeBody.builder()
                .name(relatedGroup.getDisplayName())
                .description(relatedGroup.getGroup().getDescription())
                .email(event.getExtraBody())
                .build();
    }

    /**
     * Makes this group a member of another group. The target group's key is the event's extra
     * body, and this group joins by its own email with the member role, the group member type and
     * delivery of all mail.
     */
    @Override
    public AddMemberEventTypeBody addMemberBody(T026GoogleEvent event) {
        T024GroupDiff relatedGroup = getFromEvent(event);
        if (!Optional.ofNullable(relatedGroup).isPresent()) {
            return null;
        }
        return AddMemberEventTypeBody.builder()
                .googleGroupKey(event.getExtraBody())
                .email(relatedGroup.getEmail())
                .role(GroupMemberRole.MEMBRE.getGoogleAlias())
                .type(GroupMemberType.GROUPE.getGoogleAlias())
                .deliverySettings("ALL_MAIL")
                .build();
    }

    /**
     * Sends only name and description; the group is addressed by the key in the extra body.
     */
    @Override
    public UpdateInfoGroupEventTypeBody updateInfoGroupBody(T026GoogleEvent event) {
        T024GroupDiff relatedGroup = getFromEvent(event);
        if (!Optional.ofNullable(relatedGroup).isPresent()) {
            return null;
        }
        return UpdateInfoGroupEventTypeBody.builder()
                .googleGroupKey(event.getExtraBody())
                .name(relatedGroup.getDisplayName())
                .description(relatedGroup.getGroup().getDescription())
                .build();
    }

    /**
     * Sends the group diff's current email as the new address of the group keyed by the extra
     * body.
     */
    @Override
    public UpdateEmailGroupEventTypeBody updateEmailGroupBody(T026GoogleEvent event) {
        T024GroupDiff relatedGroup = getFromEvent(event);
        if (!Optional.ofNullable(relatedGroup).isPresent()) {
            return null;
        }
        return UpdateEmailGroupEventTypeBody.builder()
                .googleGroupKey(event.getExtraBody())
                .email(relatedGroup.getEmail())
                .build();
    }

    /**
     * Removes this group from the group keyed by the extra body, naming the member by this group
     * diff's Google key.
     */
    @Override
    public DeleteMemberEventTypeBody deleteMemberBody(T026GoogleEvent event) {
        T024GroupDiff relatedGroup = getFromEvent(event);
        if (!Optional.ofNullable(relatedGroup).isPresent()) {
            return null;
        }
        return DeleteMemberEventTypeBody.builder()
                .googleGroupKey(event.getExtraBody())
                .googleMemberKey(relatedGroup.getGoogleKey())
                .build();
    }

    /**
     * The group diff is loaded only to check that it exists; the group to delete is named solely
     * by the extra body.
     */
    @Override
    public DeleteGroupEventTypeBody deleteGroupBody(T026GoogleEvent event) {
        T024GroupDiff relatedGroup = getFromEvent(event);
        if (!Optional.ofNullable(relatedGroup).isPresent()) {
            return null;
        }
        return DeleteGroupEventTypeBody.builder()
                .googleGroupKey(event.getExtraBody())
                .build();
    }

    /**
     * Google's returned group id is passed on, but synchronizeFromGoogle keeps it only if this
     * diff was never synchronized. Otherwise the call just refreshes the sync date.
     */
    @Override
    public T024GroupDiff onAddGroupResponse(T026GoogleEvent event, Group group) {
        return synchronizeFromGoogle(getFromEvent(event), group.getId());
    }

    /**
     * Passes the id of the member Google returned, under the same first-sync-only rule.
     */
    @Override
    public T024GroupDiff onAddMemberResponse(T026GoogleEvent event, Member member) {
        return synchronizeFromGoogle(getFromEvent(event), member.getId());
    }

    @Override
    public T024GroupDiff onUpdateInfoGroupResponse(T026GoogleEvent event, Group group) {
        return synchronizeFromGoogle(getFromEvent(event), group.getId());
    }

    @Override
    public T024GroupDiff onUpdateEmailGroupResponse(T026GoogleEvent event, Group group) {
        return synchronizeFromGoogle(getFromEvent(event), group.getId());
    }

    @Override
    public void onDeleteMemberResponse(T026GoogleEvent event) {

    }

    /**
     * Local data is removed only when the group is already flagged as deleted, with both deletedAt
     * and deletedBy set. If either is missing, the response is logged as an error and nothing
     * changes.
     */
    @Override
    public void onDeleteGroupResponse(T026GoogleEvent event) {
        T024GroupDiff relatedGroup = getFromEvent(event);
        if (!Optional.ofNullable(relatedGroup).isPresent()) {
            return;
        }
        T021Group group = relatedGroup.getGroup();
        if (!Optional.ofNullable(group.getDeletedAt()).isPresent()
                || !Optional.ofNullable(group.getDeletedBy()).isPresent()
        ) {
            log.error("Le groupe {} n'est pas identifié comme supprimé, la suppression par le Hub n'est donc pas envisageable !", group);
            return;
        }
        // On est certain que le groupe a été supprimé par le Hub :
        // - d'abord on delete le groupe,
        groupRepository.delete(group);
        // - puis toutes les liaisons groupe-membre dans lesquels il est
        deleteRelatedMembers(group.getId());
    }

    /**
     * Matching entityType GROUPE restricts the search to membership rows whose entity is a group,
     * so a person sharing the same numeric id is not matched. The matching rows are deleted in one
     * batch.
     */
    private void deleteRelatedMembers(Long groupId) {
        List<T022GroupMember> relatedMembers = groupMemberRepository.findAll(
                new SearchSpecificationsBuilder()
                        .with("entityId", ":", groupId)
                        .with("entityType", ":", GroupMemberType.GROUPE)
                        .build()
        );
        groupMemberRepository.deleteInBatch(relatedMembers);
    }

    /**
     * Returns null for a null group diff. The Google key is written only while synchronizedAt is
     * null, that is, on the first response that reaches here. After that, every call only moves
     * synchronizedAt to now. For example, a first add response stores its id and sets the date,
     * while a later info-update response only refreshes the date. saveAndFlush writes the change
     * at once and returns the saved entity.
     */
    public T024GroupDiff synchronizeFromGoogle(T024GroupDiff groupDiff, String newGoogleGroupKey) {
        if (!Optional.ofNullable(groupDiff).isPresent()) {
            return null;
        }
        boolean groupNeedsGoogleKeyUpdate = !Optional.ofNullable(groupDiff.getSynchronizedAt()).isPresent();
        if (groupNeedsGoogleKeyUpdate) {
            groupDiff.setGoogleGroupKey(newGoogleGroupKey);
        }
        // Set after the check above, because the check relies on the previous value still being
        // null.
        groupDiff.setSynchronizedAt(new Date());
        return repository.saveAndFlush(groupDiff);
    }
}
