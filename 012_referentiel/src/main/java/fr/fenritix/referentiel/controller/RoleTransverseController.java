/*
 * Accepts a posted PersonneRoleFiltre on "roleTransverse/list" and passes its five criteria to
 * PersonneRoleTransverseService.listByIds. Each returned item is then mapped to a
 * PersonneRoleApplicationDto with ReferentielMapper. Both collaborators arrive through the
 * constructor and are only read after it.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.dto.droitpersonne.PersonneRoleApplicationDto;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneRoleFiltre;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.droitpersonne.PersonneRoleTransverseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Role transverse")
@RestController
@RequestMapping("roleTransverse")
public class RoleTransverseController extends Controller {

	private PersonneRoleTransverseService personneRoleTransverseService;
	private ReferentielMapper referentielMapper;

	@Autowired
	public RoleTransverseController(PersonneRoleTransverseService personneRoleTransverseService, ReferentielMapper referentielMapper) {
		this.personneRoleTransverseService = personneRoleTransverseService;
		this.referentielMapper = referentielMapper;
	}

	/**
	 * Also grouped under the Personne tag in the API documentation.
	 */
	@ApiOperation(value = "Liste des roles transverses filtrés", tags = "Personne")
	@RequestMapping(value = "list", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
	public List<PersonneRoleApplicationDto> listByIds(@RequestBody PersonneRoleFiltre filtre) {
		// The criteria go in a fixed order (user, application, person, entity, role), which must
		// line up with the service's parameter order. The stream keeps the service's ordering, and
		// an empty result becomes an empty list.
		return personneRoleTransverseService
				.listByIds(filtre.getUtilisateurId(), filtre.getApplicationId(), filtre.getPersonneId(), filtre.getEntiteId(), filtre.getRoleId()).stream()
				.map(referentielMapper::to)
				.collect(Collectors.toList());
	}

}
