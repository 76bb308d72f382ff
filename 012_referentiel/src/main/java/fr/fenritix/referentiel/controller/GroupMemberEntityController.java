/*
 * Serves one lookup under "groupmembers/entities": it picks the IGroupMemberEntityService that
 * handles the requested GroupMemberType and returns the entities matching a name.
 * GroupMemberService resolves the type-specific service, and ReferentielMapper turns each
 * IGroupMember result into a GroupMemberEntity DTO.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.dto.GroupMemberEntity;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.entity.groupe.IGroupMember;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.entity.GroupMemberService;
import fr.fenritix.referentiel.services.entity.IGroupMemberEntityService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Membre de groupe")
@RestController
@RequestMapping(value = "groupmembers/entities", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
public class GroupMemberEntityController extends Controller {

	private final GroupMemberService	groupMemberService;
	private final ReferentielMapper		referentielMapper;

	@Autowired
	public GroupMemberEntityController(GroupMemberService groupMemberService, ReferentielMapper referentielMapper) {
		this.groupMemberService = groupMemberService;
		this.referentielMapper = referentielMapper;
	}

	@ApiOperation("Récupère la liste des membres éligibles correspondants au nom recherché pour un type de membre donné")
	@RequestMapping(value = "eligible/{type}", method = RequestMethod.GET)
	public List<GroupMemberEntity> eligible(
			@ApiParam(value = "type", required = true) @PathVariable GroupMemberType type,
			@RequestParam String name
	) {
		// The wildcard type is needed because each member type has its own entity class, and the
		// mapper only relies on the shared IGroupMember contract.
		IGroupMemberEntityService<? extends IGroupMember> groupMemberEntityService = groupMemberService.getEntityService(type);
		// The whole result list is mapped in the service's order, with no paging, so its size
		// depends only on the search.
		return groupMemberEntityService.groupMemberEligibleSearch(name).stream()
				.map(referentielMapper::to)
				.collect(Collectors.toList());
	}
}
