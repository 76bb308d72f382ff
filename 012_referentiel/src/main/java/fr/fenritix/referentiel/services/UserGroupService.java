/*
 * Finds the groups a person belongs to, by two routes. Manual membership is read from group-member
 * rows that point at the person as an entity, and each row yields its related group. Automatic
 * membership is derived from the person's own data: HR entity, filière, transverse roles,
 * application access and application profiles. For each source id, GroupAutoService is asked for
 * its existing auto group. Both routes first load the person through PersonneService by id.
 */
package fr.fenritix.referentiel.services;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.referentiel.entity.T000AbstractParam;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T012PersonneRH;
import fr.fenritix.referentiel.entity.T020PersonneRole;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T916ProfilApplication;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccessId;
import fr.fenritix.referentiel.entity.groupe.GroupAutoSourceType;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.entity.groupe.T023GroupAuto;
import fr.fenritix.referentiel.services.entity.GroupAutoService;
import fr.fenritix.referentiel.services.entity.GroupMemberService;
import fr.fenritix.referentiel.services.entity.PersonneService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserGroupService {

    private final PersonneService personneService;
    private final GroupAutoService groupAutoService;
    private final GroupMemberService groupMemberService;

    @Autowired
    public UserGroupService(
            PersonneService personneService,
            GroupAutoService groupAutoService,
            GroupMemberService groupMemberService
    ) {
        this.personneService = personneService;
        this.groupAutoService = groupAutoService;
        this.groupMemberService = groupMemberService;
    }


    public List<T021Group> manualGroups(Long userId) {
        // Each membership row yields its related group, in the order the search returns the rows.
        return manualGroupsRelations(userId).stream()
                .map(T022GroupMember::getRelatedGroup)
                .collect(Collectors.toList());
    }

    public List<T022GroupMember> manualGroupsRelations(Long userId) {
        // The person is loaded first, with the message for an unknown id; the search then uses the
        // loaded person's own id.
        T011Personne user = personneService.get(userId, "Aucun utilisateur SI ne correspond à l'id \"" + userId + "\" !");

        // Matches rows whose entity type is the PERSONNE alias and whose entity id is the person's
        // id, across all groups and with no paging.
        return groupMemberService.searchAll(new SearchSpecificationsBuilder<T022GroupMember>()
                .with("entityType", "::", GroupMemberType.PERSONNE.getDbAlias())
                .with("entityId", ":", user.getId())
                .build()
        );
    }


    public List<T021Group> autoGroups(Long userId) {
        // Each auto relation is mapped to its group; duplicates were already removed in
        // autoGroupsRelations.
        return autoGroupsRelations(userId).stream()
                .map(T023GroupAuto::getGroup)
                .collect(Collectors.toList());
    }

    public List<T023GroupAuto> autoGroupsRelations(Long userId) {
        T011Personne user = personneService.get(userId, "Aucun utilisateur SI ne correspond à l'id \"" + userId + "\" !");

        // Recherche d'un groupe auto lié à l'entité de l'utilisateur
        Optional<T023GroupAuto> entiteGroup = Optional.ofNullable(user.getRh())
                .map(T012PersonneRH::getEntite)
                .map(T005Agence::getId)
                .map(entiteId -> groupAutoService.getExistingGroup(GroupAutoSourceType.ENTITE, entiteId));

        // Recherche d'un groupe auto lié à la filière de l'utilisateur
        Optional<T023GroupAuto> filiereGroup = Optional.ofNullable(user.getRh())
                .map(T012PersonneRH::getFiliere)
                .map(T000AbstractParam::getId)
                .map(filiereId -> groupAutoService.getExistingGroup(GroupAutoSourceType.FILIERE, filiereId));

        // Recherche d'un groupe auto lié aux éventuels rôles transverses de l'utilisateur
        List<Long> roleTransverseGroupIds = Optional.ofNullable(user.getRoleTransverses()).orElseGet(ArrayList::new).stream()
                .map(T020PersonneRole::getRole)
                .map(T000AbstractParam::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // A null role list becomes an empty list, and null role ids are filtered out before the
        // lookup.
        List<T023GroupAuto> roleTransverseGroups = groupAutoService.getExistingGroups(GroupAutoSourceType.ROLE_TRANSVERSE, roleTransverseGroupIds);

        // Recherche d'un groupe auto lié aux éventuelles applications par lesquelles passe l'utilisateur
        List<Long> applicationGroupIds = Optional.ofNullable(user.getProfilsApplications()).orElseGet(ArrayList::new).stream()
                .map(T918ProfilApplicationAccess::getId)
                .map(T918ProfilApplicationAccessId::getApplication)
                .map(T911Application::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // Application ids come from the composite key of each access row, so two profiles on the
        // same application give that id twice, e.g. [5, 5].
        List<T023GroupAuto> applicationGroups = groupAutoService.getExistingGroups(GroupAutoSourceType.APPLICATION, applicationGroupIds);

        // Recherche d'un groupe auto lié à au profil applicatif par lesquels passe l'utilisateur
        List<Long> profilAppliGroupIds = Optional.ofNullable(user.getProfilsApplications()).orElseGet(ArrayList::new).stream()
                .map(T918ProfilApplicationAccess::getProfilApplication)
                .map(T916ProfilApplication::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // Reads the same access list as the application step, this time taking each row's profile
        // id.
        List<T023GroupAuto> profilAppliGroups = groupAutoService.getExistingGroups(GroupAutoSourceType.PROFIL, profilAppliGroupIds);


        // Insertion des groupes AUTO de l'utilisateur dans une liste commune des groupes AUTO dont l'utilisateur est membre
        List<T023GroupAuto> userAutoGroups = new ArrayList<>();

        // Optional.map turns a null from getExistingGroup into an empty Optional, so a source
        // without an auto group adds nothing. A missing HR record likewise skips both the entity
        // and the filière.
        entiteGroup.ifPresent(userAutoGroups::add);
        filiereGroup.ifPresent(userAutoGroups::add);
        // The result is ordered entity, filière, transverse roles, applications, then profiles.
        userAutoGroups.addAll(roleTransverseGroups);
        userAutoGroups.addAll(applicationGroups);
        userAutoGroups.addAll(profilAppliGroups);

        // distinct relies on T023GroupAuto equality and keeps the first occurrence in that order,
        // so a group reached through several sources appears once.
        return userAutoGroups.stream().distinct().collect(Collectors.toList());
    }
}
