/*
 * REST endpoints under groups/ for searching, reading, testing, creating, updating, patching and
 * deleting AD groups. Handlers that take a body first check it with Guava Preconditions, which
 * throw IllegalArgumentException before the service is reached, so an invalid request changes
 * nothing. Each handler then delegates to GroupADService, and returned entities are converted to
 * the ADGroup DTO through ReferentielMapper.
 */
package fr.fenritix.referentiel.controller;

import com.google.common.base.Preconditions;

import fr.fenritix.common.api.annotations.ApiPageable;
import fr.fenritix.referentiel.dto.ADGroup;
import fr.fenritix.referentiel.dto.request.group.ad.CreateGroupADBody;
import fr.fenritix.referentiel.dto.request.group.ad.GroupADRequestBody;
import fr.fenritix.referentiel.dto.request.group.ad.PatchGroupADBody;
import fr.fenritix.referentiel.dto.request.group.ad.UpdateGroupADBody;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.entity.GroupADService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Browsers may cache the CORS preflight answer for 3600 seconds, one hour.
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Groupe AD")
@RestController
@RequestMapping(value = "groups", produces = "application/json;charset=UTF-8")
public class ADGroupController extends Controller {

	/**
	 * Both collaborators are final and set once by constructor injection.
	 */
	private final GroupADService groupADService;
	private final ReferentielMapper referentielMapper;

	@Autowired
	public ADGroupController(GroupADService groupADService, ReferentielMapper referentielMapper) {
		this.groupADService = groupADService;
		this.referentielMapper = referentielMapper;
	}

	@ApiOperation(value = "Récupère la liste des groupes AD correspondants à la recherche")
	@RequestMapping(value = "ad", method = RequestMethod.GET)
	@ApiPageable
	public Page<ADGroup> search(
			@RequestParam String search,
			@ApiIgnore("https://github.com/springfox/springfox/issues/2623#issuecomment-414297583") Pageable pageable
	) {
		// Page.map converts each element through the mapper while keeping the page number, size
		// and total count of the service's result.
		return this.groupADService.paginatedSearch(search, pageable).map(this.referentielMapper::to);
	}

	@ApiOperation(value = "Récupère un groupe AD spécifique")
	@RequestMapping(value = "{id}/ad", method = RequestMethod.GET)
	public ADGroup get(
			@ApiParam(value = "id", required = true) @PathVariable Long id
	) {
		// Maps whatever groupADService.get returns; what happens for an unknown id is left to that
		// service.
		return this.referentielMapper.to(this.groupADService.get(id));
	}

	@ApiOperation(value = "Détecte si un groupe AD spécifique existe ou non")
	@RequestMapping(value = "{id}/ad/exists", method = RequestMethod.GET)
	public boolean exists(
			@ApiParam(value = "id", required = true) @PathVariable Long id
	) {
		return this.groupADService.exists(id);
	}

	@ApiOperation(value = "Crée un groupe AD")
	@RequestMapping(value = "{groupId}/ad", method = RequestMethod.POST)
	public ADGroup create(
			@ApiParam(value = "groupId", required = true) @PathVariable Long groupId,
			@RequestBody CreateGroupADBody body
	) {
		// The author is checked first and the login second, so a body missing both reports only
		// the author message.
		checkArguments(body);
		Preconditions.checkArgument(body.getLoginAD() != null, "Le login est obligatoire pour la création d'un groupe AD");
		return this.referentielMapper.to(this.groupADService.create(groupId, body));
	}

	@ApiOperation(value = "Met à jour un groupe AD spécifique")
	@RequestMapping(value = "{id}/ad", method = RequestMethod.PUT)
	public ADGroup update(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@RequestBody UpdateGroupADBody body
	) {
		// Update requires only the author; unlike create, the login is not checked here.
		checkArguments(body);
		return this.referentielMapper.to(this.groupADService.update(id, body));
	}

	@ApiOperation(
			value = "Met à jour seulement les champs renseignés d'un groupe AD spécifique",
			notes = "Les valeurs 'null' sont considérées comme non renseignées pour l'API. Si vous souhaitez changer une valeur en 'null', utilisez la méthode PUT.")
	@RequestMapping(value = "{id}/ad", method = RequestMethod.PATCH)
	public ADGroup patch(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@RequestBody PatchGroupADBody body
	) {
		// PatchGroupADBody is checked inline with the same author rule that checkArguments applies
		// to create and update bodies.
		Preconditions.checkArgument(body.getNEC011Auteur() != null, "L'id de l'auteur est obligatoire (NEC011Auteur)");
		return this.referentielMapper.to(this.groupADService.patch(id, body));
	}

	@ApiOperation(value = "Supprime un groupe AD spécifique")
	@RequestMapping(value = "{id}/ad", method = RequestMethod.DELETE)
	public void delete(
			@ApiParam(value = "id", required = true) @PathVariable Long id
	) {
		// Returns no body; the response relies on Spring's default status for a void handler.
		this.groupADService.delete(id);
	}

	/**
	 * Shared by create and update. It throws IllegalArgumentException carrying the given message
	 * when the author id is null.
	 */
	private void checkArguments(GroupADRequestBody body) {
		Preconditions.checkArgument(body.getNEC011Auteur() != null, "L'id de l'auteur est obligatoire (NEC011Auteur)");
	}

}
