/*
 * Carries out the directory work behind the controllers. It reads people, groups and sites from
 * the relational repositories, turns them into LDAP modification actions through the mappers, and
 * hands those actions to LdapRepository to save or delete. The synchronise and delete operations
 * for people and groups catch every Throwable and return a LOCAL_ERROR Status carrying the
 * exception message, and they turn a lookup miss into NO_RESULTS_RETURNED. A login change found
 * during person synchronisation is reported to the intranet API before the directory is written.
 * Group synchronisation stamps and saves the database row only after the directory accepts the
 * change.
 */
package fr.fenritix.active.directory.services;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.util.StaticUtils;

import fr.fenritix.active.directory.dao.EntryAction;
import fr.fenritix.active.directory.dao.Status;
import fr.fenritix.active.directory.dao.entity.GroupAd;
import fr.fenritix.active.directory.dao.entity.PersonneAd;
import fr.fenritix.active.directory.dao.repository.LdapRepository;
import fr.fenritix.active.directory.helper.NommageCompte;
import fr.fenritix.active.directory.services.entity.GroupService;
import fr.fenritix.active.directory.services.mapper.LdapGroupMapper;
import fr.fenritix.active.directory.services.mapper.LdapPersonMapper;
import fr.fenritix.active.directory.services.mapper.LdapTechnicalMapper;
import fr.fenritix.api.leonline.dto.User;
import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.utility.StringTools;
import fr.fenritix.referentiel.constante.TypeAd;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T025GroupAD;
import fr.fenritix.referentiel.repository.ChantierRepository;
import fr.fenritix.referentiel.repository.GroupRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Function;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class LdapService {

    private static final Logger log = LoggerFactory.getLogger(LdapService.class);

    /**
     * One JAX-RS client is built when the class loads and is shared by all calls. Its only
     * request, in synchronizePersonne, closes its response at once.
     */
    private static final Client CLIENT = ClientBuilder.newClient();

    private final GroupService groupService;
    private final NommageCompte nommageCompte;
    private final LdapRepository ldapRepository;
    private final PersonneRepository personneRepository;
    private final ChantierRepository chantierRepository;
    private final GroupRepository groupRepository;

    private final LdapPersonMapper adPersonMapper;
    private final LdapGroupMapper adGroupMapper;
    private final LdapTechnicalMapper adTechnicalMapper;

    /**
     * When true, generateGroupLogin puts testEnvironmentName in front of the group name before
     * building the login.
     */
    @Value("${env.test.active}")
    private boolean isTestEnvironmentActive;

    /**
     * A null or blank value is treated as empty, which still leaves a leading space before the
     * group name in generateGroupLogin.
     */
    @Value("${env.test.name}")
    private String testEnvironmentName;

    /** Base de l'API intranet prévenue des changements de login. */
    @Value("${intranet.api.url:https://apps.example:8085/}")
    private String intranetApiUrl;

    @Autowired
    public LdapService(GroupService groupService, NommageCompte nommageCompte, LdapRepository ldapRepository,
                       PersonneRepository personneRepository, ChantierRepository chantierRepository,
                       GroupRepository groupRepository, LdapPersonMapper adPersonMapper, LdapGroupMapper adGroupMapper,
                       LdapTechnicalMapper adTechnicalMapper) {
        this.groupService = groupService;
        this.nommageCompte = nommageCompte;
        this.ldapRepository = ldapRepository;
        this.personneRepository = personneRepository;
        this.chantierRepository = chantierRepository;
        this.groupRepository = groupRepository;
        this.adPersonMapper = adPersonMapper;
        this.adGroupMapper = adGroupMapper;
        this.adTechnicalMapper = adTechnicalMapper;
    }

    /**
     * Replaces the AD password of the account found by sAMAccountName. If that account sits under
     * the Compagnons users OU and is listed once in the initialisation group, it is then moved to
     * the authorisation group. The returned Status reflects only the password write; the results
     * of the two group saves are discarded.
     */
    public Status updatePassword(String sAMAccountName, String base64Password) {
        // Returned as it stands if an exception is thrown before the password save completes, so
        // the caller sees LOCAL_ERROR with the exception message in message2.
        Status status = adTechnicalMapper.to(ResultCode.LOCAL_ERROR);

        // This lookup sits outside the try, so a failure here propagates to the caller instead of
        // becoming a Status.
        Entry entry = this.ldapRepository.findPersonBySAMAccountName(sAMAccountName);

        // Construction de l'attribute action.
        EntryAction entryAction = EntryAction.builder().distinguishedName(entry.getDN()).dn(entry.getDN()).build();

        // UnicodePwd doit être encodé en UTF-16LE et doit être mis entre des guillemets
        String quotedPassword = '"' + new String(Base64.getDecoder().decode(base64Password), StandardCharsets.UTF_8) + '"';

        try {
            entryAction.add(ModificationType.REPLACE, new Attribute("unicodePwd",
                    quotedPassword.getBytes(StandardCharsets.UTF_16LE)));
            // Replaces the LOCAL_ERROR default. An exception raised later in the group steps keeps
            // this save status and only sets message2.
            status = this.ldapRepository.save(entryAction);

            /* On change les groupes si l'utilisateur est un compagnon en mot de passe d'initialisation. */
            SearchResultEntry groupEntry = this.ldapRepository.findGroupEntry("GU-F5_Compagnons-Initialisation");
            // Every member DN is compared to the user's DN ignoring case, and exactly one match is
            // required. A group entry with no member attribute raises an exception here, which the
            // catch below records in message2.
            if (entry.getDN().contains("OU=Compagnons,OU=Utilisateurs," + LdapRepository.DOMAIN_ROOT) && Arrays.stream(groupEntry.getAttribute("member").getValues()).filter(s -> s.equalsIgnoreCase(entry.getDN())).count() == 1) {
                // On supprime l'utilisateur de Compagnons Initialisés
                EntryAction groupAction = EntryAction.builder().distinguishedName(groupEntry.getDN()).dn(groupEntry.getDN()).build();
                // Removal and addition are two separate saves. If the second one fails, the user
                // has already left the initialisation group without joining the authorisation
                // group.
                groupAction.add(ModificationType.DELETE, "member", entryAction.getDn());
                this.ldapRepository.save(groupAction);

                // On ajoute l'utilisateur dans les Compagnons à Autoriser
                groupEntry = this.ldapRepository.findGroupEntry("GU-F5_Compagnons-Autorisation");
                groupAction = EntryAction.builder().distinguishedName(groupEntry.getDN()).dn(groupEntry.getDN()).build();
                groupAction.add(ModificationType.ADD, "member", entryAction.getDn());
                this.ldapRepository.save(groupAction);

            }

        } catch (Exception e) {
            // This block catches Exception, not Throwable as the synchronise and delete methods
            // below do.
            e.printStackTrace();
            log.error(StaticUtils.getExceptionMessage(e));
            status.setMessage2(e.getMessage());
        }

        return status;
    }

    /**
     * Loads the person from the database and compares its login with the one the directory holds
     * for the same person id. It notifies the intranet API when the two differ, then writes the
     * mapped entry with ldapRepository.save.
     */
    public Status synchronizePersonne(String sAMAccountName) {
        try {
            T011Personne personne;

            try {
                personne = retrievePersonne(sAMAccountName);
            } catch (NoSuchElementException e) {
                // A missing person, or one with a blank login, is reported as a result code rather
                // than as an error.
                return adTechnicalMapper.to(ResultCode.NO_RESULTS_RETURNED);
            }

            String newSamAccountName = personne.getSamAccountName();
            // The directory login is looked up by database id, so a renamed account is still
            // paired with its previous login.
            String oldSamAccountName = this.ldapRepository.findPersonSamAccountName(personne.getId());

            // The comparison ignores case, so a change of case alone sends no notification. A null
            // directory login never matches, so it does trigger a notification, with previousLogin
            // null.
            if (!newSamAccountName.equalsIgnoreCase(oldSamAccountName)) {
                // Appel API /intranet-api-rest/users/login en POST
                CLIENT.target(intranetApiUrl).path("intranet-api-rest").path("users").path("login").request().accept("application/json").post(
                        Entity.entity(User.builder()
                                .id(String.valueOf(personne.getId()))
                                .login(sAMAccountName)
                                .previousLogin(oldSamAccountName)
                                .build(), "application/json")).close();
            }

            // Runs only after the notification has been sent, so if this directory write fails,
            // the intranet has still been told about the new login.
            return applyOnPersonne(personne, this.ldapRepository::save);
        } catch (Throwable t) {
            // Any Throwable ends here, including an HTTP failure from the notification, which
            // stops the method before the directory write.
            Status errorStatus = adTechnicalMapper.to(ResultCode.LOCAL_ERROR);
            t.printStackTrace();
            log.error(StaticUtils.getExceptionMessage(t));
            errorStatus.setMessage2(t.getMessage());
            return errorStatus;
        }

    }

    /**
     * Deletes the directory entry of a database person, but only after checking that the directory
     * holds a non-blank login for that person's id.
     */
    public Status deletePersonne(String sAMAccountName) {
        try {
            T011Personne personne;

            try {
                personne = retrievePersonne(sAMAccountName);
            } catch (NoSuchElementException e) {
                return adTechnicalMapper.to(ResultCode.NO_RESULTS_RETURNED);
            }

            String ldapSamAccountName = this.ldapRepository.findPersonSamAccountName(personne.getId());

            // A null, empty or whitespace-only login means the account is absent from the
            // directory. The method then returns a code 666 Status naming the database login and
            // deletes nothing.
            if (!Optional.ofNullable(ldapSamAccountName).map(String::trim).filter(s -> !s.isEmpty()).isPresent()) {
                return Status.builder().code(666).message("Erreur : '" + personne.getSamAccountName() + "' non présent dans l'AD.").build();
            }

            // Uses the same mapping and error check as synchronisation, with the delete action in
            // place of save.
            return applyOnPersonne(personne, this.ldapRepository::deletePersonne);
        } catch (Throwable t) {
            Status errorStatus = adTechnicalMapper.to(ResultCode.LOCAL_ERROR);
            t.printStackTrace();
            log.error(StaticUtils.getExceptionMessage(t));
            errorStatus.setMessage2(t.getMessage());
            return errorStatus;
        }
    }

    /**
     * Synchronise le groupe par samAccountName !
     *
     * @param sAMAccountName le samAccountName du groupe
     *
     * @return Le status de la synchronisation avec AD
     */
    public Status synchronizeGroup(String sAMAccountName) {
        try {
            T025GroupAD groupAD;

            try {
                groupAD = retrieveGroup(sAMAccountName);
            } catch (NoSuchElementException e) {
                return adTechnicalMapper.to(ResultCode.NO_RESULTS_RETURNED);
            }

            // applyOnGroup can return a code 666 Status without touching the directory when the
            // mapper reports an error.
            Status status = applyOnGroup(groupAD, this.ldapRepository::save);

            // Only a successful directory write stamps synchronizedAt and saves the row, so the
            // timestamp records the last accepted synchronisation.
            if (status.getStatus()) {
                // On enregistre dans la base de données si tout s'est bien passé concernant l'AD.
                groupAD.setSynchronizedAt(new Date());
                groupService.save(groupAD);
            }

            return status;
        } catch (Throwable t) {
            Status errorStatus = adTechnicalMapper.to(ResultCode.LOCAL_ERROR);
            t.printStackTrace();
            log.error(StaticUtils.getExceptionMessage(t));
            errorStatus.setMessage2(t.getMessage());
            return errorStatus;
        }
    }

    /**
     * Uses the same lookup and mapping as synchronizeGroup, but applies ldapRepository.deleteGroup
     * and leaves the database row untouched.
     */
    public Status deleteGroup(String sAMAccountName) {
        try {
            T025GroupAD groupAD;

            try {
                groupAD = retrieveGroup(sAMAccountName);
            } catch (NoSuchElementException e) {
                return adTechnicalMapper.to(ResultCode.NO_RESULTS_RETURNED);
            }

            return applyOnGroup(groupAD, this.ldapRepository::deleteGroup);
        } catch (Throwable t) {
            Status errorStatus = adTechnicalMapper.to(ResultCode.LOCAL_ERROR);
            t.printStackTrace();
            log.error(StaticUtils.getExceptionMessage(t));
            errorStatus.setMessage2(t.getMessage());
            return errorStatus;
        }
    }

    /**
     * Looks up the site by login and passes it through two adPersonMapper conversions, the outer
     * one producing the action that ldapRepository.save receives. No exception is caught here.
     */
    public Status synchronizeChantier(String sAMAccountName) {
        return this.ldapRepository.save(this.adPersonMapper.to(this.adPersonMapper.to(chantierRepository.findBySamAccountName(sAMAccountName))));
    }

    /**
     * Hands login generation for the person to NommageCompte and returns its result.
     */
    public Personne retrieveSAMAccountName(Personne personne) {
        return this.nommageCompte.genereLoginBeforeInsertion(personne);
    }

    /**
     * Finds the AD group whose login matches sAMAccountName through a JPA specification, and
     * throws NoSuchElementException when groupService.search returns null. generateGroupLogin
     * relies on that exception to mean the login is free.
     */
    public T025GroupAD retrieveGroup(String sAMAccountName) {
        Specification<T025GroupAD> loginADSpec = new SearchSpecificationsBuilder().with("login", "::", sAMAccountName).build();

        return Optional.ofNullable(groupService.search(loginADSpec)).orElseThrow(() -> new NoSuchElementException("Aucun groupe AD ne correspond au samAccountName '" + sAMAccountName + "' !"));
    }

    /**
     * Leaves out persons whose AD code is the DELEGATION type. A person with a null or blank login
     * counts as no person, so both cases throw NoSuchElementException, which the callers turn into
     * NO_RESULTS_RETURNED.
     */
    public T011Personne retrievePersonne(String sAMAccountName) {
        T011Personne personne = personneRepository.findBySamAccountNameAndAdCodeNotIn(sAMAccountName,
                Collections.singletonList(TypeAd.DELEGATION.getCode()));

        return Optional.ofNullable(personne).filter(p -> Optional.ofNullable(p.getSamAccountName()).map(String::trim).filter(s -> !s.isEmpty()).isPresent()).orElseThrow(() -> new NoSuchElementException("Aucune personne ne correspond au samAccountName '" + sAMAccountName + "' !"));
    }

    /**
     * Shared by synchronisation and deletion of persons. The mapper records any validation problem
     * in the error field, and a non-blank error returns a code 666 Status before ldapAction runs,
     * so an invalid person never reaches the directory.
     */
    private Status applyOnPersonne(T011Personne personne, Function<EntryAction, Status> ldapAction) {
        PersonneAd personneAd = adPersonMapper.to(personne);

        Optional<String> error = Optional.ofNullable(personneAd.getError()).map(String::trim).filter(s -> !s.isEmpty());
        if (error.isPresent()) {
            return Status.builder().code(666).message("Erreur : " + error.get()).build();
        }

        // The second mapper pass builds the LDAP modification set from the validated AD view.
        EntryAction entryAction = adPersonMapper.to(personneAd);

        return ldapAction.apply(entryAction);
    }

    /**
     * Group counterpart of applyOnPersonne, with the same error check and early return.
     */
    private Status applyOnGroup(T025GroupAD groupAD, Function<EntryAction, Status> ldapAction) {
        // On vérifie si le groupe a été corrctement modifié avec toutes les informations à jour.
        GroupAd groupLDAP = adGroupMapper.to(groupAD);

        Optional<String> error = Optional.ofNullable(groupLDAP.getError()).map(String::trim).filter(s -> !s.isEmpty());
        if (error.isPresent()) {
            return Status.builder().code(666).message("Erreur : " + error.get()).build();
        }

        EntryAction entryAction = adGroupMapper.to(groupLDAP);

        return ldapAction.apply(entryAction);
    }

    /**
     * Builds a directory login from a group's name and rejects it if another AD group already uses
     * it. Nothing is saved.
     */
    public String generateGroupLogin(Long groupId) {
        // A null id and an id with no matching row both throw NoSuchElementException, which the
        // controller does not catch.
        T021Group group = Optional.ofNullable(groupId).map(groupRepository::findOne).orElseThrow(() -> new NoSuchElementException("Aucun groupe ne correspond à l'id '" + groupId + "' !"));

        String baseName = Optional.ofNullable(group.getName()).map(String::trim).filter(s -> !s.isEmpty()).orElseThrow(() -> new NoSuchElementException("Le groupe d'id '" + groupId + "' n'a pas de nom ou possède un nom vide !"));

        // Si l'environnement de test est activé, on prépend le nom de l'environnement au groupe
        String envName;
        if (isTestEnvironmentActive) {
            String testEnvName = Optional.ofNullable(testEnvironmentName).map(String::trim).filter(s -> !s.isEmpty()).orElse("");
            // With a test environment named QA and a group named Sales, this gives "QA Sales".
            // With a blank environment name it gives a leading space, as in " Sales".
            envName = String.format("%s %s", testEnvName, baseName);
        } else {
            envName = baseName;
        }

        // For example, an uppercased TEAM NORTH-EAST 2 loses its hyphen in the next step and
        // becomes TEAM NORTHEAST 2. The following step then turns its spaces into underscores,
        // giving TEAM_NORTHEAST_2.
        String upperCaseName = StringTools.normalizedUpperCase(envName);

        // On retire tous les caractères autres que les caractères alphanumériques et les espaces de la chaîne
        String withoutSpecialChars = upperCaseName.replaceAll("[^a-zA-Z0-9\\s]", "");

        // On remplace tous les espaces de la chaîne par des underscores
        String loginAD = StringTools.replaceInnerWhitespace(withoutSpecialChars, "_");

        // On vérifie que ce login n'est pas déjà utilisé.
        Optional<T025GroupAD> existingGroupADOpt = Optional.empty();

        // A missing login makes retrieveGroup throw, and swallowing that leaves the Optional
        // empty, meaning the login is free. Any other failure during the lookup is swallowed in
        // the same way.
        try {
            // retrieveGroup lève une exception si le login est introuvable ; on l'ignore
            existingGroupADOpt = Optional.ofNullable(retrieveGroup(loginAD))
                    .filter(grAD -> loginAD.equals(grAD.getLogin()));
        } catch (Throwable ignored) {
        }

        // Only an exact, case-sensitive match on the stored login counts as a conflict, and the
        // error message names the group that already holds it.
        if (existingGroupADOpt.isPresent()) {
            T025GroupAD existingGroupAD = existingGroupADOpt.get();
            T021Group existingGroup = existingGroupAD.getGroup();

            throw new IllegalArgumentException("Le login AD '" + loginAD + "' généré pour le groupe est déjà attribué " +
                    "à un autre groupe (" + existingGroup.getDisplayName() + ") ! Veuillez changer le nom du groupe " +
                    "pour que le login généré soit unique !");
        }

        // Returned without being reserved, so the login is only checked, not held, until a group
        // is saved with it.
        return loginAD;
    }

}
