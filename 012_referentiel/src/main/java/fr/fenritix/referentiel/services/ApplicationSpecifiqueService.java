/*
 * Turns referential repository data into DTOs that show who holds which rights on which
 * applications and entities, and which links a person gets. Repository results pass through the
 * light mapper (and, in one place, the full mapper) into builder-made DTOs; apart from the
 * injected collaborators, no state is kept between calls. Reads run in the class-level read-only
 * transaction, but profils opens its own new read-only transaction and addApplicationProfileUser
 * runs writable. Actor rows are expanded into entities the same way for one person and for a whole
 * application: the actor's own agency plus the active agencies of its company.
 */
package fr.fenritix.referentiel.services;

import fr.fenritix.active.directory.dao.repository.LdapRepository;
import fr.fenritix.referentiel.constante.TypeApplication;
import fr.fenritix.referentiel.constante.TypeLiens;
import fr.fenritix.referentiel.constante.TypeStatutPhoto;
import fr.fenritix.referentiel.dto.ApplicationDroitEntiteDto;
import fr.fenritix.referentiel.dto.ApplicationFull;
import fr.fenritix.referentiel.dto.ApplicationProfil;
import fr.fenritix.referentiel.dto.Entite;
import fr.fenritix.referentiel.dto.Link;
import fr.fenritix.referentiel.dto.Parametre;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.Photo;
import fr.fenritix.referentiel.dto.Profil;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneRoleApplicationDto;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T020PersonneRole;
import fr.fenritix.referentiel.entity.T103Acteur;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.T925AppliRole;
import fr.fenritix.referentiel.exception.ApplicationFailureException;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.mapper.ReferentielMapperLight;
import fr.fenritix.referentiel.repository.ActeurRepository;
import fr.fenritix.referentiel.repository.AgenceRepository;
import fr.fenritix.referentiel.repository.ApplicationRepository;
import fr.fenritix.referentiel.repository.PersonneProfilApplicationRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;
import fr.fenritix.referentiel.repository.PersonneRoleTransverseRepository;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Ce service regroupe les méthodes spécifiques applicatives.<br/>
 */
@Service
@Transactional(readOnly = true)
public class ApplicationSpecifiqueService {
    /**
     * Light mapper, used for the right, entity, person, link and full-application conversions
     * here.
     */
    @Autowired
    private ReferentielMapperLight referentielMapperLight;
    /**
     * Full mapper, used only to map the entities of transverse roles in profils.
     */
    @Autowired
    private ReferentielMapper referentielMapper;
    /**
     * Same type as profilApplicationAccessRepository; this field serves profils, the application
     * links and the save in addApplicationProfileUser.
     */
    @Autowired
    private PersonneProfilApplicationRepository profilRepository;
    @Autowired
    private ActeurRepository acteurRepository;
    @Autowired
    private PersonneRoleTransverseRepository roleTransverseRepository;
    @Autowired
    private PersonneRepository personneRepository;
    @Autowired
    private ApplicationRepository applicationRepository;
    /**
     * Directory lookup, used only to choose the mailbox link from the account's
     * extensionAttribute2.
     */
    @Autowired
    private LdapRepository ldapRepository;
    /**
     * Supplies the entity names in personnesParEntites.
     */
    @Autowired
    private AgenceRepository agenceRepository;
    @Autowired
    private PersonneProfilApplicationRepository profilApplicationAccessRepository;


