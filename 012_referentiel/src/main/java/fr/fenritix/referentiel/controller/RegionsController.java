/*
 * Exposes one read-only endpoint, GET on "regions", which returns the region collection from
 * RegionService unchanged as UTF-8 JSON.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.dto.Region;
import fr.fenritix.referentiel.services.RegionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Région")
@RestController
@RequestMapping("regions")
public class RegionsController extends Controller {

	/**
	 * Field injection: Spring sets the service after construction, not through a constructor.
	 */
	@Autowired
	private RegionService regionService;

	@ApiOperation("Retourne toutes les Régions")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
	public Collection<Region> regions() {
		// No paging or filtering, so the whole collection the service returns goes into one
		// response.
		return regionService.regions();
	}

}
