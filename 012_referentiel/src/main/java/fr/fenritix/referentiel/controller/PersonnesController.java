/*
 * Spring REST controller mounted at "personnes" that serves person lookups, photo bytes and photo
 * metadata, photo status changes, mail and exit-date batch triggers, anonymization, Google key
 * updates, application permission checks and group listings. Almost every handler hands its bound
 * path, query, header or body values straight to one injected service and returns that result.
 * Some handlers first convert entities to DTOs through one of the two mappers. The controller
 * keeps no per-request state: its fields are the static logger and seven final collaborators set
 * once by the constructor. A few handlers add logic of their own: the account-name fallback, photo
 * placeholders, download headers, converting failures into status codes, and wrapping results in
 * single-key maps.
 */
package fr.fenritix.referentiel.controller;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import fr.fenritix.common.api.utility.BulkRequestHelper;
import fr.fenritix.common.dto.response.BulkResponse;
import fr.fenritix.referentiel.StatusTraitement;
import fr.fenritix.referentiel.constante.TypeFichier;
import fr.fenritix.referentiel.constante.TypePhoto;
import fr.fenritix.referentiel.constante.TypePhotoFormat;
import fr.fenritix.referentiel.constante.TypeStatutPhoto;
import fr.fenritix.referentiel.dto.AutomaticGroup;
import fr.fenritix.referentiel.dto.Group;
import fr.fenritix.referentiel.dto.GroupMember;
import fr.fenritix.referentiel.dto.Link;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.PersonneMinimal;
import fr.fenritix.referentiel.dto.Photo;
import fr.fenritix.referentiel.dto.QueryResult;
import fr.fenritix.referentiel.dto.request.googlekey.GoogleKeyRequestBody;
import fr.fenritix.referentiel.dto.request.googlekey.bulk.GoogleUserKeyBulkBody;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.mapper.ReferentielMapperLight;
import fr.fenritix.referentiel.services.EntiteService;
import fr.fenritix.referentiel.services.GoogleKeyService;
import fr.fenritix.referentiel.services.PersonnesService;
import fr.fenritix.referentiel.services.UserGroupService;
import fr.fenritix.referentiel.services.entity.DroitAppliService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Controleur de la ressource Personnes
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Personne")
@RestController
@RequestMapping("personnes")
public class PersonnesController extends Controller {

    /**
     * Used only by carteBtp, to record the caught exception before it answers with an empty 500
     * response.
     */
    private static final Logger log = LoggerFactory.getLogger(PersonnesController.class);

    /**
     * Service behind most endpoints: lookups, photos, mails, exit dates, anonymization and click
     * to call.
     */
    private final PersonnesService personnesService;
    /**
     * Full mapper, used to turn Google key results into PersonneMinimal and to turn group entities
     * into the four kinds of group DTO.
     */
    private final ReferentielMapper referentielMapper;
    /**
     * Light mapper, used only by the account-name lookup to build the returned Personne.
     */
    private final ReferentielMapperLight referentielMapperLight;
    /**
     * Used only to build the carte BTP ZIP or CSV file in memory.
     */
    private final EntiteService entiteService;
    /**
     * Used only by the single Google key update; the bulk endpoint reaches it through that method.
     */
    private final GoogleKeyService googleKeyService;
    /**
     * Backs the two "can" checks and the two permission listings, each keyed by either a numeric
     * application id or an application code.
     */
    private final DroitAppliService droitAppliService;
    /**
     * Source of the manual and automatic groups and their relations for one person.
     */
    private final UserGroupService userGroupService;

    /**
     * Constructor injection; the mapper and mapperLight parameters are stored under the
     * referentielMapper and referentielMapperLight names, and each field is set exactly once.
     */
    @Autowired
    public PersonnesController(final PersonnesService personnesService, final ReferentielMapper mapper, final ReferentielMapperLight mapperLight, final EntiteService entiteService, final GoogleKeyService googleKeyService,
                               final DroitAppliService droitAppliService,
                               final UserGroupService userGroupService) {
        this.personnesService = personnesService;
        this.referentielMapper = mapper;
        this.referentielMapperLight = mapperLight;
        this.entiteService = entiteService;
        this.googleKeyService = googleKeyService;
        this.droitAppliService = droitAppliService;
        this.userGroupService = userGroupService;
    }