    /**
     * Retourne la liste des profils et entites d'une personne pour une donnee application
     */
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    public List<Profil> profils(String samAccountName, TypeApplication application) {
        // Rights are grouped by Parametre equals and hashCode, so rows whose mapped rights compare
        // equal share one entity list; the method runs in a new read-only transaction and suspends
        // any caller transaction.
        Map<Parametre, List<Entite>> profils = new HashMap<>();
        // The fully qualified entity class of the application type, compared ignoring case,
        // chooses the data source; any class other than the two handled here yields an empty list.
        if (application.getEntity().getName().equalsIgnoreCase(T103Acteur.class.getName())) {
            // Actor rows are reached through the person's access profile for the application code;
            // when no profile is found, the result stays empty.
            T918ProfilApplicationAccess profilAccess = profilRepository.findByIdPersonneSamAccountNameAndIdApplicationCode(samAccountName, application.getValue());
            if (!Objects.isNull(profilAccess)) {
                // The person and application ids come from the profile's composite key, not from
                // the account name.
                List<T103Acteur> acteurs = acteurRepository.findByPersonneIdAndApplicationId(profilAccess.getId().getPersonne().getId(), profilAccess.getId().getApplication().getId());
                acteurs.forEach(t103Acteur -> {
                    Parametre droit = referentielMapperLight.to(t103Acteur.getDroit());
                    List<T005Agence> agences = new ArrayList<>();
                    if (!Objects.isNull(t103Acteur.getAgence())) {
                        agences.add(t103Acteur.getAgence());
                    }
                    // For a company, only its active agencies count, so an actor with an agency
                    // and a company holding 2 active agencies contributes 3 entities.
                    if (!Objects.isNull(t103Acteur.getSociete())) {
                        agences.addAll(t103Acteur.getSociete().getAgences().stream().filter(T005Agence::isActif).collect(Collectors.toList()));
                    }
                    // An actor with neither agency nor company still creates its right key with an
                    // empty entity list, so that right appears without entities.
                    if (!profils.containsKey(droit)) {
                        profils.put(droit, new ArrayList<>());
                    }
                    profils.get(droit).addAll(agences.stream().map(referentielMapperLight::to).collect(Collectors.toList()));
                });

            }
        } else if (application.getEntity().getName().equalsIgnoreCase(T020PersonneRole.class.getName())) {
            // A role is kept when its first complementary label equals the application code,
            // ignoring case; a null label never matches, because equalsIgnoreCase is called on the
            // code.
            Collection<T020PersonneRole> roles = roleTransverseRepository.findByPersonneSamAccountName(samAccountName).stream().filter(r -> application.getValue().equalsIgnoreCase(r.getRole().getLibelleComplementaire1())).collect(Collectors.toList());
            roles.forEach(t020PersonneRole -> {
                Parametre role = referentielMapperLight.to(t020PersonneRole.getRole());
                List<T005Agence> agences = new ArrayList<>();
                // A transverse role has at most one entity; without one, the role still appears
                // with an empty list.
                if (!Objects.isNull(t020PersonneRole.getEntite())) {
                    agences.add(t020PersonneRole.getEntite());
                }
                if (!profils.containsKey(role)) {
                    profils.put(role, new ArrayList<>());
                }
                // Role entities go through the full mapper, while actor agencies above use the
                // light one.
                profils.get(role).addAll(agences.stream().map(referentielMapper::to).collect(Collectors.toList()));

            });
        }

        // Each map entry becomes one Profil; the order follows HashMap iteration, so callers get
        // no guaranteed order.
        return profils.entrySet().stream().map(parametreListEntry -> Profil.builder().role(parametreListEntry.getKey()).entites(parametreListEntry.getValue()).build()).collect(Collectors.toList());
    }

    /**
     * Lists the people whose HR record points to the entity and has no exit date; a missing
     * trombinoscope or card photo is replaced by a placeholder with status SANS_PHOTO, so neither
     * field is null in the result.
     */
    public Collection<Personne> personnesParEntite(Long entiteId) {

        return personneRepository.findByRhEntiteIdAndRhDateSortieRhIsNull(entiteId).stream().map(referentielMapperLight::to).map(personne -> {
            if (Objects.isNull(personne.getPhotoTrombinoscope())) {
                personne.setPhotoTrombinoscope(Photo.builder().statut(TypeStatutPhoto.SANS_PHOTO.name()).build());
            }
            if (Objects.isNull(personne.getPhotoCarteBTP())) {
                personne.setPhotoCarteBTP(Photo.builder().statut(TypeStatutPhoto.SANS_PHOTO.name()).build());
            }
            return personne;
        }).collect(Collectors.toList());
    }

    /**
     * Builds one Entite per id, in input order, with its name and active people; each id must
     * match an agency, because getNom is called on the lookup result, and an empty id list gives
     * an empty result.
     */
    public Collection<Entite> personnesParEntites(List<Long> entiteIds) {
        return entiteIds.stream().map(entiteId -> Entite.builder()
                .id(entiteId)
                .nom(agenceRepository.findOne(entiteId).getNom())
                .personnes(personnesParEntite(entiteId))
                .build()).collect(Collectors.toList());
    }

