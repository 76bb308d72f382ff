/*
 * Maintenance jobs on groups. One gives every group a slug built from its name and saves each
 * group with a fixed person recorded as auditor. The other collects the direct members of every
 * group referenced by a GroupAuto entry, removes them all in one batch delete, and returns the ids
 * of the groups those memberships point to.
 */
package fr.fenritix.referentiel.services;

import fr.fenritix.common.api.utility.Slug;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.entity.groupe.T023GroupAuto;
import fr.fenritix.referentiel.repository.GroupMemberRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;
import fr.fenritix.referentiel.services.entity.GroupAutoService;
import fr.fenritix.referentiel.services.entity.GroupService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GroupSyncService {
    private final GroupService groupService;
    private final GroupAutoService groupAutoService;
    private final GroupMemberRepository groupMemberRepository;
    private final PersonneRepository personneRepository;

    @Autowired
    public GroupSyncService(GroupService groupService,
                            GroupAutoService groupAutoService,
                            GroupMemberRepository groupMemberRepository,
                            PersonneRepository personneRepository) {
        this.groupService = groupService;
        this.groupAutoService = groupAutoService;
        this.groupMemberRepository = groupMemberRepository;
        this.personneRepository = personneRepository;
    }

    public void slugs() {
        // All slugs are computed before any save, then each group is saved on its own with the
        // same auditor.
        List<T021Group> groups = groupService.all();

        for (T021Group group : groups) {
            String slug = Slug.makeUnique(group.getName(), 6);
            group.setSlug(slug);
        }

        // Personne enregistrée comme auteur des modifications
        T011Personne auditor = personneRepository.findOne(7878L);
        groups.forEach(group -> {
            groupService.save(group, auditor);
        });
    }

    public List<Long> deleteGroupAutoMembers() {
        // Merges the direct member lists of every GroupAuto group; each reduce step removes
        // duplicates, so a membership listed under several groups appears once, and no GroupAuto
        // entries give an empty list.
        List<T022GroupMember> autoGroupMembers = groupAutoService
                .all().stream()
                .map(T023GroupAuto::getGroup)
                .map(T021Group::getDirectMembers)
                .collect(Collectors.toList())
                .stream()
                .reduce(new ArrayList<>(), (carry, list) -> {
                    carry.addAll(list);
                    return carry.stream().distinct().collect(Collectors.toList());
                });

        // The group ids are read before the delete, each id listed once, so callers learn which
        // groups lost members.
        List<Long> impactedGroups = autoGroupMembers.stream()
                .map(T022GroupMember::getRelatedGroup)
                .map(T021Group::getId)
                .distinct().collect(Collectors.toList());

        // Removes every collected membership in a single batch delete rather than one delete per
        // entity.
        groupMemberRepository.deleteInBatch(autoGroupMembers);

        return impactedGroups;
    }
}
