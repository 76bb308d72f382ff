/*
 * Manages the diffusion-group record that carries an email, a Google group key and a
 * synchronization time for exactly one group. create loads the group, refuses it if it already has
 * such a record, and has make check the email and every direct member's email before filling the
 * record. update overwrites all three fields from its body, while patch changes only the supplied
 * ones and moves the key along with the email when the key tracked the old email. validate
 * overrides the base check with email format, a 60-character limit and uniqueness against other
 * records.
 */
package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.common.api.utility.Email;
import fr.fenritix.referentiel.dto.request.group.diffusion.CreateGroupDiffBody;
import fr.fenritix.referentiel.dto.request.group.diffusion.PatchGroupDiffBody;
import fr.fenritix.referentiel.dto.request.group.diffusion.UpdateGroupDiffBody;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T024GroupDiff;
import fr.fenritix.referentiel.repository.GroupDiffRepository;
import fr.fenritix.referentiel.repository.GroupRepository;

import java.util.NoSuchElementException;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GroupDiffService extends EntityPersistableService<Long, T024GroupDiff, GroupDiffRepository> {

    private final GroupRepository groupRepository;

    @Autowired
    public GroupDiffService(
            GroupDiffRepository repository,
            GroupRepository groupRepository) {
        super(repository);
        this.groupRepository = groupRepository;
    }


    @Transactional
    public T024GroupDiff create(Long groupId, CreateGroupDiffBody body) {
        // A null groupId and a missing group raise the same error.
        T021Group group = Optional.ofNullable(groupId)
                .map(groupRepository::findOne)
                .orElseThrow(() -> new NoSuchElementException("" +
                        "Aucun groupe existant ne correspond à l'id de groupe renseigné ! Il est obligatoire pour créer un groupe de diffusion"));
        // A non-null diffusion record on the group means one already exists, and at most one is
        // allowed per group.
        Optional<T024GroupDiff> existingGroupDiff = Optional.ofNullable(group.getGroupDiff());
        if (existingGroupDiff.isPresent()) throw new IllegalArgumentException("" +
                "Ce groupe possède déjà des informations de groupe de diffusion, il est donc impossible d'en recréer un !");
        T024GroupDiff newGroupDiff = make(group, body);
        return save(newGroupDiff);
    }


    /**
     * Every field in the body is copied as is, so a null value clears the stored email, key or
     * synchronization time.
     */
    public T024GroupDiff update(Long id, UpdateGroupDiffBody body) {
        T024GroupDiff groupDiff = get(id);
        assignBodyTo(groupDiff, body);
        return save(groupDiff);
    }


    public T024GroupDiff patch(Long id, PatchGroupDiffBody body) {
        T024GroupDiff groupDiff = get(id);
        assignBodyTo(groupDiff, body);
        return save(groupDiff);
    }


    private T024GroupDiff make(T021Group group, CreateGroupDiffBody body) {
        String email = Optional.ofNullable(body.getEmail())
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .orElseThrow(() -> new NoSuchElementException("" +
                        "L'email est obligatoire pour créer un groupe de diffusion"));
        // Checks only direct members, each of whom needs a non-blank email. allMatch is true on an
        // empty stream, so a group with no direct members passes.
        boolean areMembersValid = group
                .getDirectMembers()
                .stream()
                .allMatch(m -> Optional.ofNullable(m.getEmail())
                        .map(String::trim)
                        .filter(s -> !s.isEmpty())
                        .isPresent());
        if (!areMembersValid) throw new IllegalArgumentException("" +
                "La totalité des membres doivent posséder un email afin que ce groupe puisse être rattaché à Google !");

        UpdateGroupDiffBody updateBody = new UpdateGroupDiffBody();
        updateBody.setNEC011Auteur(body.getNEC011Auteur());
        updateBody.setEmail(email);
        // The key starts equal to the email. That is the case in which a later patch of the email
        // also moves the key.
        updateBody.setGoogleGroupKey(email);
        updateBody.setSynchronizedAt(null);

        T024GroupDiff newGroupDiff = new T024GroupDiff();
        assignBodyTo(newGroupDiff, updateBody);
        newGroupDiff.setGroup(group);
        return newGroupDiff;
    }


    /**
     * Overwrites all three fields and reads nothing else from the body.
     */
    private void assignBodyTo(T024GroupDiff groupDiff, UpdateGroupDiffBody body) {
        groupDiff.setEmail(body.getEmail());
        groupDiff.setGoogleGroupKey(body.getGoogleGroupKey());
        groupDiff.setSynchronizedAt(body.getSynchronizedAt());
    }


    private void assignBodyTo(T024GroupDiff groupDiff, PatchGroupDiffBody body) {
        Optional<String> emailOpt = Optional.ofNullable(body.getEmail());
        Optional<String> googleGroupKeyOpt = Optional.ofNullable(body.getGoogleGroupKey());

        // The old email is captured before the email is replaced, because the key comparison below
        // needs the previous value.
        String currentGroupEmail = groupDiff.getEmail();

        emailOpt.ifPresent(groupDiff::setEmail);
        // If Google Group key is specified in the body
        if (googleGroupKeyOpt.isPresent()) groupDiff.setGoogleGroupKey(googleGroupKeyOpt.get());
        // else, if the email is changing and the Google Group Key matched the previous email, replace the key with the new email
        else if (emailOpt.isPresent() && currentGroupEmail.equals(groupDiff.getGoogleGroupKey())) {
            // Example: email "a@x", key "a@x", patch email "b@x" with no key gives key "b@x". With
            // key "k" instead, the key stays "k".
            groupDiff.setGoogleGroupKey(emailOpt.get());
        }

        // The synchronization time only changes when supplied, so a patch cannot clear it.
        Optional.ofNullable(body.getSynchronizedAt()).ifPresent(groupDiff::setSynchronizedAt);
    }


    /**
     * Returns true or throws; it never returns false.
     */
    @Override
    public boolean validate(T024GroupDiff groupDiff) {
        // Check email validity
        String email = groupDiff.getEmail();
        if (!Email.isValidEmail(email)) {
            throw new IllegalArgumentException("" +
                    "Cet email ne possède pas un format valide d'email !" +
                    " Les caractères autorisés avant le '@' sont : [a-z], [A-Z], [0-9], '_', '+', '&', '*', '-' et aucun espace blanc." +
                    " Le '.' est également accepté si il ne se trouve pas au début ou à la fin.");
        }

        // Check email length
        int maxEmailLength = 60;
        // Applied after the format check, so a well-formed 61-character address is still rejected.
        if (email.length() > maxEmailLength) throw new IllegalArgumentException("" +
                "La longueur de l'email ne doit pas excéder 60 caractères, veuillez le raccourcir");

        // Check email available
        boolean isEmailAvailable = !exists(new SearchSpecificationsBuilder<T024GroupDiff>()
                .with("email", "::", email)
                .with("id", "!:", groupDiff.getId())
                .build());
        if (!isEmailAvailable) throw new IllegalArgumentException("" +
                "Cet email est déjà assigné à un autre groupe Google, veuillez en choisir un autre !");

        return true;
    }
}
