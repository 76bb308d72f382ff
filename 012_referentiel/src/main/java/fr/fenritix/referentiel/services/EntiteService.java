/*
 * Imports rows into the T005Agence reference data, reads it back as Entite DTOs, and exports
 * people's badge data as a CSV file or as zipped JPEG photos. creerUpdate maps each
 * CreateCentreProfitBody to a CentreProfit and checks it with controleLigneEntite. It then either
 * creates the agence with createFrom, followed by a société link made by SocieteEntiteService, or
 * patches it with patchFrom, adding INFO, WARN or ERROR lines to the caller's arrRetour list. Full
 * writes go through make and the UpdateEntiteBody overload of assignBodyTo, partial writes through
 * the PatchEntiteBody overload, and create, update and patch all end in the inherited save. The
 * export path opens the database symmetric key with before() before the personne query and closes
 * it with after() once the file is built, which getFile does in a finally block.
 */
package fr.fenritix.referentiel.services;

import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.dataformat.csv.CsvMapper;
import com.fasterxml.jackson.dataformat.csv.CsvSchema;
import com.google.common.base.Strings;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.StatusResponse;
import fr.fenritix.referentiel.TypeStatus;
import fr.fenritix.referentiel.constante.TypeEntite;
import fr.fenritix.referentiel.constante.TypeFichier;
import fr.fenritix.referentiel.constante.TypeFiltre;
import fr.fenritix.referentiel.constante.TypeParametre;
import fr.fenritix.referentiel.constante.TypeStatutPhoto;
import fr.fenritix.referentiel.dto.Entite;
import fr.fenritix.referentiel.dto.InformationCarteBtp;
import fr.fenritix.referentiel.dto.request.entite.CreateCentreProfitBody;
import fr.fenritix.referentiel.dto.request.entite.CreateEntiteBody;
import fr.fenritix.referentiel.dto.request.entite.PatchEntiteBody;
import fr.fenritix.referentiel.dto.request.entite.UpdateEntiteBody;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T003Societe;
import fr.fenritix.referentiel.entity.T004SocAG;
import fr.fenritix.referentiel.entity.T004SocAGId;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T035TauxMajoEntite;
import fr.fenritix.referentiel.entity.referentiel.CentreProfit;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.mapper.entite.EntiteMappingTarget;
import fr.fenritix.referentiel.repository.AgenceRepository;
import fr.fenritix.referentiel.repository.ParametresRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;
import fr.fenritix.referentiel.repository.SocieteEntiteRepository;
import fr.fenritix.referentiel.repository.SocieteRepository;
import fr.fenritix.referentiel.repository.TauxMajoFraisGenerauxRepository;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.io.IOUtils;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Fournit un ensemble d'opérations sur les entités.
 *
 */
