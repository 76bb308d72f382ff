/*
 * Exposes read-only GET endpoints under "groups/{id}" that answer membership questions and list or
 * count a group's direct users, direct members and managers. Each handler passes the path values
 * to GroupUserService. Boolean and count results are returned unchanged, and paged results are
 * mapped to PersonneMinimal or GroupMemberWithoutGroup DTOs through ReferentielMapper. directUsers
 * builds its own PageRequest from the page and size parameters, while directMembers and managers
 * take a Pageable that Spring resolves from the request.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.common.api.annotations.ApiPageable;
import fr.fenritix.referentiel.dto.GroupMemberWithoutGroup;
import fr.fenritix.referentiel.dto.PersonneMinimal;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.GroupUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Utilisateurs de groupe")
@RestController
@RequestMapping(value = "groups", produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
public class GroupUserController extends Controller {

	private static final Logger log = LoggerFactory.getLogger(GroupUserController.class);

	private final GroupUserService			groupUserService;
	private final ReferentielMapper			referentielMapper;

	/**
	 * Both collaborators come from Spring through the constructor and are kept as final fields.
	 */
	@Autowired
	public GroupUserController(GroupUserService groupUserService, ReferentielMapper referentielMapper) {
		this.referentielMapper = referentielMapper;
		this.groupUserService = groupUserService;
	}

	@ApiOperation("Indique si l'utilisateur appartient au groupe spécifié (ou ses sous-groupes)")
	@RequestMapping(value = "/{id}/hasUser/{userId}", method = RequestMethod.GET)
	public boolean hasUser(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@ApiParam(value = "userId", required = true) @PathVariable Long userId
	) {
		// The group id comes first and the user id second, the same order as in the path.
		return groupUserService.hasUser(id, userId);
	}

	@ApiOperation("Indique si le membre appartient au groupe spécifié (ou ses sous-groupes)")
	@RequestMapping(value = "/{id}/hasMember/{memberId}", method = RequestMethod.GET)
	public boolean hasMember(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@ApiParam(value = "memberId", required = true) @PathVariable Long memberId
	) {
		// Same shape as hasUser, but the second id is a member id and goes to hasMember.
		return groupUserService.hasMember(id, memberId);
	}

	@ApiOperation("Indique si l'entité du membre appartient au groupe spécifié (ou ses sous-groupes)")
	@RequestMapping(value = "/{id}/hasMember/{entityType}/{entityId}", method = RequestMethod.GET)
	public boolean hasMemberByEntity(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@ApiParam(value = "entityType", required = true) @PathVariable GroupMemberType entityType,
			@ApiParam(value = "entityId", required = true) @PathVariable Long entityId
	) {
		// The member is identified by the pair of entity type and entity id, not by a member id.
		return groupUserService.hasMemberByEntity(id, entityType, entityId);
	}

	@ApiOperation("Récupère les utilisateurs d'un groupe spécifique (utilisateurs directement membre du groupe)")
	@RequestMapping(value = "/{id}/directUsers", method = RequestMethod.GET)
	public Page<PersonneMinimal> directUsers(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@RequestParam(required = false, defaultValue = "0") Integer page,
			@RequestParam(required = false, defaultValue = "20") Integer size
	) {
		// These fallbacks match the request parameter defaults. Pages are zero-based, so page=2
		// and size=20 ask for elements 40 to 59.
		int iPage = Optional.ofNullable(page).orElse(0);
		int iSize = Optional.ofNullable(size).orElse(20);
		// PageRequest rejects a negative page or a size below 1 with IllegalArgumentException, so
		// such query values fail here. Each person on the page is reduced to PersonneMinimal.
		return groupUserService.directUsers(id, new PageRequest(iPage, iSize))
				.map(this.referentielMapper::toMinimal);
	}

	@ApiOperation("Indique le nombre d'utilisateurs d'un groupe spécifique (utilisateurs directement membre du groupe)")
	@RequestMapping(value = "/{id}/directUsers/count", method = RequestMethod.GET)
	public long directUsersCount(
			@ApiParam(value = "id", required = true) @PathVariable Long id
	) {
		// Returns the count as computed by the service, with no page loaded.
		return groupUserService.directUsersCount(id);
	}

	@ApiOperation("Indique si l'utilisateur appartient directement au groupe spécifié sauf les personnes sorties")
	@RequestMapping(value = "/{id}/hasDirectUser/{userId}", method = RequestMethod.GET)
	public boolean hasDirectUser(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@ApiParam(value = "userId", required = true) @PathVariable Long userId
	) {
		// Delegates to hasDirectUser, which this endpoint's description ties to leaving out people
		// who have left.
		return groupUserService.hasDirectUser(id, userId);
	}

	@ApiOperation("Indique si l'utilisateur appartient directement au groupe spécifié avec les personnes sorties")
	@RequestMapping(value = "/{id}/hasDirectUserFull/{userId}", method = RequestMethod.GET)
	public boolean hasDirectUserFull(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@ApiParam(value = "userId", required = true) @PathVariable Long userId
	) {
		// The endpoint path says "Full", but the call goes to hasDirectUserMemeSortie; searching
		// for one name will not find the other.
		return groupUserService.hasDirectUserMemeSortie(id, userId);
	}

	@ApiOperation("Récupère les membres d'un groupe spécifique (directement membre du groupe)")
	@RequestMapping(value = "/{id}/directMembers", method = RequestMethod.GET)
	@ApiPageable
	public Page<GroupMemberWithoutGroup> directMembers(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@ApiIgnore("https://github.com/springfox/springfox/issues/2623#issuecomment-414297583")
			Pageable pageable
	) {
		// Members are mapped with toWhithoutGroup (spelled this way in the mapper), which gives
		// the GroupMemberWithoutGroup type returned on the page.
		return groupUserService.directMembers(id, pageable).map(referentielMapper::toWhithoutGroup);
	}

	@ApiOperation("Indique le nombre de membres d'un groupe spécifique (directement membre du groupe)")
	@RequestMapping(value = "/{id}/directMembers/count", method = RequestMethod.GET)
	public long directMembersCount(
			@ApiParam(value = "id", required = true) @PathVariable Long id
	) {
		// Counts come straight from the service, without building a Pageable.
		return groupUserService.directMembersCount(id);
	}

	@ApiOperation("Indique si le membre appartient au groupe spécifié (directement membre du groupe)")
	@RequestMapping(value = "/{id}/hasDirectMember/{memberId}", method = RequestMethod.GET)
	public boolean hasDirectMember(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@ApiParam(value = "memberId", required = true) @PathVariable Long memberId
	) {
		// The direct variant of hasMember, going to a separate service method.
		return groupUserService.hasDirectMember(id, memberId);
	}

	@ApiOperation("Indique si l'entité du membre appartient au groupe spécifié (directement membre du groupe)")
	@RequestMapping(value = "/{id}/hasDirectMember/{entityType}/{entityId}", method = RequestMethod.GET)
	public boolean hasDirectMemberByEntity(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@ApiParam(value = "entityType", required = true) @PathVariable GroupMemberType entityType,
			@ApiParam(value = "entityId", required = true) @PathVariable Long entityId
	) {
		// The direct variant of hasMemberByEntity, taking the same entity type and id pair.
		return groupUserService.hasDirectMemberByEntity(id, entityType, entityId);
	}

	@ApiOperation("Récupère les gestionnaires d'un groupe spécifique")
	@RequestMapping(value = "/{id}/managers", method = RequestMethod.GET)
	@ApiPageable
	public Page<GroupMemberWithoutGroup> managers(
			@ApiParam(value = "id", required = true) @PathVariable Long id,
			@ApiIgnore("https://github.com/springfox/springfox/issues/2623#issuecomment-414297583")
			Pageable pageable
	) {
		// Managers are paged and mapped the same way as directMembers, only through a different
		// service query.
		return groupUserService.managers(id, pageable).map(referentielMapper::toWhithoutGroup);
	}

	@ApiOperation("Indique le nombre de gestionnaires d'un groupe spécifique")
	@RequestMapping(value = "/{id}/managers/count", method = RequestMethod.GET)
	public long managersCount(
			@ApiParam(value = "id", required = true) @PathVariable Long id
	) {
		// The long is returned as is.
		return groupUserService.managersCount(id);
	}
}