    public Collection<Link> liensParTypeLien(String samAccountName, TypeLiens typeLiens) {
        List<Link> returnValue = new ArrayList<>();
        // Only APPLICATIONS and BOITE_MAIL add links; any other type returns an empty list.
        switch (typeLiens) {

            case APPLICATIONS:
                // Application links are gathered from five queries, and their overlaps are removed
                // after the switch.
                returnValue.addAll(applicationRepository.findDiffusion(samAccountName).stream().map(referentielMapperLight::toLink).collect(Collectors.toList()));
                returnValue.addAll(applicationRepository.findDiffusionFiliere(samAccountName).stream().map(referentielMapperLight::toLink).collect(Collectors.toList()));
                // Uses only profiles on applications that are neither common nor marked
                // non-diffused; each profile contributes its application.
                returnValue.addAll(profilRepository.findByIdApplicationCommunIsFalseAndIdApplicationNonDiffuserIsFalseAndIdPersonneSamAccountName(samAccountName).stream().map(t918ProfilApplicationAccess -> referentielMapperLight.toLink(t918ProfilApplicationAccess.getId().getApplication())).collect(Collectors.toList()));
                returnValue.addAll(applicationRepository.findByCommunIsTrueAndNonDiffuserIsFalse().stream().map(referentielMapperLight::toLink).collect(Collectors.toList()));
                returnValue.addAll(applicationRepository.findByGroupe(samAccountName).stream().map(referentielMapperLight::toLink).collect(Collectors.toList()));
                break;
            case BOITE_MAIL:
                // This URL is kept only when extensionAttribute2 equals _LEGACY_MIB ignoring case,
                // for example "_legacy_mib"; a null attribute compares unequal and switches to the
                // Google address.
                String mailUrl = "http://webmail.company.example:85/";

                // Les comptes hors _LEGACY_MIB utilisent la messagerie Google
                if (!"_LEGACY_MIB".equalsIgnoreCase(ldapRepository.findPersonBySAMAccountName(samAccountName).getAttributeValue("extensionAttribute2")))
                    mailUrl = "https://mail.google.com/a/company.example";
                returnValue.add(Link.builder().link(mailUrl).libelle("Messages").build());
                break;
            default:
                break;
        }
        // The HashSet drops links that Link.equals treats as equal, so an application found by
        // several queries appears once; this also loses insertion order, hence the sort.
        returnValue = new ArrayList<>(new HashSet<>(returnValue));
        // Every link needs a non-null label, because labels are upper-cased to give a
        // case-insensitive alphabetical order.
        returnValue.sort(Comparator.comparing((Link l) -> l.getLibelle().toUpperCase()));

        return returnValue;
    }

    /**
     * Méthode qui ajoute un profil dans la base si les initiales sont remplies pour l'utilisateur.
     *
     * @param profilAppAccess
     * @return le profil qui a été ajouté/modifié dans le référenciel
     */
    @Transactional
    public T918ProfilApplicationAccess addApplicationProfileUser(T918ProfilApplicationAccess profilAppAccess) {
        // Runs in this method's writable transaction; the application and person are reloaded from
        // the ids in the composite key, so the check uses stored values rather than fields on the
        // incoming object.
        T911Application app = applicationRepository.findOne(profilAppAccess.getId().getApplication().getId());
        T011Personne personne = personneRepository.findOne(profilAppAccess.getId().getPersonne().getId());
        // Rejected only when the application requires initials and the person's initials are null
        // or empty.
        if (app.isInitialesObligatoire() && StringUtils.isEmpty(personne.getInitiale())) {
            // Doubled apostrophes print as one in MessageFormat; {1} and {2} receive last and
            // first name, and {0} the application label.
            throw new ApplicationFailureException(MessageFormat.format("L''utilisateur {1} {2} n''a pas d''initiales alors que c''est obligatoire pour l''application {0}", app.getLibelle(),
                    personne.getNom(), personne.getPrenom()));
        } else {
            // A delegate with a null id counts as absent and is cleared before saving;
            // getPersonneDelegue itself must be non-null, because its id is read.
            if (Objects.isNull(profilAppAccess.getPersonneDelegue().getId())) {
                profilAppAccess.setPersonneDelegue(null);
            }
            return profilRepository.save(profilAppAccess);
        }
    }

