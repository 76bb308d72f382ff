/*
 * Creates and edits the AD record of a group. create loads the group, refuses one that already has
 * a record, builds the new record through make and saves it. update and patch load by id and
 * change only the synchronisation date. validate rejects a login already used by another AD
 * record, and make requires a non-blank login for the group and for each direct member.
 */
package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.dto.request.group.ad.CreateGroupADBody;
import fr.fenritix.referentiel.dto.request.group.ad.PatchGroupADBody;
import fr.fenritix.referentiel.dto.request.group.ad.UpdateGroupADBody;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T025GroupAD;
import fr.fenritix.referentiel.repository.GroupADRepository;
import fr.fenritix.referentiel.repository.GroupRepository;

import java.util.NoSuchElementException;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Gère les informations AD (T025) d'un groupe : son login AD et sa date de synchronisation.
 */
@Service
public class GroupADService extends EntityPersistableService<Long, T025GroupAD, GroupADRepository> {

    /**
     * Used only by create, to load the group the new AD record is attached to.
     */
    private final GroupRepository groupRepository;

    @Autowired
    public GroupADService(
            GroupADRepository repository,
            GroupRepository groupRepository) {
        super(repository);
        this.groupRepository = groupRepository;
    }


    @Transactional
    public T025GroupAD create(Long groupId, CreateGroupADBody body) {
        // findOne gives null for an unknown id, which map turns into an empty Optional, so a null
        // groupId and an unknown one both end in NoSuchElementException.
        T021Group group = Optional.ofNullable(groupId)
                .map(groupRepository::findOne)
                .orElseThrow(() -> new NoSuchElementException("" +
                        "Aucun groupe existant ne correspond à l'id de groupe renseigné ! Il est obligatoire pour créer un groupe AD"));
        // Un groupe ne porte qu'une seule information AD.
        if (Optional.ofNullable(group.getGroupAD()).isPresent()) throw new IllegalArgumentException("" +
                "Ce groupe possède déjà des informations de groupe AD, il est donc impossible d'en recréer un !");
        // make runs before save, so its login and member checks throw before anything is written.
        return save(make(group, body));
    }


    /**
     * Remplacement complet : une date nulle efface la date de synchronisation.
     */
    public T025GroupAD update(Long id, UpdateGroupADBody body) {
        T025GroupAD groupAD = get(id);
        groupAD.setSynchronizedAt(body.getSynchronizedAt());
        return save(groupAD);
    }


    /**
     * Mise à jour partielle : une date nulle garde la date enregistrée.
     */
    public T025GroupAD patch(Long id, PatchGroupADBody body) {
        T025GroupAD groupAD = get(id);
        Optional.ofNullable(body.getSynchronizedAt()).ifPresent(groupAD::setSynchronizedAt);
        return save(groupAD);
    }


    private T025GroupAD make(T021Group group, CreateGroupADBody body) {
        // The login is trimmed before it is checked and stored, so "  grp  " is saved as "grp";
        // null or whitespace-only input throws NoSuchElementException, not
        // IllegalArgumentException.
        String login = Optional.ofNullable(body.getLoginAD())
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .orElseThrow(() -> new NoSuchElementException("" +
                        "Le login AD est obligatoire pour créer un groupe AD"));
        // Chaque membre direct doit posséder un login AD (un groupe sans membre passe).
        boolean areMembersValid = group
                .getDirectMembers()
                .stream()
                .allMatch(m -> Optional.ofNullable(m.getLoginAd())
                        .map(String::trim)
                        .filter(s -> !s.isEmpty())
                        .isPresent());
        // A single member with a null or blank loginAd is enough to reject the whole creation.
        if (!areMembersValid) throw new IllegalArgumentException("" +
                "La totalité des membres doivent posséder un login AD afin que ce groupe puisse être rattaché à l'AD !");

        // Une date de synchronisation nulle marque le groupe comme non encore synchronisé.
        T025GroupAD newGroupAD = new T025GroupAD();
        newGroupAD.setLogin(login);
        newGroupAD.setSynchronizedAt(null);
        newGroupAD.setGroup(group);
        return newGroupAD;
    }


    @Override
    public boolean validate(T025GroupAD groupAD) {
        // exists is asked about records with this login whose id satisfies the "!:" criterion
        // against this record's id. A match throws instead of returning false, so the method only
        // ever returns true.
        boolean isLoginAvailable = !exists(new SearchSpecificationsBuilder<T025GroupAD>()
                .with("login", "::", groupAD.getLogin())
                .with("id", "!:", groupAD.getId())
                .build());
        if (!isLoginAvailable) throw new IllegalArgumentException("" +
                "Ce login AD est déjà assigné à un autre groupe AD, veuillez en choisir un autre !");

        return true;
    }
}