@Service
@Transactional(readOnly = true)
public class EntiteService
    extends EntityPersistableService<Long, T005Agence, AgenceRepository> {

    /**
     * Used only by before and after, to run the native statements that open and close the database
     * key around the export queries.
     */
    @PersistenceContext
    private final EntityManager entityManager;

    private final TauxMajoFraisGenerauxRepository tauxEntiteRepository;

    private final PersonneRepository personneRepository;

    private final ReferentielMapper referentielMapper;

    private final ParametresRepository parametresRepository;

    private final SocieteRepository societeRepository;

    private final SocieteEntiteRepository societeEntiteRepository;

    private final SocieteEntiteService societeEntiteService;

    /**
     * The AgenceRepository goes to the superclass, and every T005Agence lookup below goes through
     * the inherited repository field.
     */
    public EntiteService(AgenceRepository repository, TauxMajoFraisGenerauxRepository tauxEntiteRepository, PersonneRepository personneRepository,
                         ReferentielMapper referentielMapper, EntityManager entityManager, ParametresRepository parametresRepository,
                         SocieteRepository societeRepository, SocieteEntiteRepository societeEntiteRepository, SocieteEntiteService societeEntiteService) {

        super(repository);
        this.tauxEntiteRepository = tauxEntiteRepository;
        this.personneRepository = personneRepository;
        this.referentielMapper = referentielMapper;
        this.entityManager = entityManager;
        this.parametresRepository = parametresRepository;
        this.societeRepository = societeRepository;
        this.societeEntiteRepository = societeEntiteRepository;
        this.societeEntiteService = societeEntiteService;
    }

    public Entite entite(Long idEntite) {
        return referentielMapper.to(repository.findById(idEntite));
    }

    /**
     * An unknown code leaves the Optional empty, so the mapper receives null.
     */
    public Entite entite(String codeEntite) {
        // l'entité peut venir du cache : elle est relue dans la session
        return referentielMapper.to(Optional.ofNullable(repository.findByCode(codeEntite)).map(a -> repository.findOne(a.getId())).orElse(null));
    }


    /**
     * Mise à jour du référentiel entité
     *
     * @param entitesList
     * @param entiteMappingTarget
     * @param arrRetour
     * @return
     */
    @Transactional(readOnly = false)
    @CacheEvict(value = "t005Agences", allEntries = true)
    public StatusResponse creerUpdate(
        List<CreateCentreProfitBody> entitesList,
        EntiteMappingTarget entiteMappingTarget,
        List<String> arrRetour) {

        // Each incoming body becomes a CentreProfit, and the list is also stored on
        // entiteMappingTarget, so the messageError set on a row further down reaches the caller.
        List<CentreProfit> centreProfitsDaoList = entitesList.stream()
            .map(referentielMapper::to)
            .collect(Collectors.toList());

        // An empty input is not treated as a failure: a WARN line is added and the status is still
        // OK.
        if (centreProfitsDaoList.isEmpty()) {
            arrRetour.add("WARN#Aucun centre de profit dans la liste à la date du jour.");
            entiteMappingTarget.setErreurList(arrRetour);
            return StatusResponse.builder()
                .status(TypeStatus.OK)
                .erreurs(entiteMappingTarget.getErreurList())
                .build();
        }

        entiteMappingTarget
            .setEntiteList(centreProfitsDaoList);

        // Rows are handled one at a time with no early exit. A rejected or failed row only adds
        // lines to arrRetour and the loop moves on. A DataAccessException rethrown by createFrom
        // or patchFrom is the exception: it ends the method.
        centreProfitsDaoList
            .forEach(centreProfit -> {
                // A row that fails the checks already has its ERROR line from controleLigneEntite
                // and is neither created nor updated.
                boolean bControleAffaire = controleLigneEntite(centreProfit, entiteMappingTarget, arrRetour);
                if (bControleAffaire) {

                    // Looks the code up a second time. True means no T005Agence has this code yet,
                    // so the row is inserted. False sends it to the patch branch.
                    if (bEntiteAjout(centreProfit)) {

                        // The INFO line is written before the attempt, so a failed row shows an
                        // INFO line followed by an ERROR line (by the FATAL line when the database
                        // refuses it).
                        arrRetour.add("INFO#AJOUT " + centreProfit.getCodeCentreProfit() + " " + centreProfit.getNomCentreProfit());
                        // arrRetour is the same list every time, so each setErreurList call leaves
                        // the target pointing at the growing list rather than a snapshot.
                        entiteMappingTarget
                            .setErreurList(arrRetour);

                        T005Agence entite = this.createFrom(centreProfit);
                        if (entite != null) {

                            // controleLigneEntite has already shown that this code names an
                            // existing société, so on this path the lookup does not give null.
                            T003Societe societe = Optional.ofNullable(centreProfit.getCodeSociete())
                                .map(societeRepository::findByCode)
                                .orElse(null);

                            // The link is made only after createFrom has returned the saved
                            // agence, so it refers to a persisted entity. A null result is
                            // reported as a link error, but the agence stays created.
                            T004SocAG societeEntite = societeEntiteService.create(entite, societe);
                            if (societeEntite == null) {
                                centreProfit.setMessageError("Erreur lors de la création du lien société / entité");
                                arrRetour.add("ERROR#" + centreProfit.getCodeCentreProfit() + " " + centreProfit.getNomCentreProfit() + " "
                                    + "Erreur lors de la création du lien société / entité");
                                entiteMappingTarget.setErreurList(arrRetour);
                            }

                        } else {
                            centreProfit.setMessageError("Erreur lors de la création de l'entité");
                            arrRetour.add("ERROR#" + centreProfit.getCodeCentreProfit() + " " + centreProfit.getNomCentreProfit() + " "
                                + "Erreur lors de la création de l'entité");
                            entiteMappingTarget
                                .setErreurList(arrRetour);
                        }

                    } else {
                        // An existing code is patched, so only the non-null values of the row
                        // overwrite the stored entity.
                        arrRetour.add("INFO#UDPATE " + centreProfit.getCodeCentreProfit() + " " + centreProfit.getNomCentreProfit());
                        entiteMappingTarget
                            .setErreurList(arrRetour);

                        T005Agence entite = this.patchFrom(centreProfit);

                        if (entite == null) {
                            centreProfit.setMessageError("Erreur lors de la mise à jour de l'entité");
                            arrRetour.add("ERROR#" + centreProfit.getCodeCentreProfit() + " " + centreProfit.getNomCentreProfit() + " "
                                + "Erreur lors de la mise à jour de l'entité");
                            entiteMappingTarget.setErreurList(arrRetour);
                        }

                    }

                }

            });

        // The status is OK in every branch. Callers must scan erreurs for lines starting with
        // ERROR# to know which rows failed. Example: a row with code AB adds only "ERROR# Entité
        // avec un code incorrect (3 caractères)".
        return StatusResponse.builder()
            .status(TypeStatus.OK)
            .erreurs(entiteMappingTarget.getErreurList())
            .build();
    }

    /**
     * Controle ligne entité importée pour mise à jour
     *
     * @param entite
     * @param entiteMappingTarget
     * @param arrRetour
     */
    public boolean controleLigneEntite(
        CentreProfit entite,
        EntiteMappingTarget entiteMappingTarget,
        List<String> arrRetour) {

        String entiteCode = entite.getCodeCentreProfit();
        String entiteNom = entite.getNomCentreProfit();
        String sMessage = "";

        // The checks run in a fixed order and stop at the first failure, so a rejected row gets
        // exactly one ERROR line and one messageError.
        if (Strings.isNullOrEmpty(entiteCode)) {
            sMessage = " Entité sans code";
            entite.setMessageError(sMessage);
            arrRetour.add("ERROR#" + sMessage);
            entiteMappingTarget.setErreurList(arrRetour);
            return false;
        }
        // A code must have exactly three characters. AB or ABCD stops here, and the message does
        // not include the code itself.
        if (entiteCode.length() != 3) {
            sMessage = " Entité avec un code incorrect (3 caractères)";
            entite.setMessageError(sMessage);
            arrRetour.add("ERROR#" + sMessage);
            entiteMappingTarget.setErreurList(arrRetour);
            return false;
        }
        if (Strings.isNullOrEmpty(entiteNom)) {
            sMessage = " Entité sans libellé";
            entite.setMessageError(sMessage);
            arrRetour.add("ERROR#" + sMessage);
            entiteMappingTarget.setErreurList(arrRetour);
            return false;
        }

        if (Strings.isNullOrEmpty(entite.getCodeSociete())) {
            sMessage = " Entité sans société";
            entite.setMessageError(sMessage);
            arrRetour.add("ERROR#" + sMessage);
            entiteMappingTarget.setErreurList(arrRetour);
            return false;
        }

        // Controle type entité
        String taCodeSousTable = TypeParametre.TYPE_ENTITE.getCodeSousTable();
        String taCode = entite.getTypeCentreProfit();
        // The type code is looked up in the TYPE_ENTITE parameter sub-table. An unknown type
        // rejects the row, and this is the only message that has the entity code placed before it.
        T000Parametre typeEntiteParam = Optional.ofNullable(parametresRepository.findByCodeSousTableAndCode(taCodeSousTable, taCode))
            .orElse(null);
        if (typeEntiteParam == null) {
            sMessage = " Aucun paramètre ne correspond aux codes [sousTable='" + taCodeSousTable + "', code='" + taCode + "'";
            entite.setMessageError(sMessage);
            arrRetour.add("ERROR#" + entiteCode + sMessage);
            entiteMappingTarget.setErreurList(arrRetour);
            return false;
        }

        // Controle présence société dans référentiel
        T003Societe societeControle = Optional.ofNullable(entite.getCodeSociete())
            .map(societeRepository::findByCode)
            .orElse(null);

        // The société code is known to be non-empty by now, so a null here means no société has
        // that code.
        if (societeControle == null) {
            sMessage = " La société n'existe pas dans le référentiel " + entite.getCodeSociete();
            entite.setMessageError(sMessage);
            arrRetour.add("ERROR#" + sMessage);
            entiteMappingTarget.setErreurList(arrRetour);
            return false;
        }

        // Controle présence entité dans référentiel
        T005Agence entiteControle = Optional.ofNullable(entite.getCodeCentreProfit())
            .map(repository::findByCode)
            .orElse(null);

        // Controle lien société / entité
        T004SocAGId socAGId = new T004SocAGId();
        // For a new code entiteControle is null. The link lookup still runs, but its result only
        // counts when the entity already exists.
        socAGId.setAgence(entiteControle);
        socAGId.setSociete(societeControle);
        T004SocAG societeLienControle = Optional.ofNullable(socAGId)
            .map(societeEntiteRepository::findOne)
            .orElse(null);

        // An existing entity must already be linked to the row's société. A new entity passes,
        // because creerUpdate creates its link after saving it.
        if (entiteControle != null && societeLienControle == null) {
            sMessage = " Entité sans lien avec la table société";
            entite.setMessageError(sMessage);
            arrRetour.add("ERROR#" + sMessage);
            entiteMappingTarget.setErreurList(arrRetour);
            return false;
        }

        return true;
    }

    /**
     * Controle ajout ou à mettre à jour la table entité
     *
     * @param entite
     * @return
     */
    public boolean bEntiteAjout(CentreProfit entite) {
        // Controle présence entité dans référentiel
        T005Agence entiteControle = Optional.ofNullable(entite.getCodeCentreProfit())
            .map(repository::findByCode)
            .orElse(null);
        // Returns true exactly when no agence has the row's code.
        if (entiteControle != null) {
            return false;
        }

        return true;
    }

    /**
     * Crée une nouvelle entité à partir du DTO CentreProfit
     *
     * @param centreProfit
     * @return
     */
    @Transactional
    public T005Agence createFrom(CentreProfit centreProfit) {

        // Builds a CreateEntiteBody from the row and saves it through create. Every problem other
        // than a DataAccessException ends as a null return.
        CreateEntiteBody newEntiteBody = new CreateEntiteBody();

        try {

            newEntiteBody.setCode(centreProfit.getCodeCentreProfit());
            newEntiteBody.setNom(centreProfit.getNomCentreProfit());
            newEntiteBody.setLigne1(centreProfit.getAdresse1CentreProfit());
            newEntiteBody.setLigne2(centreProfit.getRueCentreProfit());
            newEntiteBody.setLigne3(centreProfit.getAdresse2CentreProfit());
            newEntiteBody.setBoitePostale(centreProfit.getBoitePostaleCentreProfit());
            newEntiteBody.setCp(centreProfit.getCodePostalCentreProfit());
            newEntiteBody.setVille(centreProfit.getVilleCentreProfit());
            newEntiteBody.setTelephone(centreProfit.getTelephoneCentreProfit());

            // Dates use the pattern dd/MM/yyyy HH:mm. A value that fails to parse makes the lambda
            // return null, which map turns into an empty Optional, so the date falls back to the
            // current time below.
            Optional<Date> dateValidation = Optional.ofNullable(centreProfit.getValideDepuisLe()).map(date -> {
                try {
                    return new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(date);
                } catch (Exception e1) {
                    return null;
                }
            });
            Optional<Date> dateCreation = Optional.ofNullable(centreProfit.getDateHeureCreation()).map(date -> {
                try {
                    return new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(date);
                } catch (Exception e1) {
                    return null;
                }
            });

            newEntiteBody.setDate(dateValidation.orElse(new Date()));
            newEntiteBody.setDateCreation(dateCreation.orElse(new Date()));
            newEntiteBody.setDateModification(null);

            // Only a blocking flag equal to "0" gives an active entity, and "1" or any other value
            // gives an inactive one. A null flag throws, and the generic catch turns that into a
            // null result, which creerUpdate reports as a creation error.
            newEntiteBody.setActif(centreProfit.getBloqueCentreProfit().equals("0"));
            // Values the import does not supply get fixed defaults: no extra prevision type,
            // partial classification or region, and nonAnnuaire, click2Call and bilanManuel all
            // false.
            newEntiteBody.setNec000AutresTypePrevisionsCA(null);
            newEntiteBody.setNec000ClassificationPartielle(null);
            newEntiteBody.setNec100Region(null);
            newEntiteBody.setNonAnnuaire(false);
            newEntiteBody.setClick2Call(false);
            newEntiteBody.setBilanManuel(false);

            // Type entité
            if (centreProfit.getTypeCentreProfit() != null) {
                // The create body takes the T000Parametre itself, while patchFrom passes only its
                // id and assignBodyTo resolves it again.
                String taCodeSousTable = TypeParametre.TYPE_ENTITE.getCodeSousTable();
                String taCode = centreProfit.getTypeCentreProfit();
                newEntiteBody.setNec000TypeCentreProfit(
                    Optional.ofNullable(parametresRepository.findByCodeSousTableAndCode(taCodeSousTable, taCode)).orElse(null));
            }
            // Classification conseil sureillance
            String taCodeSousTable = TypeParametre.OPERA_CLASSIFICATION_CONSEIL_SURVEILLANCE.getCodeSousTable();
            // The conseil-surveillance classification is the first parameter of its sub-table
            // whose first complementary label equals "O".
            String taCode = "O";
            List<T000Parametre> t000ParametreList =
                Optional.ofNullable(parametresRepository.findByCodeSousTableAndLibelleComplementaire1(taCodeSousTable, taCode)).orElse(null);
            if (t000ParametreList != null) {
                newEntiteBody.setNec000ClassificationConseilSurveillance(t000ParametreList.get(0));
            }
            // Domaine activité GO
            taCodeSousTable = TypeParametre.DOMAINE_ACTIVITE.getCodeSousTable();
            // Every new entity gets the DOMAINE_ACTIVITE parameter with code "GO", whatever the
            // row contains.
            taCode = "GO";
            newEntiteBody.setNec000TypeDomaineActivite(
                Optional.ofNullable(parametresRepository.findByCodeSousTableAndCode(taCodeSousTable, taCode)).orElse(null));

            return this.create(newEntiteBody, centreProfit);

        } catch (DataAccessException e) {
            // A failed database call has marked the import's transaction for rollback: the import stops.
            throw e;
        } catch (Exception e) {
            // Any other failure is printed and the method returns null, which creerUpdate reports
            // as a creation error.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Crée une entité à partir du DTO de création
     *
     * @param body
     * @return
     */
    @Transactional
    public T005Agence create(CreateEntiteBody body, CentreProfit centreProfit) {

        // make builds the entity in memory, and save then stores it and supplies the returned
        // agence.
        T005Agence newEntite = make(body);

        return save(newEntite);
    }

    /**
     * Crée une entité à partir du DTO de création mais ne lefectue pas la sauvegarde en base
     *
     * @param body
     * @return
     */
    protected T005Agence make(CreateEntiteBody body) {

        // The create body is copied field by field into an UpdateEntiteBody, so a new entity is
        // filled by the same assignBodyTo overload that a full update uses.
        UpdateEntiteBody updateBody = new UpdateEntiteBody();

        updateBody.setCode(body.getCode());
        updateBody.setNom(body.getNom());
        updateBody.setNec000TypeCentreProfit(body.getNec000TypeCentreProfit());
        updateBody.setDate(body.getDate());
        updateBody.setDateCreation(body.getDateCreation());
        updateBody.setDateModification(body.getDateModification());
        updateBody.setActif(body.isActif());
        updateBody.setLigne1(body.getLigne1());
        updateBody.setLigne2(body.getLigne2());
        updateBody.setLigne3(body.getLigne3());
        updateBody.setBoitePostale(body.getBoitePostale());
        updateBody.setVille(body.getVille());
        updateBody.setCp(body.getCp());
        updateBody.setTelephone(body.getTelephone());
        updateBody.setNec100Region(body.getNec100Region());
        updateBody.setNonAnnuaire(body.isNonAnnuaire());
        updateBody.setClick2Call(body.getClick2Call());
        updateBody.setBilanManuel(body.getBilanManuel());
        updateBody.setNec000ClassificationConseilSurveillance(body.getNec000ClassificationConseilSurveillance());
        updateBody.setNec000ClassificationPartielle(body.getNec000ClassificationPartielle());
        updateBody.setNec000AutresTypePrevisionsCA(body.getNec000AutresTypePrevisionsCA());
        updateBody.setNec000TypeDomaineActivite(body.getNec000TypeDomaineActivite());

        T005Agence newEntite = new T005Agence();
        assignBodyTo(newEntite, updateBody);

        return newEntite;
    }

    /**
     * Affecte les propriétés d'une entité à partir du DTO de mise à jour
     *
     * @param agence
     * @param body
     */
    protected void assignBodyTo(T005Agence agence, UpdateEntiteBody body) {

        // Full overwrite: every listed field is copied, nulls included, so a null in the body
        // clears the stored value. Société links are not touched here.
        agence.setCode(body.getCode());
        agence.setNom(body.getNom());
        agence.setType(body.getNec000TypeCentreProfit());
        agence.setLigne1(body.getLigne1());
        agence.setLigne2(body.getLigne2());
        agence.setLigne3(body.getLigne3());
        agence.setBoitePostale(body.getBoitePostale());
        agence.setCp(body.getCp());
        agence.setVille(body.getVille());
        agence.setTelephone(body.getTelephone());
        agence.setDate(body.getDate());
        agence.setDateCreation(body.getDateCreation());
        agence.setDateModification(body.getDateModification());
        agence.setActif(body.isActif());
        agence.setRegion(body.getNec100Region());
        agence.setNonAnnuaire(body.isNonAnnuaire());
        agence.setClick2Call(body.getClick2Call());
        agence.setBilanManuel(body.getBilanManuel());
        agence.setClassificationConseilSurveillance(body.getNec000ClassificationConseilSurveillance());
        agence.setClassificationPartielle(body.getNec000ClassificationPartielle());
        agence.setAutresTypePrevisionsCA(body.getNec000AutresTypePrevisionsCA());
        agence.setTypeDomaineActivite(body.getNec000TypeDomaineActivite());
    }

    /**
     * Affecte les propriétés d'une entité à partir du DTO de mise à jour
     * Ne mets à jour que les propriétés contenues dans le DTO
     *
     * @param agence
     * @param body
     */
    protected void assignBodyTo(T005Agence agence, PatchEntiteBody body) {

        // Partial update: a null value in the body leaves the stored value unchanged, so a patch
        // cannot clear a field.
        Optional.ofNullable(body.getCode()).ifPresent(agence::setCode);
        Optional.ofNullable(body.getNom()).ifPresent(agence::setNom);
        // The patch carries only the type's parameter id, which parametresRepository.findOne
        // resolves before it is set.
        Optional.ofNullable(body.getNec000TypeCentreProfit()).map(parametresRepository::findOne).ifPresent(agence::setType);
        Optional.ofNullable(body.getLigne1()).ifPresent(agence::setLigne1);
        Optional.ofNullable(body.getLigne2()).ifPresent(agence::setLigne2);
        Optional.ofNullable(body.getLigne3()).ifPresent(agence::setLigne3);
        Optional.ofNullable(body.getBoitePostale()).ifPresent(agence::setBoitePostale);
        Optional.ofNullable(body.getCp()).ifPresent(agence::setCp);
        Optional.ofNullable(body.getVille()).ifPresent(agence::setVille);
        Optional.ofNullable(body.getTelephone()).ifPresent(agence::setTelephone);

        // Among dates and flags only date, dateModification and actif can be patched. The creation
        // date, region, classifications, domain and the other flags keep their stored values.
        Optional.ofNullable(body.getDate()).ifPresent(agence::setDate);
        Optional.ofNullable(body.getDateModification()).ifPresent(agence::setDateModification);
        Optional.ofNullable(body.getActif()).ifPresent(agence::setActif);
    }

    /**
     * Crée le lien société / entité de l'entité à la création
     *
     * @param agence
     * @param centreProfit
     */
    private void createDependencies(T005Agence agence, CentreProfit centreProfit) {

        // Builds a one-element link list between the agence and the row's société, looked up by
        // code, and sets it on the agence. Nothing is saved here.
        List<T004SocAG> societeList = new ArrayList<>();
        T004SocAG societeLien = new T004SocAG();
        T004SocAGId newEntiteid = new T004SocAGId();
        newEntiteid.setAgence(agence);
        newEntiteid.setSociete(
            Optional.ofNullable(centreProfit.getCodeSociete())
                .map(societeRepository::findByCode)
                .orElse(null));

        societeLien.setId(newEntiteid);

        societeList.add(societeLien);
        agence.setAgencesBySociete(societeList);
    }

    /**
     * Met à jour une entité à partir du DTO de mise à jour
     *
     * @param body
     * @return
     */
    public T005Agence update(String codeEntite, UpdateEntiteBody body) {
        // The stored entity found by code is overwritten with every field of body, nulls included,
        // and then saved.
        T005Agence entite = repository.findByCode(codeEntite);
        assignBodyTo(entite, body);
        return save(entite);
    }

    /**
     * Pacth une entité à partir du centre de profit
     *
     * @param centreProfit
     * @return
     */
    @Transactional
    public T005Agence patchFrom(CentreProfit centreProfit) {

        PatchEntiteBody patchEntiteBody = new PatchEntiteBody();
        // The entity is read before the body is built. On the creerUpdate path bEntiteAjout has
        // just found this code, so it is not null there.
        T005Agence entite = repository.findByCode(centreProfit.getCodeCentreProfit());

        try {

            patchEntiteBody.setCode(centreProfit.getCodeCentreProfit());
            patchEntiteBody.setNom(centreProfit.getNomCentreProfit());
            patchEntiteBody.setLigne1(centreProfit.getAdresse1CentreProfit());
            patchEntiteBody.setLigne2(centreProfit.getRueCentreProfit());
            patchEntiteBody.setLigne3(centreProfit.getAdresse2CentreProfit());
            patchEntiteBody.setBoitePostale(centreProfit.getBoitePostaleCentreProfit());
            patchEntiteBody.setCp(centreProfit.getCodePostalCentreProfit());
            patchEntiteBody.setVille(centreProfit.getVilleCentreProfit());
            patchEntiteBody.setTelephone(centreProfit.getTelephoneCentreProfit());
            // Same rule as in createFrom: only "0" makes the entity active. The value is a
            // non-null Boolean, so a patch from the import always writes actif.
            patchEntiteBody.setActif(centreProfit.getBloqueCentreProfit().equals("0"));

            // Type entité
            if (centreProfit.getTypeCentreProfit() != null) {
                // On the creerUpdate path controleLigneEntite has already found this type
                // parameter. Here only its id goes into the patch.
                String taCodeSousTable = TypeParametre.TYPE_ENTITE.getCodeSousTable();
                String taCode = centreProfit.getTypeCentreProfit();
                T000Parametre param =
                    Optional.ofNullable(parametresRepository.findByCodeSousTableAndCode(taCodeSousTable, taCode)).orElse(null);
                patchEntiteBody.setNec000TypeCentreProfit(param.getId());
            }

            Optional<Date> dateModification = Optional.ofNullable(centreProfit.getDateHeureModification()).map(date -> {
                try {
                    return new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(date);
                } catch (Exception e1) {
                    return null;
                }
            });
            // A missing or unparseable modification date falls back to now, so every patch from
            // the import overwrites dateModification.
            patchEntiteBody.setDateModification(dateModification.orElse(new Date()));

            return this.patch(entite, patchEntiteBody);

        } catch (DataAccessException e) {
            // A failed database call has marked the import's transaction for rollback: the import stops.
            throw e;
        } catch (Exception e) {
            // Any other failure is logged and turned into null, which creerUpdate reports as an
            // update error.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Mets à jour une entité à partir du pacth
     *
     * @param entite
     * @param body
     * @return
     */
    public T005Agence patch(T005Agence entite, PatchEntiteBody body) {
        // Applies only the non-null values of body to the given entity and saves it.
        assignBodyTo(entite, body);
        return save(entite);
    }

    public Collection<Entite> entites(Collection<Long> entiteIds) {
        return repository.findByIdIn(entiteIds).stream().map(referentielMapper::to).collect(Collectors.toList());
    }

    public Collection<Entite> entites(TypeEntite typeEntite, boolean active, TypeFiltre typeFiltre) {

        // entitesPrisme is filled and read only in the PRISME branch.
        Collection<T005Agence> entites = null;
        Collection<T005Agence> entitesPrisme = null;

        // Only the default branch uses typeEntite. ALL, ANNUAIRE and TROMBINOSCOPE ignore both
        // typeEntite and active, and PRISME uses active alone.
        switch (typeFiltre) {

            case ALL:
                entites = repository.findAll();
                break;
            case ANNUAIRE:
                entites = repository.findByNonAnnuaire(false);
                break;
            case TROMBINOSCOPE:
                // Récupére toutes les entités non annuaire qui ont des personnes associées
                // (la liste peut venir du cache : les personnes sont lues sur l'entité de la session)
                entites = repository.findByNonAnnuaire(false).stream().filter(a -> !repository.findOne(a.getId()).getPersonnes().isEmpty())
                    .collect(Collectors.toList());
                break;
            case PRISME:
                // Récupére toutes les entités actives qui ont des taux de majoration associés
                        entitesPrisme = repository.findByActif(active).stream()
                        // supression des entités sans un taux-majo-frais généraux associé
                        .filter(entite -> !entite.getTauxMajoFraisEntite().isEmpty())

                        // copie réduite de l'entité (code, nom, id, taux)
                        .map(entite -> T005Agence.builder()
                            .code(entite.getCode())
                            .nom(entite.getNom())
                            .id(entite.getId())
                            .tauxMajoFraisEntite(entite.getTauxMajoFraisEntite())
                            .build())
                        .collect(Collectors.toList());

                // agences receives a copy once per open rate, so an entity with three open rates
                // is added three times before the de-duplication below.
                List<T005Agence> agences = new ArrayList<>();

                // These are the builder copies made above, so replacing their rate lists leaves
                // the managed entities unchanged.
                entitesPrisme.forEach(t005Agence -> {
                    // collecte de la liste des enfants (T035)
                    List<T035TauxMajoEntite> t035List = new ArrayList<>();
                    // Copies with a null nom are dropped entirely, as are copies whose rates are
                    // all new or all have an end date.
                    if (!Objects.isNull(t005Agence.getNom())) {
                        Collection<T035TauxMajoEntite> tauxMajoFraisEntite = t005Agence.getTauxMajoFraisEntite();
                        tauxMajoFraisEntite.forEach(t035 -> {
                            // ne garde que les taux déjà enregistrés et sans date de fin
                            if (!t035.isNew() && Objects.isNull(t035.getDateFin())) {
                                // t035List grows as rates are kept, and each call sets that same
                                // list, so the copy ends up holding all of its open rates.
                                t035List.add(t035);
                                // remplacement de la liste des taux par la liste filtrée
                                t005Agence.setTauxMajoFraisEntite(t035List);
                                // création de la liste des entités
                                agences.add(t005Agence);
                            }
                        });
                    }
                });

                // une entité ajoutée une fois par taux ouvert n'est gardée qu'une fois (égalité par id)
                entites = new ArrayList<>(new LinkedHashSet<>(agences.stream()
                    .map(entite -> T005Agence.builder()
                        .code(entite.getCode())
                        .nom(entite.getNom())
                        .id(entite.getId())
                        .tauxMajoFraisEntite(entite.getTauxMajoFraisEntite())
                        .build())
                    .collect(Collectors.toList())));

                break;
            default:
                // Filters on the type's code value and on the active flag.
                entites = repository.findByTypeCodeAndActif(typeEntite.getValue(), active);
                break;
        }

        // Every branch ends here, so all results are mapped to Entite DTOs the same way.
        return entites.stream().map(referentielMapper::to).collect(Collectors.toList());
    }

    /**
     * Opens the symmetric key that must be open for encrypted data to be read. It must come before
     * the personne queries of the export and be paired with after().
     */
    public void before() {
        // ouverture de la clé de déchiffrement
        entityManager.createNativeQuery("OPEN SYMMETRIC KEY SKey DECRYPTION BY CERTIFICATE LGCer").executeUpdate();
    }

    /**
     * Closes the key opened by before. getFile calls it in its finally block.
     */
    public void after() {
        // fermeture de la clé
        entityManager.createNativeQuery("CLOSE SYMMETRIC KEY SKey").executeUpdate();
    }

    /**
     * Opens the key, then selects people by the current date, the entity code and the VALIDE photo
     * status name. getFile builds the file and closes the key.
     */
    public ByteArrayOutputStream loadResourceEntite(TypeFichier typeFichier, String codeEntite) {

        before();
        Collection<T011Personne> personnes =
            this.personneRepository.findByRhDateSortieRhAndRhEntiteCodeAndPhotoStatutCode(
                new Date(), codeEntite, TypeStatutPhoto.VALIDE.name());
        return this.getFile(typeFichier, personnes);
    }

    /**
     * The single person is wrapped in a one-element list so that the same CSV and ZIP builders
     * serve both exports.
     */
    public ByteArrayOutputStream loadResourcePersonne(TypeFichier typeFichier, Long personneId) {

        before();
        Collection<T011Personne> personnes = Arrays.asList(this.personneRepository.getOne(personneId));
        return this.getFile(typeFichier, personnes);
    }


    private ByteArrayOutputStream getFile(TypeFichier typeFichier, Collection<T011Personne> personnes) {

        ByteArrayOutputStream byteArrayOutputStream;
        try {
            switch (typeFichier) {
                case CSV:
                    byteArrayOutputStream = this.loadCsv(personnes);
                    break;
                case ZIP:
                    byteArrayOutputStream = this.loadZip(personnes);
                    break;
                default:
                    // Any file type other than CSV or ZIP gives an empty stream, and the key is
                    // still closed.
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    break;
            }
        } finally {
            // closing, also when the file cannot be built
            after();
        }

        return byteArrayOutputStream;
    }

    /**
     * Passage PNG TO JPG
     *
     * @param pngBytes
     * @return
     * @throws IOException
     */
    public byte[] pngToJpg(byte[] pngBytes) throws IOException {
        final ByteArrayInputStream bais = new ByteArrayInputStream(pngBytes);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // ImageIO.read returns null when no reader recognises the bytes. getWidth then throws
        // NullPointerException, not IOException.
        final BufferedImage png = ImageIO.read(bais);
        // JPEG has no alpha channel: the photo is drawn on a white RGB image, which the writer takes
        final BufferedImage jpg = new BufferedImage(png.getWidth(), png.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Color.WHITE is the background for pixels that are transparent in the PNG, so those areas
        // come out white in the JPEG.
        jpg.createGraphics().drawImage(png, 0, 0, Color.WHITE, null);
        ImageIO.write(jpg, "JPG", baos);
        // Closing byte-array streams has no effect, so toByteArray still returns the written JPEG
        // bytes.
        IOUtils.closeQuietly(bais);
        IOUtils.closeQuietly(baos);
        return baos.toByteArray();
    }

    public ByteArrayOutputStream loadZip(Collection<T011Personne> personnes) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);
        // The zip wraps a buffer that wraps the byte array, so finish and flush push the central
        // directory and the buffered bytes down before the array is read.
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(bufferedOutputStream)) {
            personnes.forEach(p -> {
                try {
                    // Each person becomes one entry named after the photo's person id, for example
                    // 42.jpg. An IOException for one person is printed and the next person is
                    // still written, but a runtime exception leaves the loop and the method.
                    byte[] jpg = pngToJpg(p.getPhotoCarteBTP().getData());
                    ZipEntry zipEntry = new ZipEntry(p.getPhotoCarteBTP().getPersonne().getId() + ".jpg");
                    zipOutputStream.putNextEntry(zipEntry);
                    zipOutputStream.write(jpg, 0, jpg.length);
                    zipOutputStream.closeEntry();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
            zipOutputStream.finish();
            zipOutputStream.flush();
            IOUtils.closeQuietly(zipOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing a ByteArrayOutputStream has no effect, so the returned stream still holds the
        // zip bytes.
        IOUtils.closeQuietly(bufferedOutputStream);
        IOUtils.closeQuietly(byteArrayOutputStream);
        return byteArrayOutputStream;
    }

    public ByteArrayOutputStream loadCsv(Collection<T011Personne> personnes) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Semicolon-separated with quoting turned off, so values are written as they are, without
        // surrounding quotes.
        CsvSchema.Builder schemaBuilder = CsvSchema.builder()
            .setColumnSeparator(';')
            .disableQuoteChar();

        // génére les entêtes avec les noms des champs en majuscule initiale
        InformationCarteBtp headers = new InformationCarteBtp();
        // One column per declared field of InformationCarteBtp, in the order getDeclaredFields
        // returns them. The same names must match the properties of the objects toBtp produces for
        // each person.
        for (final Field field : InformationCarteBtp.class.getDeclaredFields()) {
            schemaBuilder.addColumn(field.getName());
            // For a field named nom, the column is nom and the header row gets Nom, set through
            // setNom(String) on the headers object.
            String header = StringUtils.capitalize(field.getName());
            try {
                Method setter = InformationCarteBtp.class.getDeclaredMethod("set" + header, String.class);
                // If a field has no String setter with that name, the exception is printed and its
                // header cell stays unset.
                setter.invoke(headers, header);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The schema has no header flag, so the header line comes from writing the headers object
        // as an ordinary first row, followed by one row per person.
        ObjectWriter myObjectWriter = new CsvMapper().writer(schemaBuilder.build());
        try {
            // headers
            myObjectWriter.writeValue(byteArrayOutputStream, headers);
            // body
            myObjectWriter.writeValue(byteArrayOutputStream,
                personnes.stream().map(referentielMapper::toBtp).collect(Collectors.toList()));
        } catch (IOException e) {
            // A write failure is printed, and the partly filled stream is still returned.
            e.printStackTrace();
        }
        IOUtils.closeQuietly(byteArrayOutputStream);
        return byteArrayOutputStream;
    }
}
