/*
 * Exposes the REST endpoints under "groupmembers" for searching, reading, creating, updating,
 * patching and deleting group members, for listing member types and roles, and for running the
 * EGLG group update. Each handler delegates to GroupMemberService and turns the returned entity
 * into a GroupMember DTO through ReferentielMapper. Create and update both pass through
 * checkArguments, and patch runs its own author check, before the service is reached. A failing
 * Preconditions check throws IllegalArgumentException, so the service is never called. The EGLG
 * update alone catches every exception and reports the failure in its StatusResponse.
 */
package fr.fenritix.referentiel.controller;

import com.google.common.base.Preconditions;

import fr.fenritix.common.api.annotations.ApiPageable;
import fr.fenritix.referentiel.StatusResponse;
import fr.fenritix.referentiel.TypeStatus;
import fr.fenritix.referentiel.constante.GroupMemberRole;
import fr.fenritix.referentiel.dto.GroupMember;
import fr.fenritix.referentiel.dto.request.group.member.CreateGroupMemberBody;
import fr.fenritix.referentiel.dto.request.group.member.GroupMemberRequestBody;
import fr.fenritix.referentiel.dto.request.group.member.PatchGroupMemberBody;
import fr.fenritix.referentiel.dto.request.group.member.UpdateGroupMemberBody;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.mapper.personne.PersonneMappingTarget;
import fr.fenritix.referentiel.repository.GroupMemberRepository;
import fr.fenritix.referentiel.repository.GroupRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;
import fr.fenritix.referentiel.services.entity.GoogleEventService;
import fr.fenritix.referentiel.services.entity.GroupMemberService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.util.StopWatch;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Browsers may cache the CORS preflight answer for 3600 seconds, that is one hour, before asking
 * again.
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Membre de groupe")
@RestController
@RequestMapping(value = "groupmembers", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
public class GroupMemberController extends Controller {
	private static final Logger log = LoggerFactory.getLogger(GroupMemberController.class);

	private final GroupMemberService		groupMemberService;
	private final ReferentielMapper			referentielMapper;
	private final GroupRepository			groupRepository;
	private final PersonneRepository		personneRepository;
	private final GoogleEventService		googleEventService;
	private final GroupMemberRepository		groupMemberRepository;

	/**
	 * Spring injects every collaborator here, and each is kept in a final field for the life of
	 * the bean.
	 */
	@Autowired
	public GroupMemberController(GroupMemberService groupMemberService, ReferentielMapper referentielMapper, GroupRepository groupRepository, PersonneRepository personneRepository, GoogleEventService googleEventService, GroupMemberRepository groupMemberRepository) {
		this.groupMemberService = groupMemberService;
		this.referentielMapper = referentielMapper;
		this.groupRepository = groupRepository;
		this.personneRepository = personneRepository;
		this.googleEventService = googleEventService;
		this.groupMemberRepository = groupMemberRepository;
	}

	@ApiOperation("Récupère la liste des membres de groupes correspondants à la recherche")
	@RequestMapping(value = "", method = RequestMethod.GET)
	@ApiPageable
	public Page<GroupMember> search(
			@RequestParam String search,
		    @ApiIgnore("https://github.com/springfox/springfox/issues/2623#issuecomment-414297583")
			Pageable pageable
	) {
		// Page.map converts each element and keeps the paging metadata, so the total count and
		// page number stay those computed by the service search.
		return this.groupMemberService.paginatedSearch(search, pageable).map(referentielMapper::to);
	}

	@ApiOperation("Récupère un membre de groupe spécifique")
	@RequestMapping(value = "/{id}", method = RequestMethod.GET)
	public GroupMember get(
			@ApiParam(value = "id", required = true) @PathVariable Long id
	) {
		// The entity comes from the service lookup, and the mapper converts it into the
		// GroupMember returned as JSON.
		return this.referentielMapper.to(this.groupMemberService.get(id));
	}

	@ApiOperation("Détecte si un membre de groupe spécifique existe ou non")
	@RequestMapping(value = "/{id}/exists", method = RequestMethod.GET)
	public boolean exists(
			@ApiParam(value = "id", required = true) @PathVariable Long id
	) {
		// The boolean is returned as is, without loading or mapping the member.
		return this.groupMemberService.exists(id);
	}

	@ApiOperation("Crée un membre de groupe")
	@RequestMapping(value = "", method = RequestMethod.POST)
	public GroupMember create(@RequestBody CreateGroupMemberBody body) {
		// Validation runs first, so a body without an author or a role never reaches the service
		// and the caller gets the IllegalArgumentException instead.
		checkArguments(body);
		return referentielMapper.to(this.groupMemberService.create(body));
	}

	@ApiOperation("Met à jour un membre de groupe spécifique")
	@RequestMapping(value = "/{id}", method = RequestMethod.PUT)
	public GroupMember update(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@RequestBody UpdateGroupMemberBody body
	) {
		// Same checks as create, run before the id is used.
		checkArguments(body);
		return referentielMapper.to(this.groupMemberService.update(id, body));
	}

	@ApiOperation(value = "Met à jour seulement les champs renseignés d'un membre de groupe spécifique", notes = "Les valeurs 'null' sont considérées comme non renseignées pour l'API. Si vous souhaitez changer une valeur en 'null', utilisez la méthode PUT.")
	@RequestMapping(value = "/{id}", method = RequestMethod.PATCH)
	public GroupMember patch(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@RequestBody PatchGroupMemberBody body
	) {
		// Only the author is required here; a null role is not rejected, unlike in checkArguments.
		Preconditions.checkArgument(body.getNEC011Auteur() != null, "L'id de l'auteur est obligatoire (NEC011Auteur)");
		return referentielMapper.to(this.groupMemberService.patch(id, body));
	}

	@ApiOperation("Supprime un membre de groupe spécifique")
	@RequestMapping(value = "/{id}", method = RequestMethod.DELETE)
	public void delete(
			@ApiParam(value = "id", required = true) @PathVariable Long id
	) {
		this.groupMemberService.delete(id);
	}

	@ApiOperation("Récupère la liste des types de membres de groupes existants")
	@RequestMapping(value = "types", method = RequestMethod.GET)
	public GroupMemberType[] types() {
		// values() returns the constants in declaration order, so clients see them in that order.
		return GroupMemberType.values();
	}

	@ApiOperation("Récupère la liste des roles de membres de groupes existants")
	@RequestMapping(value = "roles", method = RequestMethod.GET)
	public GroupMemberRole[] roles() {
		return GroupMemberRole.values();
	}

	/**
	 * Takes the shared GroupMemberRequestBody type so create and update bodies go through the same
	 * rules; the author is checked first, so a body missing both fields reports only the author
	 * message.
	 */
	private void checkArguments(GroupMemberRequestBody body) {
		Preconditions.checkArgument(body.getNEC011Auteur() != null, "L'id de l'auteur est obligatoire (NEC011Auteur)");
		Preconditions.checkArgument(body.getRole()          != null, "Le role est obligatoire pour un membre de groupe");
	}
	
	/**
	 * A GET triggers the processing; defaultValue only fills in the Swagger documentation, and the
	 * path variable is still required.
	 */
	@ApiOperation("Traitement de mise à jour du groupe EGLG")
	@RequestMapping(value = "/{idGroupe}/majgroupeeglg", method = RequestMethod.GET)
	public StatusResponse majGroupeEglg(
			@ApiParam(value = "idGroupe", defaultValue = "128", required = true) @PathVariable Long idGroupe
	) {
		// The timing covers only the service call and is logged at debug level only when the call
		// returns normally.
		StopWatch stopWatch = new StopWatch();
		PersonneMappingTarget		personneMappingTarget	= new PersonneMappingTarget();
		// The service receives this list and the mapping target by reference, so any messages it
		// added before failing are still present in the catch block.
		List<String> arrRetour = new ArrayList<>();
		
		try {
			stopWatch.start("Insert");

			StatusResponse retour = groupMemberService.majGroupeEglg(idGroupe, personneMappingTarget, arrRetour);
			
			stopWatch.stop();
			log.debug(stopWatch.prettyPrint());

			return retour;
		} catch (Exception e) {
			arrRetour.add("FATAL#Erreur lors du traitement. Le groupe EGLG n'a pas été mis à jour.");
			// The list goes through the mapping target and is read back from it to fill the
			// erreurs of the response.
			personneMappingTarget.setErreurList(arrRetour);
			return StatusResponse.builder()
			.status(TypeStatus.KO)
			.erreurs(personneMappingTarget.getErreurList())
			.build();
		}
	}
}
