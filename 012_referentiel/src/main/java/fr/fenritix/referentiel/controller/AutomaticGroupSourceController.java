/*
 * Lists candidate sources that an automatic group of a given type could draw its users from. The
 * type in the path selects a type-specific IGroupAutoSourceService through
 * GroupAutoService.getSourceService. That service searches by the name parameter, and the results
 * are then sorted by display name and converted to AutomaticGroupSource DTOs.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.dto.AutomaticGroupSource;
import fr.fenritix.referentiel.entity.groupe.GroupAutoSourceType;
import fr.fenritix.referentiel.entity.groupe.IGroupAutoSource;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.entity.GroupAutoService;
import fr.fenritix.referentiel.services.entity.IGroupAutoSourceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Source de groupe automatique")
@RestController
@RequestMapping(value = "automaticgroups/sources", produces = "application/json;charset=UTF-8")
public class AutomaticGroupSourceController extends Controller {

    private final GroupAutoService groupAutoService;

    private final ReferentielMapper referentielMapper;

    @Autowired
    public AutomaticGroupSourceController(GroupAutoService groupAutoService, ReferentielMapper referentielMapper) {
        this.groupAutoService = groupAutoService;
        this.referentielMapper = referentielMapper;
    }

    @ApiOperation("Récupère la liste des sources éligibles correspondants au nom recherché pour un type de groupe automatique donné")
    @RequestMapping(value = "eligible/{type}", method = RequestMethod.GET)
    public List<AutomaticGroupSource> eligible(@ApiParam(value = "type", required = true) @PathVariable GroupAutoSourceType type, @RequestParam String name) {
        // Wildcard element type, because the concrete source entity depends on the type. Only
        // IGroupAutoSource members such as getDisplayName are used below.
        IGroupAutoSourceService<? extends IGroupAutoSource> service = groupAutoService.getSourceService(type);
        return service.groupAutoEligibleSearch(name)
                .stream()
                .sorted((a, b) -> a.getDisplayName().compareToIgnoreCase(b.getDisplayName()))
                .map(referentielMapper::to).collect(Collectors.toList());
    }
}
