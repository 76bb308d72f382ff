/*
 * REST endpoints under applications/ for a person's profiles in an application, people by entity,
 * links by link type, application descriptions, and adding a user to an application profile.
 * Handlers pass their path, query, header or body values straight to ApplicationSpecifiqueService.
 * Only the profile assignment goes through ReferentielMapper, converting the DTO in and the result
 * back out. Every handler carries @RequestMapping directly inside a RestController class, so each
 * call matches the Log aspect's pointcut.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.constante.TypeApplication;
import fr.fenritix.referentiel.constante.TypeLiens;
import fr.fenritix.referentiel.dto.ApplicationFull;
import fr.fenritix.referentiel.dto.Entite;
import fr.fenritix.referentiel.dto.Link;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.Profil;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneProfilApplicationDto;
import fr.fenritix.referentiel.exception.FailureException;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.ApplicationSpecifiqueService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Le front pour les applications spécifiques
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Application")
@RestController
@RequestMapping("applications")
public class ApplicationSpecifiqueController extends Controller {

	/**
	 * Used only to record FailureException details from the profile assignment before it is
	 * rethrown.
	 */
	private static final Logger log = LoggerFactory.getLogger(ApplicationSpecifiqueController.class);

	@Autowired
	private ReferentielMapper referentielMapper;

	@Autowired
	private ApplicationSpecifiqueService applicationSpecifiqueService;

	/**
	 * Renvoie la liste des profils de la personne pour l'application
	 */
	@ApiOperation(value = "Get profils par entite par personne", nickname = "roleParEntite", notes = "Retourne liste des profils par entite")
	@RequestMapping(value = "{application}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	public List<Profil> roleParEntite(
			@ApiParam(value = "sAMAccountName", required = true) @RequestParam String sAMAccountName,
			@ApiParam(value = "code application", required = true) @PathVariable TypeApplication application
	) {
		// The application path segment arrives already converted to a TypeApplication constant by
		// name. A segment that matches no constant fails binding before this line runs.
		return this.applicationSpecifiqueService.profils(sAMAccountName, application);
	}

	@ApiOperation(value = "Get personnes by idEntite", nickname = "Personnes avec statut photo", notes = "Recupere la liste des personnes par EntiteId")
	@RequestMapping(value = "personnes/entites/{entiteId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	public Collection<Personne> personnesParEntite(
			@ApiParam(value = "Id entite", required = true) @PathVariable Long entiteId
	) {
		return this.applicationSpecifiqueService.personnesParEntite(entiteId);
	}

	@ApiOperation(value = "Get personnes by idEntite", nickname = "Personnes avec statut photo par entite", notes = "Retourne liste des personnes par entite")
	@RequestMapping(value = "personnes/entites", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	public Collection<Entite> personnesParAgence(
			@ApiParam(value = "entites Ids (json)", required = true) @RequestBody List<Long> entiteIds
	) {
		// Ids arrive as a JSON array body, for example [12, 34]. The service answers with Entite
		// objects, unlike the single-id route, which returns Personne objects.
		return this.applicationSpecifiqueService.personnesParEntites(entiteIds);
	}

	@ApiOperation(value = "Get liste de liens par type de liens", nickname = "Liste de liens", notes = "Retourne liste des liens par types")
	@RequestMapping(value = "liens/{typeLiens}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	public Collection<Link> linkApplications(@ApiParam(value = "type liens", required = true) @PathVariable TypeLiens typeLiens, @RequestHeader("samAccountName") String samAccountName) {
		// samAccountName comes from a required request header, so a request without it is rejected
		// before the service call. typeLiens binds to a TypeLiens constant by name.
		return this.applicationSpecifiqueService.liensParTypeLien(samAccountName, typeLiens);
	}

	@ApiOperation("Retourne le(s) Application(s)")
	@RequestMapping(method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	public Collection<ApplicationFull> retrieveGroups(
			@ApiParam("applicationId") @RequestParam(required = false) Long applicationId
	) {
		// applicationId is optional; when it is absent, the service receives null.
		return this.applicationSpecifiqueService.applicationFull(applicationId);
	}

	@ApiOperation("Ajout d'un utilisateur à un profil pour une application")
	@RequestMapping(value = "applicationProfileUtilisateur", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
	public PersonneProfilApplicationDto ajouterApplicationProfileUtilisateur(@RequestBody PersonneProfilApplicationDto profilApplicationAccess) {
		try {
			// Converts the incoming DTO to the service's type, passes it to
			// addApplicationProfileUser, then maps the result back to a DTO for the response.
			return this.referentielMapper
					.to(this.applicationSpecifiqueService.addApplicationProfileUser(this.referentielMapper.to(profilApplicationAccess)));
		} catch (FailureException e) {
			// Logs the message with its stack trace, then rethrows the same exception so the
			// caller's error handling still sees it.
			log.error(e.getMessage(), e);
			throw e;
		}
	}
}
