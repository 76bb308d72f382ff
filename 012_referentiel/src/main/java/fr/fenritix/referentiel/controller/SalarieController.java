/*
 * Reads and writes employee records under "salarie": one person by id, a paged list, and an
 * add-or-update from a posted SalarieSave. Reads pass service entities through SalarieMapper to
 * UtilisateurSI. The write checks the RH block, maps the DTO to a T011Personne entity, saves it,
 * and maps the saved result to a PersonneOperationResultatDto.
 */
package fr.fenritix.referentiel.controller;

import com.google.common.base.Preconditions;

import fr.fenritix.referentiel.dto.salarie.PersonneOperationResultatDto;
import fr.fenritix.referentiel.dto.salarie.SalarieSave;
import fr.fenritix.referentiel.dto.salarie.UtilisateurSI;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.mapper.SalarieMapper;
import fr.fenritix.referentiel.services.salarie.SalarieService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "Salarié")
@RestController
@RequestMapping("salarie")
public class SalarieController extends Controller {

	@Autowired
	private SalarieService salarieService;
	@Autowired
	private SalarieMapper salarieMapper;

	@ApiOperation("Récupération d'un utilisateur du SI avec ces applications/profils/fonctions associées")
	@RequestMapping(value = "{id}", method = RequestMethod.GET)
	public @ResponseBody UtilisateurSI getUtilisateurSI(@PathVariable long id) {
		return salarieMapper.to(salarieService.getPersonne(id));
	}

	@ApiOperation("Récupération de tous les utilisateurs du SI")
	@RequestMapping(method = RequestMethod.GET)
	public @ResponseBody List<UtilisateurSI> getUtilisateurSIList(@RequestParam(value = "page", required = false) Integer page,
			@RequestParam(value = "size", required = false) Integer size, @RequestParam(value = "sort", required = false) String sort) {
		// Missing paging parameters get defaults: page 0, a size from getPersonneSize(), and sort
		// "id". A bare GET therefore becomes getPersonneList(0, getPersonneSize(), "id").
		if (page == null) {
			page = 0;
		}
		if (size == null) {
			size = salarieService.getPersonneSize();
		}
		// isEmpty catches both null and "", so ?sort= with no value still falls back to "id".
		if (StringUtils.isEmpty(sort)) {
			sort = "id";
		}
		// A size of 0, whether passed in or returned by getPersonneSize(), is sent as 1, so the
		// service never receives a zero page size.
		return salarieService.getPersonneList(page, (size == 0) ? 1 : size, sort).stream().map(salarieMapper::to).collect(Collectors.toList());
	}

	@ApiOperation("Ajout ou mise à jour d'un salarié (T011 + T012)")
	@RequestMapping(method = RequestMethod.POST)
	public @ResponseBody PersonneOperationResultatDto savePersonne(@RequestBody SalarieSave salarieSave) {
		// The checks must stay in this order because the later ones call getSalarieRH(). With a
		// null RH block, the first check throws IllegalArgumentException before any getter can
		// throw NullPointerException. For a non-String object, isEmpty only tests for null.
		Preconditions.checkArgument(!StringUtils.isEmpty(salarieSave.getSalarieRH()), "Les informations RH sont obligatoires");
		Preconditions.checkArgument(!StringUtils.isEmpty(salarieSave.getSalarieRH().getCodeRh()), "Le matricule est obligatoire");
		Preconditions.checkArgument(!StringUtils.isEmpty(salarieSave.getSalarieRH().getCodePopulation()), "Le code population est obligatoire");
		T011Personne personne = salarieMapper.to(salarieSave);
		return salarieMapper.to(salarieService.save(personne));
	}

}
