/*
 * Exposes parameter reference data over HTTP under the parametres path. Each handler passes its
 * path and query values to ParametreService and converts what comes back to Parametre DTOs with
 * ReferentielMapper::to. Lookups are offered by free-text search with paging, by type alone, by
 * type and id, by type and a list of ids, and by type and code. The only state is the two
 * collaborators injected through the constructor, and no handler depends on another being called
 * first.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.common.api.annotations.ApiPageable;
import fr.fenritix.referentiel.constante.TypeParametre;
import fr.fenritix.referentiel.dto.Parametre;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.entity.ParametreService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Lets browsers cache a cross-origin preflight answer for 3600 seconds, an hour, before asking
 * again.
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Paramètre")
@RestController
@RequestMapping("parametres")
public class ParametresController extends Controller {

    /**
     * Both collaborators are final and set once by constructor injection, so every request shares
     * the same instances.
     */
    private final ParametreService parametreService;
    private final ReferentielMapper referentielMapper;

    @Autowired
    public ParametresController(ParametreService parametreService, ReferentielMapper referentielMapper) {
        this.parametreService = parametreService;
        this.referentielMapper = referentielMapper;
    }

    @ApiOperation("Récupère la liste des paramètres correspondants à la recherche")
    @RequestMapping(value = "", method = RequestMethod.GET)
    @ApiPageable
    public Page<Parametre> search(@RequestParam String search, @ApiIgnore("https://github.com/springfox/springfox/issues/2623#issuecomment-414297583") Pageable pageable) {
        // Page.map converts only the content and keeps the page number, size and total count. The
        // search parameter is required, so a request without it fails binding.
        return parametreService.paginatedSearch(search, pageable).map(referentielMapper::to);
    }

    @ApiOperation(value = "Retourne la liste des paramètres correspondant aux criteres")
    @RequestMapping(value = "{typeParametre}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public Collection<Parametre> parametresParType(@ApiParam(value = "TypeEntite de paramètres", required = true) @PathVariable TypeParametre typeParametre) {
        // Spring turns the path segment into the TypeParametre constant with that name. A segment
        // that matches no constant fails conversion before this method runs. The result keeps the
        // order in which the service's collection iterates.
        return parametreService.parametres(typeParametre).stream().map(referentielMapper::to).collect(Collectors.toList());
    }

    @ApiOperation(value = "Retourne le paramètre correspondant aux criteres")
    @RequestMapping(value = "{typeParametre}/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public Parametre parametresParTypeParId(@ApiParam(value = "TypeEntite de paramètres", required = true) @PathVariable TypeParametre typeParametre,
                                            @ApiParam(value = "Id du paramètre", required = true) @PathVariable Long id) {
        // The id segment must parse as a Long, so a request like parametres/X/abc is rejected
        // during binding.
        return referentielMapper.to(parametreService.parametre(typeParametre, id));
    }

    @ApiOperation(value = "Retourne les parametres correspondant aux criteres")
    @RequestMapping(value = "{typeParametre}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public Collection<Parametre> parametresParTypeParIds(@ApiParam(value = "TypeEntite de paramètres", required = true) @PathVariable TypeParametre typeParametre,
                                                         @ApiParam(value = "Ids du paramètre", required = true) @RequestParam List<Long> ids) {
        // Shares the one-segment path of the GET list route and differs only by method. The ids
        // come from request parameters, such as ids=1&ids=2 or ids=1,2, both bound to [1, 2].
        return parametreService.parametres(typeParametre, ids).stream().map(referentielMapper::to).collect(Collectors.toList());
    }

    @ApiOperation(value = "Retourne le paramètre correspondant aux critères")
    @RequestMapping(value = "{typeParametre}/code/{code}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_UTF8_VALUE)
    public Parametre parametresParTypeParCode(@ApiParam(value = "TypeEntite de paramètres", required = true) @PathVariable TypeParametre typeParametre,
                                              @ApiParam(value = "Code du paramètre", required = true) @PathVariable String code) {
        // The literal code segment makes this a three-segment path, so it never overlaps the
        // two-segment type-and-id route.
        return referentielMapper.to(parametreService.parametre(typeParametre, code));
    }

}