    /**
     * Retourne les applications de la table T911 (toutes, ou seulement celle d'id applicationId) en remplissant
     * la liste des profils disponibles avec leurs personnes, ainsi que les droits par entité des acteurs.
     */
    public List<ApplicationFull> applicationFull(Long applicationId) {
        List<ApplicationFull> returnValue = new ArrayList<>();
        List<ApplicationFull> listeApplications;
        // A null id selects every application; otherwise the single application from findOne is
        // wrapped in a one-element stream.
        if (Objects.isNull(applicationId)) {
            listeApplications = applicationRepository.findAll().stream().map(referentielMapperLight::toFull).collect(Collectors.toList());
        } else {
            listeApplications = Stream.of(applicationRepository.findOne(applicationId)).map(referentielMapperLight::toFull).collect(Collectors.toList());
        }
        // Each application is reloaded as an entity to reach its role links and to query its
        // profile holders and actors.
        listeApplications.forEach((ApplicationFull application) -> {
            // On recherche l'application dans la table T911_Application
            T911Application t911Appli = applicationRepository.findOne(application.getId());

            // ***Gestion des profils d'une application***

            List<ApplicationProfil> listeNewProfils = new ArrayList<>();
            // Profiles from the mapper are filled in place and collected again in the same order.
            List<ApplicationProfil> listeProfils = application.getProfils();
            listeProfils.forEach(profil -> {
                // A one-element code list is used because the repository matches codes with an IN
                // clause.
                List<String> codeProfil = new ArrayList<>();
                codeProfil.add(profil.getCode());

                // Recupere la liste des personnes associes à un profil.
                Collection<T918ProfilApplicationAccess> personnes = profilApplicationAccessRepository.findByIdApplicationAndIdCodeIn(t911Appli, codeProfil);

                // On vient remplir les informations de la personne pour notre retour
                List<Personne> personnesList = new ArrayList<>();
                // Only id, names, account name and mail of each holder are copied; other person
                // fields stay unset.
                personnes.forEach(personne -> {
                    T011Personne t011Personne = personne.getId().getPersonne();
                    Personne persAjout = Personne.builder()
                            .id(t011Personne.getId())
                            .nom(t011Personne.getNom())
                            .prenom(t011Personne.getPrenom())
                            .samAccountName(t011Personne.getSamAccountName())
                            .mail(t011Personne.getMail()).build();
                    personnesList.add(persAjout);
                });
                // Ensemble des profils d'une application
                profil.setPersonnes(personnesList);
                listeNewProfils.add(profil);
            });
            application.setProfils(listeNewProfils);

            // ***Recuperation du role utilisateur sans niveau d'autorisation***

            List<T925AppliRole> rolesAppliList = t911Appli.getRoleApplications();
            List<PersonneRoleApplicationDto> personneRoleApplicationDtoList = new ArrayList<>();
            // Boucle sur chaque role applicatif dans le referentiel
            rolesAppliList.forEach((T925AppliRole t925) -> {
                // Creation du dto specifique pour le role applicatif d'une personne
                PersonneRoleApplicationDto roleApplicationDto = PersonneRoleApplicationDto.builder()
                        .id(t925.getId())
                        .idPersonne(t925.getPersonne().getId())
                        .nomPersonne(t925.getPersonne().getNom())
                        .prenomPersonne(t925.getPersonne().getPrenom())
                        .idRole(t925.getRole().getId())
                        .codeRole(t925.getRole().getCode())
                        .libelleRole(t925.getRole().getLibelle())
                        .idApplication(t925.getApplication().getId())
                        .libelleApplication(t925.getApplication().getLibelle())
                        .build();
                // Ajout à l'objet transverse
                personneRoleApplicationDtoList.add(roleApplicationDto);
            });

            // ***gestion des droits applicatives et acteurs***

            List<ApplicationDroitEntiteDto> droitEntiteList = new ArrayList<>();
            // Actor rows are expanded as in profils, but each (actor, entity) pair becomes a flat
            // row: an actor with an agency and a company of 3 active agencies yields 4 rows.
            List<T103Acteur> acteurs = acteurRepository.findByApplicationId(t911Appli.getId());
            acteurs.forEach((T103Acteur t103Acteur) -> {
                Parametre droit = referentielMapperLight.to(t103Acteur.getDroit());
                List<T005Agence> entitesList = new ArrayList<>();
                if (!Objects.isNull(t103Acteur.getAgence())) {
                    entitesList.add(t103Acteur.getAgence());
                }
                if (!Objects.isNull(t103Acteur.getSociete())) {
                    entitesList.addAll(t103Acteur.getSociete().getAgences().stream().filter(T005Agence::isActif).collect(Collectors.toList()));
                }
                // On créé les liens entre eux
                entitesList.forEach((T005Agence entite) -> {
                    // An actor with neither agency nor company produces no row here, unlike
                    // profils, where its right still appears.
                    ApplicationDroitEntiteDto droitEntite = new ApplicationDroitEntiteDto();
                    droitEntite.setApplicationId(t103Acteur.getApplication().getId());
                    droitEntite.setApplicationLibelle(t103Acteur.getApplication().getLibelle());
                    droitEntite.setId(t103Acteur.getId());
                    droitEntite.setType(droit);
                    droitEntite.setEntiteId(entite.getId());
                    droitEntite.setEntiteLibelle(entite.getNom());
                    droitEntite.setPersonneId(t103Acteur.getPersonne().getId());
                    droitEntite.setPersonneNom(t103Acteur.getPersonne().getNom());
                    droitEntite.setPersonnePrenom(t103Acteur.getPersonne().getPrenom());
                    // Ajout du lien à l'objet dto final
                    droitEntiteList.add(droitEntite);
                });
            });
            // Ajout à l'application actuelle
            application.setRoleApplicationsEntites(droitEntiteList);
            // Ajout à l'objet de retour du service
            returnValue.add(application);
        });
        return returnValue;
    }
}