    /**
     * The path variable goes unchanged to the service. This GET request triggers a mail send
     * rather than reading data, and the service's StatusTraitement is returned as JSON.
     */
    @ApiOperation(value = "Envoie mail selon date sortie SI par sAMAccountName (batch)")
    @RequestMapping(value = "mail/datesortiesi/{sAMAccountName}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public StatusTraitement mailDateSortieSI(@ApiParam(value = "sAMAccountName", required = true) @PathVariable final String sAMAccountName) {
        return personnesService.envoieMailDateSortieSI(sAMAccountName);
    }

    /**
     * Same shape as the SI variant, but it delegates to the RH mail check instead.
     */
    @ApiOperation(value = "Envoie mail si date sortie RH et pas de date sortie SI par sAMAccountName (batch non utilisé)")
    @RequestMapping(value = "mail/datesortierh/{sAMAccountName}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public StatusTraitement mailDateSortieRH(@ApiParam(value = "sAMAccountName", required = true) @PathVariable final String sAMAccountName) {
        return personnesService.envoieMailDateSortieRH(sAMAccountName);
    }

    /**
     * The path variable is bound as a Long, so a non-numeric id fails at binding and the service
     * is never called.
     */
    @ApiOperation(value = "Retourne info personne par Id")
    @RequestMapping(value = "{personneId}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Personne personneParId(@ApiParam(value = "Id personne", required = true) @PathVariable final Long personneId) {
        return personnesService.personneParId(personneId);
    }

    /**
     * The query parameter is required; the service decides how many results to return and in what
     * order, and the collection is returned unchanged.
     */
    @ApiOperation(value = "Retourne personnes top 15 selon recherche")
    @RequestMapping(value="search", method=RequestMethod.GET, produces="application/json; charset=UTF-8")
    public Collection<QueryResult> find(@ApiParam(value = "query", required = true) @RequestParam String query){
        return personnesService.findPersonnes(query);
    }

