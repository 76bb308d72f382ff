/*
 * Answers membership questions about a group and serves paged lists and counts of its users,
 * members and managers. The user checks and the in-memory member checks load the group through
 * GroupService and scan its collections. Direct members and managers are instead queried through
 * GroupMemberService, using search specifications built on the group id. Count and existence
 * checks reuse that paged search with a single-row page, and in-memory lists are paged by slicing.
 */
package fr.fenritix.referentiel.services;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.constante.GroupMemberRole;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.services.entity.GroupMemberService;
import fr.fenritix.referentiel.services.entity.GroupService;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class GroupUserService {

    private final GroupService groupService;
    private final GroupMemberService groupMemberService;

    @Autowired
    public GroupUserService(
            GroupService groupService,
            GroupMemberService groupMemberService
    ) {
        this.groupService = groupService;
        this.groupMemberService = groupMemberService;
    }


    // TOP-LEVEL RELATIONS ---------------------------------------------------------------------------------------------

    public boolean hasUser(Long groupId, Long userId) {
        // Matches by id over getUsers(), whereas hasDirectUser reads getDirectUsers() instead.
        T021Group group = groupService.get(groupId);
        return group.getUsers().stream()
                .anyMatch(user -> user.getId().equals(userId));
    }

    public boolean hasMember(Long groupId, Long memberId) {
        T021Group group = groupService.get(groupId);
        // Checks member ids held by the loaded group in memory; hasDirectMember answers a similar
        // question with a database search instead.
        return group.getMembers().stream()
                .anyMatch(member -> member.getId().equals(memberId));
    }

    public boolean hasMemberByEntity(Long groupId, GroupMemberType entityType, Long entityId) {
        T021Group group = groupService.get(groupId);
        // A member matches only when both its entity's member type and its entity id equal the
        // arguments, so the same id under another type does not count.
        return group.getMembers().stream()
                .map(T022GroupMember::getEntity)
                .anyMatch(entity -> entity.getMemberType().equals(entityType) && entity.getId().equals(entityId));
    }


    // USERS FROM DIRECT RELATIONS -------------------------------------------------------------------------------------

    public Page<T011Personne> directUsers(Long groupId, Pageable pageable) {
        T021Group group = groupService.get(groupId);
        // The whole direct-user list is loaded and then sliced to the requested page, and the page
        // total is the full list size.
        return pageFromList(group.getDirectUsers(), pageable);
    }

    public long directUsersCount(Long groupId) {
        T021Group group = groupService.get(groupId);
       // Counts by loading the full direct-user list and taking its size.
       return group.getDirectUsers().size();
    }

    public boolean hasDirectUser(Long groupId, Long userId) {
        T021Group group = groupService.get(groupId);
        return group.getDirectUsers().stream()
                .anyMatch(user -> user.getId().equals(userId));
    }

    public boolean hasDirectUserMemeSortie(Long groupId, Long userId) {
        T021Group group = groupService.get(groupId);
        // Same check as hasDirectUser but over getDirectUsersMemeSortie().
        return group.getDirectUsersMemeSortie().stream()
                .anyMatch(user -> user.getId().equals(userId));
    }


    // MEMBERS FROM DIRECT RELATIONS -----------------------------------------------------------------------------------

    public Page<T022GroupMember> directMembers(Long groupId, Pageable pageable) {
        // Filters members on the relatedGroup field with the group id and passes pageable through
        // unchanged.
        return pageRequest(
                groupMemberService,
                defaultMemberBuilder(groupId).build(),
                pageable
        );
    }

    public long directMembersCount(Long groupId) {
        // Total of the same member search as directMembers, read from a one-row page.
        return countRequest(
                groupMemberService,
                defaultMemberBuilder(groupId).build()
        );
    }

    public boolean hasDirectMember(Long groupId, Long memberId) {
        // Adds an id criterion to the group filter; the result is true when the one-row page has
        // any content.
        return hasRequest(
                groupMemberService,
                defaultMemberBuilder(groupId)
                        .with("id", ":", memberId)
                        .build()
        );
    }

    public boolean hasDirectMemberByEntity(Long groupId, GroupMemberType entityType, Long entityId) {
        // Both the entity type and entity id criteria are added to the group filter, so a match
        // needs all three values.
        return hasRequest(
                groupMemberService,
                defaultMemberBuilder(groupId)
                        .with("entityType", ":", entityType)
                        .with("entityId", ":", entityId)
                        .build()
        );
    }


    // MANAGERS FROM DIRECT RELATIONS ----------------------------------------------------------------------------------

    public Page<T022GroupMember> managers(Long groupId, Pageable pageable) {
        // Managers are the group's members whose role is GESTIONNAIRE; see defaultManagerBuilder.
        return pageRequest(
                groupMemberService,
                defaultManagerBuilder(groupId).build(),
                pageable
        );
    }

    public long managersCount(Long groupId) {
        return countRequest(
                groupMemberService,
                defaultManagerBuilder(groupId).build()
        );
    }


    // DEFAULT BUILDERS ----------------------------------------------------------------------------------------------

    private SearchSpecificationsBuilder<T022GroupMember> defaultMemberBuilder(Long groupId) {
        // Each call returns a new builder, so callers can chain extra criteria without affecting
        // other queries.
        return new SearchSpecificationsBuilder<T022GroupMember>()
                .with("relatedGroup", ":", groupId);
    }

    private SearchSpecificationsBuilder<T022GroupMember> defaultManagerBuilder(Long groupId) {
        // Extends the group filter with the GESTIONNAIRE role, so managers are always a subset of
        // the direct-member search.
        return defaultMemberBuilder(groupId)
                .with("role", ":", GroupMemberRole.GESTIONNAIRE);
    }


    // COMMON REQUEST METHODS ------------------------------------------------------------------------------------------

    private <PK extends Serializable,
            E extends EntityPersistable<PK>,
            R extends EntityRepository<E, PK>> long countRequest(
            EntityPersistableService<PK, E, R> service,
            Specification<E> spec
    ) {
        // Asks for page 0 of size 1 and reads only the page's total element count, not its
        // content.
        return countRequest(pageRequest(service, spec, new PageRequest(0, 1)));
    }

    private long countRequest(Page<?> page) {
        return page.getTotalElements();
    }

    private <PK extends Serializable,
            E extends EntityPersistable<PK>,
            R extends EntityRepository<E, PK>> boolean hasRequest(
            EntityPersistableService<PK, E, R> service,
            Specification<E> spec
    ) {
        // Page 0 of size 1: a single matching row is enough to answer true.
        return hasRequest(pageRequest(service, spec, new PageRequest(0, 1)));
    }

    private boolean hasRequest(Page<?> page) {
        return page.hasContent();
    }

    private <PK extends Serializable,
            E extends EntityPersistable<PK>,
            R extends EntityRepository<E, PK>> Page<E> pageRequest(
            EntityPersistableService<PK, E, R> service,
            Specification<E> spec,
            Pageable pageable
    ) {
        // Single point where a specification and paging reach the entity service; the count and
        // existence helpers go through here too.
        return service.paginatedSearch(spec, pageable);
    }


    // UTILS -----------------------------------------------------------------------------------------------------------

    private <T> Page<T> pageFromList(List<T> list, Pageable pageable) {
        // A page beyond the end of the list yields an empty page
        int start = Math.min(pageable.getOffset(), list.size());
        // end is start plus the page size, capped at the list size. Example: with 7 items and page
        // size 3, offset 6 gives start 6 and end 7, one item; offset 9 gives start 7 and end 7, an
        // empty slice.
        int end = ((start + pageable.getPageSize()) > list.size() ? list.size() : (start + pageable.getPageSize()));
        // The total passed is the full list size, so page counts stay correct whichever slice is
        // returned.
        return new PageImpl<>(list.subList(start, end), pageable, list.size());
    }
}
