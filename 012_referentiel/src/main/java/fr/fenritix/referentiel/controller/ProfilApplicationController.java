/*
 * Serves profile-per-application data under the "profilParApplication" path: one profile looked up
 * by code and application id, and two lists of person/profile rights. One list is filtered by a
 * posted body, the other by path ids. Each endpoint passes its inputs to one injected service and
 * turns the returned objects into DTOs with the shared ReferentielMapper, whose overloaded to
 * methods pick the target type from the argument type. The constructor sets the services in final
 * fields, so they cannot be replaced after creation.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.dto.ApplicationProfil;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneProfilApplicationDto;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneProfilApplicationFiltre;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.droitpersonne.ProfilApplicationService;
import fr.fenritix.referentiel.services.entity.ProfilAppliAccessService;
import fr.fenritix.referentiel.services.entity.ProfilAppliService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * maxAge lets browsers reuse a cross-origin preflight answer for 3600 seconds, one hour.
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Profil application")
@RestController
@RequestMapping("profilParApplication")
public class ProfilApplicationController extends Controller {

	private final ProfilAppliService profilAppliService;
	private final ProfilAppliAccessService profilAppliAccessService;
	private final ReferentielMapper referentielMapper;
	private final ProfilApplicationService profilApplicationService;

	@Autowired
	public ProfilApplicationController(ProfilAppliService profilAppliService, ProfilAppliAccessService profilAppliAccessService, ReferentielMapper referentielMapper,
									   ProfilApplicationService profilApplicationService) {
		this.profilAppliService = profilAppliService;
		this.profilAppliAccessService = profilAppliAccessService;
		this.referentielMapper = referentielMapper;
		this.profilApplicationService = profilApplicationService;
	}

	@ApiOperation("Récupère un profil application spécifique")
	@RequestMapping(value = "code/{code}/appli/{appliId}", method = RequestMethod.GET)
	public ApplicationProfil get(@ApiParam(value = "code", required = true) @PathVariable String code, @ApiParam(value = "appliId", required = true) @PathVariable Long appliId) {
		// Both keys are needed for the lookup: GET code/ADMIN/appli/7 calls get("ADMIN", 7), and
		// the mapper turns that result into an ApplicationProfil.
		return referentielMapper.to(profilAppliService.get(code, appliId));
	}

	@ApiOperation(value = "Post pour une personne application/profil", tags = "Personne")
	@RequestMapping(value = "list", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
	public List<PersonneProfilApplicationDto> listByIds(@RequestBody PersonneProfilApplicationFiltre filtre) {
		// The four filter fields go in positionally (user, application, person, profile code), so
		// this order must match the service's parameter order. Each result is mapped into a new
		// list, and an empty result gives an empty JSON array.
		return profilApplicationService.listByIds(filtre.getUtilisateurId(), filtre.getApplicationId(), filtre.getPersonneId(), filtre.getProfilCode()).stream()
				.map(referentielMapper::to).collect(Collectors.toList());
	}

	@ApiOperation(value = "Récupère les accès profils d'une personne pour une application spécifique", tags = "Personne")
	@RequestMapping(value = "personne/{personneId}/appli/{appliId}/access", method = RequestMethod.GET)
	public List<PersonneProfilApplicationDto> findPersonneAppliProfil(@ApiParam(value = "personneId", required = true) @PathVariable Long personneId,
			@ApiParam(value = "appliId", required = true) @PathVariable Long appliId) {
		// Reads through the access service instead of profilApplicationService, yet yields the
		// same DTO type as the list endpoint, so clients can handle both responses alike.
		return profilAppliAccessService.findByPersonneIdAndAppliId(personneId, appliId).stream().map(referentielMapper::to).collect(Collectors.toList());
	}

}