    /**
     * @param samAccountName sAMAccountName
     */
    @ApiOperation(value = "Retourne personne avec son statut photo Carte BTP et Trombi par samAccountName")
    @RequestMapping(value = "accounts", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Personne personneParSamAccountName(@ApiParam("samAccountName") @RequestParam(required = false) String samAccountName,
                                              @ApiParam(value = "samAccountNameHeader") @RequestHeader(value = "samAccountName", required = false) String samAccountNameHeader) {
        // The query parameter takes priority; the header is read only when the parameter is null
        // or empty. For example, "?samAccountName=" with header "jdoe" resolves to "jdoe".
        if (Strings.isNullOrEmpty(samAccountName)) {
            samAccountName = samAccountNameHeader;
        }
        // When neither source gives a value, a RuntimeException is thrown before any service call.
        if (Strings.isNullOrEmpty(samAccountName)) {
            throw new RuntimeException("Pas de sAMAccountName !");
        }
        // The entity returned by the service goes through the light mapper, and the resulting DTO
        // is then changed in place before it is returned.
        final Personne personne = referentielMapperLight.to(personnesService.personneParSamAccountName(samAccountName));
        // A missing BTP card photo is replaced by a Photo whose only set field is statut, holding
        // the enum name SANS_PHOTO. Clients therefore always receive a photo object with a status
        // instead of null.
        if (Objects.isNull(personne.getPhotoCarteBTP())) {
            personne.setPhotoCarteBTP(Photo.builder().statut(TypeStatutPhoto.SANS_PHOTO.name()).build());
        }
        // The same placeholder rule applies to the directory photo, so both photo fields are
        // filled in every response.
        if (Objects.isNull(personne.getPhotoTrombinoscope())) {
            personne.setPhotoTrombinoscope(Photo.builder().statut(TypeStatutPhoto.SANS_PHOTO.name()).build());
        }
        return personne;
    }

    /**
     * Shortcut for the directory photo: it calls the typed overload with TROMBINOSCOPE and a null
     * format. Width and height pass through as given, null included.
     */
    @ApiOperation("Retourne la photo associée a l'utilisateur (on peut en modifier la taille)")
    @RequestMapping(value = "{personneId}/photos", method = RequestMethod.GET)
    public ResponseEntity<byte[]> personnePhotoTrombinoscopeParPersonneId(
            @ApiParam(value = "Id personne", required = true) @PathVariable final Long personneId,
            @RequestParam(required = false) final Integer width,
            @ApiParam(value = "height") @RequestParam(required = false) final Integer height) {
        return personnePhotoParPersonneId(TypePhoto.TROMBINOSCOPE, personneId, null, width, height);
    }

    /**
     * The service builds the whole ResponseEntity (status, headers and bytes). Format, width and
     * height are all optional and reach it as null when absent.
     */
    @ApiOperation("Retourne la photo associée a l'utilisateur (on peut en modifier la taille ainsi que le format) Leonline-référentiel-appsPanel")
    @RequestMapping(value = "{personneId}/photos/{typePhoto}", method = RequestMethod.GET)
    public ResponseEntity<byte[]> personnePhotoParPersonneId(
            @ApiParam(value = "Type Photo", required = true) @PathVariable final TypePhoto typePhoto,
            @ApiParam(value = "Id personne", required = true) @PathVariable final Long personneId,
            @RequestParam(required = false) final TypePhotoFormat format,
            @ApiParam(value = "width") @RequestParam(required = false) final Integer width,
            @ApiParam(value = "height") @RequestParam(required = false) final Integer height) {
        return personnesService.photoPersonneAvecFormat(typePhoto, personneId, width, height, format);
    }

    /**
     * Shares its Java name with the byte-returning handler but takes only type and id, and returns
     * the photo's metadata as a Photo instead of image bytes.
     */
    @ApiOperation("Retourne les infos d'une photo associée a l'utilisateur.")
    @RequestMapping(value = "{personneId}/photoscaracteristiques/{typePhoto}", method = RequestMethod.GET)
    public Photo personnePhotoParPersonneId(
            @ApiParam(value = "Type Photo", required = true) @PathVariable final TypePhoto typePhoto,
            @ApiParam(value = "Id personne", required = true) @PathVariable final Long personneId) {
        return personnesService.getCaracteristiquePhotoPersonne(typePhoto, personneId);
    }

    /**
     * typeStatut is bound from the enum constant name, so an unknown status fails at binding. The
     * GET mapping on the same path performs the identical update.
     */
    @ApiOperation(value = "Modifie le statut photo de l'utilisateur (Leonline-référentiel)")
    @RequestMapping(value = "{personneId}/photos/{typePhoto}/{typeStatut}", method = RequestMethod.POST)
    public void changeStatutPost(
            @ApiParam(value = "Type Photo", required = true) @PathVariable final TypePhoto typePhoto,
            @ApiParam(value = "Id personne", required = true) @PathVariable final Long personneId,
            @ApiParam(value = "Statut photo", required = true) @PathVariable final TypeStatutPhoto typeStatut) {
        personnesService.updatePhotoStatut(typePhoto, personneId, typeStatut);
    }

    /**
     * Rechercher une personne par son mail
     *
     * @param mail mail personne
     * @return Personnes correspondant au mail
     */
    @ApiOperation(value = "Retourne une personne par le mail/alias de l'utilisateur")
    @RequestMapping(value = "mail", method = RequestMethod.GET)
    public Collection<Personne> retrievePersonByMail(
            @ApiParam(value = "mail", required = true) @RequestParam final String mail) {
        // Returns a collection, so one mail or alias may yield several persons or none.
        return this.personnesService.retrievePersonUsingThatMail(mail);
    }

    /**
     * Batch form of the status change: the ids come from the JSON body and share one photo type
     * and status. An empty list does nothing.
     */
    @ApiOperation(value = "Modifie le statut photo de l'utilisateur (leonline)")
    @RequestMapping(value = "photos/{typePhoto}/{typeStatut}", method = RequestMethod.POST)
    public void changeStatutPost(
            @ApiParam(value = "Type Photo", required = true) @PathVariable final TypePhoto typePhoto,
            @ApiParam(value = "Ids des personnes (json)", required = true) @RequestBody final List<Long> personneIds,
            @ApiParam(value = "Statut photo", required = true) @PathVariable final TypeStatutPhoto typeStatut) {
        // Ids are updated one at a time in list order, and a duplicate id is updated again. If one
        // update throws, the remaining ids are skipped and the earlier calls have already run.
        personneIds.forEach(personneId -> personnesService.updatePhotoStatut(typePhoto, personneId, typeStatut));
    }

    /**
     * State-changing GET that mirrors the POST handler above with the same arguments, so a plain
     * link can change a status.
     */
    @ApiOperation(value = "Modifie le statut photo de l'utilisateur (référentiel)")
    @RequestMapping(value = "{personneId}/photos/{typePhoto}/{typeStatut}", method = RequestMethod.GET)
    public void changeStatutGet(
            @ApiParam(value = "Type Photo", required = true) @PathVariable final TypePhoto typePhoto,
            @ApiParam(value = "Id personne", required = true) @PathVariable final Long personneId,
            @ApiParam(value = "Statut photo", required = true) @PathVariable final TypeStatutPhoto typeStatut) {
        personnesService.updatePhotoStatut(typePhoto, personneId, typeStatut);
    }

    /**
     * POST on the resource root with an id list in the body; GET on the same root returns the
     * whole directory, so only the HTTP method tells them apart.
     */
    @ApiOperation(value = "Recupere la liste des personnes par personneIds")
    @RequestMapping(method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public Collection<Personne> personnesParIds(
            @ApiParam(value = "Ids des personnes par Ids (json)", required = true) @RequestBody final List<Long> personneIds) {
        return personnesService.personneParIds(personneIds);
    }

    /**
     * Person list for one entity, passed through from the service.
     */
    @ApiOperation(value = "Retourne liste personnes par entiteId (trombileon)")
    @RequestMapping(value = "entites/{entiteId}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Collection<Personne> personnesParEntite(
            @ApiParam(value = "Id entite", required = true) @PathVariable final Long entiteId) {
        return personnesService.personnesParEntite(entiteId);
    }

    /**
     * No parameters; returns whatever the service's directory query yields.
     */
    @ApiOperation(value = "Retourne les personnes de l'annuaire")
    @RequestMapping(method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Collection<Personne> toutesPersonnes() {
        return personnesService.annuairePersonne();
    }

    @ApiOperation(value = "Retourne un zip contenant le fichier photo (ZIP) ou un fichier CSV corespondant")
    @RequestMapping(value = "{personneId}/cartebtp", method = RequestMethod.GET)
    public ResponseEntity<byte[]> carteBtp(
            @ApiParam(value = "TypeFichier ZIP(photo)/CSV", required = true) @RequestParam final TypeFichier typeFichier,
            @ApiParam(value = "PersonneId", required = true) @PathVariable final Long personneId) {
        // Headers are built before the try block so the error response carries them too,
        // Content-Disposition included. The cache headers tell clients and proxies not to store
        // the file.
        HttpHeaders headers = new HttpHeaders();
        headers.add("Cache-Control", "no-cache, no-store, must-revalidate");
        headers.add("Pragma", "no-cache");
        headers.add("Expires", "0");
        // The filename is the id plus the lower-cased enum name. For example, id 42 with ZIP gives
        // "attachment; filename=42.zip", and the same id with CSV gives "42.csv".
        headers.add("Content-Disposition",
                String.format("attachment; filename=%s.%s", personneId, typeFichier.name().toLowerCase()));
        try {
            // The service writes the whole file into an in-memory stream. Its size sets
            // Content-Length, and toByteArray copies the buffered bytes into the body.
            final ByteArrayOutputStream byteArrayOutputStream = entiteService.loadResourcePersonne(typeFichier,
                    personneId);
            return ResponseEntity.ok()
                    .contentLength(byteArrayOutputStream.size())
                    .contentType(MediaType.APPLICATION_OCTET_STREAM)
                    .headers(headers)
                    .body(byteArrayOutputStream.toByteArray());
        } catch (final Throwable t) {
            // Catching Throwable also covers Errors. Nothing is rethrown: the client gets an empty
            // body with status 500 and the download headers above.
            log.error(t.getMessage(), t);
            return new ResponseEntity<>(new byte[0], headers, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Same Java name as the id lookup but takes the AD login as a String. This GET updates the AD
     * exit date and returns the updated Personne.
     */
    @ApiOperation(value = "Mise à jour de la date de sortie AD")
    @RequestMapping(value = "updateDateSortieAd/{loginAd}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Personne personneParId(@ApiParam(value = "Login AD", required = true) @PathVariable final String loginAd) {
        return personnesService.updateDateSortieAd(loginAd);
    }

    @ApiOperation(value = "Anonymisation d'une personne spécifique", notes = "Effectué lors de la suppression du compte de la personne par exemple.")
    @RequestMapping(value = "anonymize/{sAMAccountName}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public StatusTraitement anonymiserPersonne(
            @ApiParam(value = "sAMAccountName", required = true) @PathVariable final String sAMAccountName) {
        // The outcome is reported in the body, not through the HTTP status. Code 0 means success
        // and code 666 means failure.
        StatusTraitement status;
        try {
            // A false result is turned into an IllegalStateException so that it goes through the
            // same catch as a thrown failure and produces the same error shape.
            boolean successful = personnesService.anonymiserPersonne(sAMAccountName);
            if (successful) {
                status = StatusTraitement.builder().code(0).message("Utilisateur '" + sAMAccountName + "' anonymisé avec succès").build(); // Success
            } else {
                throw new IllegalStateException(
                        "Une erreur inconnue s'est produite lors de l'anonymisation de l'utilisateur '" + sAMAccountName + "' !");
            }
        } catch (final Throwable t) {
            // t.toString() gives the exception class name followed by its message, and that
            // becomes the status message. No exception escapes this method.
            status = StatusTraitement.builder().code(666).message(t.toString()).build();
        }
        return status;
    }

    @ApiOperation(value = "Retourne l'url de click to call si disponible pour le SAMAccountname")
    @RequestMapping(value = "clicktocall", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Link click2Call(@ApiParam(value = "samAccountNameHeader", required = true) @RequestHeader("samAccountName") final String samAccountName) {
        return personnesService.clickToCall(samAccountName);
    }

    @ApiOperation(value = "Met à jour la clé google d'un utilisateur spécifique", tags = {"Personne"})
    @RequestMapping(value = "/{id}/googleKey", method = RequestMethod.PUT, produces = "application/json;charset=UTF-8")
    public PersonneMinimal putGoogleKey(@ApiParam(value = "id", required = true) @PathVariable Long id, @RequestBody GoogleKeyRequestBody body) {
        // Guava throws IllegalArgumentException with this message when the author id is null. The
        // target person id comes from the path, not from the body.
        Preconditions.checkArgument(body.getNEC011Auteur() != null, "L'id de l'auteur est obligatoire (NEC011Auteur)");
        // The service result is reduced to PersonneMinimal by the full mapper before it is
        // returned.
        return referentielMapper.toMinimal(googleKeyService.applyUserKey(id, body));
    }

    @ApiOperation(value = "Met à jour une liste de clés google pour des utilisateurs", tags = {"Personne"})
    @RequestMapping(value = "/bulk/googleKey", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public BulkResponse<PersonneMinimal> putGoogleKey(@RequestBody List<GoogleUserKeyBulkBody> bodyList) {
        // Each element supplies its own NEC011Personne as the target id and serves as the request
        // body itself. Because every element goes through the single-item method, the author check
        // applies to each one. BulkRequestHelper gathers the per-element outcomes into the
        // BulkResponse.
        return BulkRequestHelper.<GoogleUserKeyBulkBody, PersonneMinimal>makeBulkCall(bodyList, body -> putGoogleKey(body.getNEC011Personne(), body));
    }

    @ApiOperation("Détecte si l'utilisateur a le droit ou non d'accéder à une fonctionnalité spécifique pour une appli")
    @RequestMapping(value = "{personneId}/appli/{appliId}/can/{fonction}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Map<String, Boolean> userCan(@ApiParam(value = "personneId", required = true) @PathVariable("personneId") Long personneId,
                                        @ApiParam(value = "appliId", required = true) @PathVariable("appliId") Long appliId,
                                        @ApiParam(value = "fonction", required = true) @PathVariable("fonction") String fonction) {
        // The boolean is wrapped under the key "can", so the JSON is an object such as {"can":
        // true} rather than a bare value. The appliId overload is reached through the "appli" path
        // segment.
        return Collections.singletonMap("can", droitAppliService.isUserAllowed(personneId, appliId, fonction));
    }

    @ApiOperation("Détecte si l'utilisateur a le droit ou non d'accéder à une fonctionnalité spécifique pour une appli")
    @RequestMapping(value = "{personneId}/appliCode/{appliCode}/can/{fonction}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Map<String, Boolean> userCan(@ApiParam(value = "personneId", required = true) @PathVariable("personneId") Long personneId,
                                        @ApiParam(value = "appliCode", required = true) @PathVariable("appliCode") String appliCode,
                                        @ApiParam(value = "fonction", required = true) @PathVariable("fonction") String fonction) {
        // Same check, but the application is named by its code, reached through the "appliCode"
        // segment.
        return Collections.singletonMap("can", droitAppliService.isUserAllowed(personneId, appliCode, fonction));
    }

    @ApiOperation("Récupère la liste des fonctionnalités accessibles par l'utilisateur pour une appli spécifique")
    @RequestMapping(value = "{personneId}/appli/{appliId}/permissions", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Map<String, List<String>> permissions(@ApiParam(value = "personneId", required = true) @PathVariable("personneId") Long personneId,
                                                 @ApiParam(value = "appliId", required = true) @PathVariable("appliId") Long appliId) {
        // Returns {"permissions": [...]} with the functions the service grants for that numeric
        // application id.
        return Collections.singletonMap("permissions", droitAppliService.userApplicationPermissions(personneId, appliId));
    }

    @ApiOperation("Récupère la liste des fonctionnalités accessibles par l'utilisateur pour une appli spécifique")
    @RequestMapping(value = "{personneId}/appliCode/{appliCode}/permissions", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Map<String, List<String>> permissions(@ApiParam(value = "personneId", required = true) @PathVariable("personneId") Long personneId,
                                                 @ApiParam(value = "appliCode", required = true) @PathVariable("appliCode") String appliCode) {
        // Code-based variant of the permission listing; the response shape is the same.
        return Collections.singletonMap("permissions", droitAppliService.userApplicationPermissions(personneId, appliCode));
    }

    /**
     * Récupère la liste des groups manual d'un utilisateur
     *
     * @param personneId id de la personne
     * @return liste des groupes utilisateur
     */
    @ApiOperation("Récupère la liste des groupes manuels d'un utilisateur SI")
    @RequestMapping(value = "{personneId}/manualGroups", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Map<String, List<Group>> manualGroups(@ApiParam(value = "personneId", required = true) @PathVariable("personneId") Long personneId) {
        // Each group entity is converted by the mapper's to overload for its element type, and the
        // list keeps the service's order.
        List<Group> groupDTOs = userGroupService.manualGroups(personneId)
                .stream()
                .map(referentielMapper::to)
                .collect(Collectors.toList());
        // An empty service result gives {"manualGroups": []}. The returned map is an immutable
        // single-entry map.
        return Collections.singletonMap("manualGroups", groupDTOs);
    }

    /**
     * Récupère la liste des relations des groups manual d'un utilisateur
     *
     * @param personneId id de la personne
     * @return liste des relations des groupes utilisateur
     */
    @ApiOperation("Récupère les relations des groupes manuels d'un utilisateur SI")
    @RequestMapping(value = "{personneId}/manualGroups/relations", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Map<String, List<GroupMember>> manualGroupsRelations(@ApiParam(value = "personneId", required = true) @PathVariable("personneId") Long personneId) {
        // The same pattern is applied to membership relations, which are mapped to GroupMember
        // DTOs.
        List<GroupMember> groupDTOs = userGroupService.manualGroupsRelations(personneId)
                .stream()
                .map(referentielMapper::to)
                .collect(Collectors.toList());
        return Collections.singletonMap("manualGroupsRelations", groupDTOs);
    }

    /**
     * Récupère la liste des groups automatiques d'un utilisateur
     *
     * @param personneId id de la personne
     * @return liste des groupes utilisateur
     */
    @ApiOperation("Récupère la liste des groupes automatiques d'un utilisateur SI")
    @RequestMapping(value = "{personneId}/autoGroups", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Map<String, List<Group>> autoGroups(@ApiParam(value = "personneId", required = true) @PathVariable("personneId") Long personneId) {
        // Automatic groups are mapped to the same Group DTO as manual groups and are only told
        // apart by the response key.
        List<Group> groupDTOs = userGroupService.autoGroups(personneId)
                .stream()
                .map(referentielMapper::to)
                .collect(Collectors.toList());
        return Collections.singletonMap("autoGroups", groupDTOs);
    }

    /**
     * Récupère la liste des relations des groups automatiques d'un utilisateur
     *
     * @param personneId id de la personne
     * @return liste des relations des groupes utilisateur
     */
    @ApiOperation("Récupère les relations des groupes automatiques d'un utilisateur SI")
    @RequestMapping(value = "{personneId}/autoGroups/relations", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Map<String, List<AutomaticGroup>> autoGroupsRelations(@ApiParam(value = "personneId", required = true) @PathVariable("personneId") Long personneId) {
        // Automatic relations map to AutomaticGroup DTOs, not GroupMember, and are returned under
        // "autoGroupsRelations".
        List<AutomaticGroup> groupDTOs = userGroupService.autoGroupsRelations(personneId)
                .stream()
                .map(referentielMapper::to)
                .collect(Collectors.toList());
        return Collections.singletonMap("autoGroupsRelations", groupDTOs);
    }

    @ApiOperation(value = "Retourne les personnes actives avec un mail et NON externe et NONcompte délégation avec date pivot = date du jour - 1 jour")
    @RequestMapping(value = "/withMail/actives", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Collection<Personne> personnesActivesAvecMailSansExternes() {
        // The service applies all the filtering, including the date pivot; the controller only
        // passes the result through.
        return personnesService.personnesActivesAvecMailSansExternes();
    }

    @ApiOperation(value = "Retourne les personnes sorties avec un mail et NON externe et NON compte délégation avec date pivot = date du jour - 1 jour")
    @RequestMapping(value = "/withMail/sorties", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Collection<Personne> personnesSortiesAvecMailSansExternes() {
        // Counterpart for persons who have left, with the same filters applied in the service.
        return personnesService.personnesSortiesAvecMailSansExternes();
    }


}
