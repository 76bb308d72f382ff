/*
 * REST endpoints under automaticgroups for searching, reading, checking and creating automatic
 * groups, and for listing their source types. Each handler delegates to GroupAutoService. When the
 * service returns groups, they are converted to the AutomaticGroup DTO through
 * ReferentielMapper.to, so entities are not returned directly. Creation validates the request body
 * with Guava checkArgument before the service is called. The enum editors registered by the
 * inherited Controller.initBinder apply to every handler here.
 */
package fr.fenritix.referentiel.controller;

import static com.google.common.base.Preconditions.checkArgument;

import fr.fenritix.common.api.annotations.ApiPageable;
import fr.fenritix.referentiel.dto.AutomaticGroup;
import fr.fenritix.referentiel.dto.request.group.automatic.CreateAutomaticGroupBody;
import fr.fenritix.referentiel.entity.groupe.GroupAutoSourceType;
import fr.fenritix.referentiel.entity.groupe.T023GroupAuto;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.entity.GroupAutoService;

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
 * Browsers may cache the CORS preflight answer for 3600 seconds before asking again.
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Groupe automatique")
@RestController
@RequestMapping(value = "automaticgroups", produces = "application/json;charset=UTF-8")
public class AutomaticGroupController extends Controller {

    /**
     * Shared Swagger note for every operation. It works as an annotation attribute because a final
     * String initialised from literal concatenation is a compile-time constant.
     */
    private final String SWAGGER_NOTE = "Un groupe automatique est un groupe ayant des utilisateurs provenant d'une source tierce. " +
                                        "La liste de ses utilisateurs est donc dynamique et non dépendante du groupe directement, " +
                                        "hormis les membres ajoutés manuellement.";

    private final GroupAutoService groupAutoService;

    private final ReferentielMapper referentielMapper;

    @Autowired
    public AutomaticGroupController(GroupAutoService groupAutoService, ReferentielMapper referentielMapper) {
        this.groupAutoService = groupAutoService;
        this.referentielMapper = referentielMapper;
    }

    /**
     * The Pageable is hidden from Swagger by ApiIgnore and documented through ApiPageable instead.
     */
    @ApiOperation(value = "Récupère la liste des groupes automatiques correspondants à la recherche", notes = SWAGGER_NOTE)
    @RequestMapping(value = "", method = RequestMethod.GET)
    @ApiPageable
    public Page<AutomaticGroup> search(@RequestParam String search, @ApiIgnore("https://github.com/springfox/springfox/issues/2623#issuecomment-414297583") Pageable pageable) {
        // Page.map converts each entity to its DTO while keeping total count, page number and
        // size, so clients see the paging of the service query unchanged.
        return groupAutoService.paginatedSearch(search, pageable).map(referentielMapper::to);
    }

    @ApiOperation(value = "Récupère un groupe automatique spécifique", notes = SWAGGER_NOTE)
    @RequestMapping(value = "{id}", method = RequestMethod.GET)
    public AutomaticGroup get(@ApiParam(value = "id", required = true) @PathVariable Long id) {
        // The service result goes straight to the mapper. What happens for an unknown id is
        // decided inside GroupAutoService.get.
        return referentielMapper.to(groupAutoService.get(id));
    }

    @ApiOperation(value = "Détecte si un groupe automatique spécifique existe ou non", notes = SWAGGER_NOTE)
    @RequestMapping(value = "{id}/exists", method = RequestMethod.GET)
    public boolean exists(@ApiParam(value = "id", required = true) @PathVariable Long id) {
        return groupAutoService.exists(id);
    }

    @ApiOperation(value = "Crée un groupe automatique", notes = SWAGGER_NOTE)
    @RequestMapping(value = "", method = RequestMethod.POST)
    public AutomaticGroup create(@RequestBody CreateAutomaticGroupBody body) {
        // Checks run in order, and the first null field throws IllegalArgumentException with its
        // message. For example, a body missing both name and description reports only the name.
        // The service is reached only when all five fields are present.
        checkArgument(body.getNEC011Auteur() != null, "L'id de l'auteur est obligatoire (NEC011Auteur)");
        checkArgument(body.getName() != null, "Le nom est obligatoire pour la création d'un groupe automatique");
        checkArgument(body.getDescription() != null, "La description est obligatoire pour la création d'un groupe automatique");
        checkArgument(body.getSourceId() != null, "L'id de la source est obligatoire pour la création d'un groupe automatique");
        checkArgument(body.getSourceType() != null, "Le type de source est obligatoire pour la création d'un groupe automatique");
        return referentielMapper.to(groupAutoService.create(body));
    }

    @ApiOperation(value = "Récupère la liste des types de groupes automatiques existants", notes = SWAGGER_NOTE)
    @RequestMapping(value = "types", method = RequestMethod.GET)
    public GroupAutoSourceType[] types() {
        // values() returns a fresh array in declaration order on each call, so serialising or
        // altering it never affects the enum.
        return GroupAutoSourceType.values();
    }

}
