/*
 * Reads companies under "societes" by type in four ways: one by type and id, all of a type
 * filtered by an active flag, those of a type whose ids are posted as a JSON list, and every
 * company with no filter. Each handler forwards its arguments to SocieteService unchanged and
 * returns the result. Three handlers share the Java name societes, and Spring tells them apart by
 * path and HTTP method, not by name.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.constante.TypeSociete;
import fr.fenritix.referentiel.dto.Societe;
import fr.fenritix.referentiel.services.SocieteService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Lets browsers cache the cross-origin preflight for 3600 seconds.
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Société")
@RestController
@RequestMapping("societes")
public class SocieteController extends Controller {

	@Autowired
	private SocieteService societeService;

	/**
	 * Spring converts the first path segment to a TypeSociete before the call. A segment that
	 * cannot be converted ends the request before the service runs.
	 */
	@ApiOperation("Retourne la societe active correspondant aux criteres")
	@RequestMapping(value = "{typeSociete}/{id}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
	public Societe societe(
			@ApiParam(value = "TypeSociete Societe/Filiale/SEP/SCI/ETS", required = true) @PathVariable TypeSociete typeSociete,
			@ApiParam(value = "Identifiant Societe", required = true) @PathVariable Long id) {
		return societeService.societe(typeSociete, id);
	}

	@ApiOperation("Retourne les societes actives correspondant aux criteres")
	@RequestMapping(value = "{typeSociete}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
	public Collection<Societe> societes(
			@ApiParam(value = "TypeSociete Societe/Filiale/SEP/SCI/ETS", required = true) @PathVariable TypeSociete typeSociete,
			@ApiParam(value = "Active", required = false, defaultValue = "true") @RequestParam(required = false, defaultValue = "true") Boolean active) {
		return societeService.societes(typeSociete, active);
	}

	/**
	 * Shares the "{typeSociete}" path with the GET above, and only POST requests route here, with
	 * a body such as [12, 15].
	 */
	@ApiOperation("Retourne les societes actives correspondant aux criteres")
	@RequestMapping(value = "{typeSociete}", method = RequestMethod.POST, consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
	public Collection<Societe> societes(
			@ApiParam(value = "TypeSociete Societe/Filiale/SEP/SCI/ETS", required = true) @PathVariable TypeSociete typeSociete,
			@ApiParam(value = "Ids des societes (json)", required = true) @RequestBody List<Long> societeIds) {
		return societeService.societes(typeSociete, societeIds);
	}

	@ApiOperation("Retourne toutes les societes")
	@RequestMapping(value = "", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
	public Collection<Societe> societes() {
		return societeService.societes();
	}

}
