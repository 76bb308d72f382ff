/*
 * REST endpoints under groups for searching, reading, checking, creating, replacing, partially
 * updating and deleting diffusion groups. Every handler delegates to GroupDiffService, and any
 * returned group is turned into a DiffusionGroup DTO by ReferentielMapper.to. Required fields grow
 * with the operation: create needs author and email, and a full PUT also needs the Google group
 * key and synchronisation date. PATCH needs only the author, because null fields there count as
 * not provided.
 */
package fr.fenritix.referentiel.controller;

import static com.google.common.base.Preconditions.checkArgument;

import fr.fenritix.common.api.annotations.ApiPageable;
import fr.fenritix.referentiel.dto.DiffusionGroup;
import fr.fenritix.referentiel.dto.request.group.diffusion.CreateGroupDiffBody;
import fr.fenritix.referentiel.dto.request.group.diffusion.GroupDiffRequestBody;
import fr.fenritix.referentiel.dto.request.group.diffusion.PatchGroupDiffBody;
import fr.fenritix.referentiel.dto.request.group.diffusion.UpdateGroupDiffBody;
import fr.fenritix.referentiel.entity.groupe.T024GroupDiff;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.entity.GroupDiffService;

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

@CrossOrigin(maxAge = 3600)
@Api(tags = "Groupe Diffusion")
@RestController
@RequestMapping(value = "groups", produces = "application/json;charset=UTF-8")
public class DiffusionGroupController extends Controller {

    private final GroupDiffService groupDiffService;

    private final ReferentielMapper referentielMapper;

    @Autowired
    public DiffusionGroupController(GroupDiffService groupDiffService, ReferentielMapper referentielMapper) {
        this.groupDiffService = groupDiffService;
        this.referentielMapper = referentielMapper;
    }

    /**
     * The Pageable is hidden from Swagger by ApiIgnore and described through ApiPageable. Search
     * has the one-segment path groups/diffusion, so it does not clash with the two-segment
     * {id}/diffusion routes.
     */
    @ApiOperation(value = "Récupère la liste des groupes de diffusion correspondants à la recherche")
    @RequestMapping(value = "diffusion", method = RequestMethod.GET)
    @ApiPageable
    public Page<DiffusionGroup> search(@RequestParam String search, @ApiIgnore("https://github.com/springfox/springfox/issues/2623#issuecomment-414297583") Pageable pageable) {
        // Page.map converts each entity to its DTO while keeping total count and page metadata
        // from the service query.
        return groupDiffService.paginatedSearch(search, pageable).map(referentielMapper::to);
    }

    @ApiOperation(value = "Récupère un groupe de diffusion spécifique")
    @RequestMapping(value = "{id}/diffusion", method = RequestMethod.GET)
    public DiffusionGroup get(@ApiParam(value = "id", required = true) @PathVariable Long id) {
        // What happens for an unknown id is decided inside GroupDiffService.get. The result is
        // mapped as returned.
        return referentielMapper.to(groupDiffService.get(id));
    }

    @ApiOperation(value = "Détecte si un groupe de diffusion spécifique existe ou non")
    @RequestMapping(value = "{id}/diffusion/exists", method = RequestMethod.GET)
    public boolean exists(@ApiParam(value = "id", required = true) @PathVariable Long id) {
        return groupDiffService.exists(id);
    }

    @ApiOperation(value = "Crée un groupe de diffusion")
    @RequestMapping(value = "{groupId}/diffusion", method = RequestMethod.POST)
    public DiffusionGroup create(@ApiParam(value = "groupId", required = true) @PathVariable Long groupId, @RequestBody CreateGroupDiffBody body) {
        // Validation happens before any service call. The group id comes from the path, not the
        // body, and is passed to the service alongside it.
        checkArguments(body);
        return referentielMapper.to(groupDiffService.create(groupId, body));
    }

    @ApiOperation(value = "Met à jour un groupe de diffusion spécifique")
    @RequestMapping(value = "{id}/diffusion", method = RequestMethod.PUT)
    public DiffusionGroup update(@ApiParam(value = "id", required = true) @PathVariable Long id, @RequestBody UpdateGroupDiffBody body) {
        // The shared checks run first, so a PUT missing both author and Google key fails on the
        // author message.
        checkArguments(body);
        // Unlike create, a full update also requires the Google group key and the synchronisation
        // date.
        checkArgument(body.getGoogleGroupKey() != null, "La clé Google est obligatoire pour un groupe de diffusion");
        checkArgument(body.getSynchronizedAt() != null, "La date de synchronisation est obligatoire pour un groupe de diffusion");
        return referentielMapper.to(groupDiffService.update(id, body));
    }

    @ApiOperation(
            value = "Met à jour seulement les champs renseignés d'un groupe de diffusion spécifique",
            notes = "Les valeurs 'null' sont considérées comme non renseignées pour l'API. Si vous souhaitez changer une valeur en 'null', utilisez la méthode PUT."
    )
    @RequestMapping(value = "{id}/diffusion", method = RequestMethod.PATCH)
    public DiffusionGroup patch(@ApiParam(value = "id", required = true) @PathVariable Long id, @RequestBody PatchGroupDiffBody body) {
        // Only the author is enforced here. As the operation note states, null fields in a PATCH
        // body mean "not provided", so email and the other fields may be absent. Clearing a value
        // requires PUT.
        checkArgument(body.getNEC011Auteur() != null, "L'id de l'auteur est obligatoire (NEC011Auteur)");
        return referentielMapper.to(groupDiffService.patch(id, body));
    }

    @ApiOperation(value = "Supprime un groupe de diffusion spécifique")
    @RequestMapping(value = "{id}/diffusion", method = RequestMethod.DELETE)
    public void delete(@ApiParam(value = "id", required = true) @PathVariable Long id) {
        // Returns no body. The outcome for an id that does not exist is left to the service.
        groupDiffService.delete(id);
    }

    /**
     * Shared by create and update, whose bodies are both GroupDiffRequestBody. The author is
     * checked before the email, so a body lacking both reports the author.
     */
    private void checkArguments(GroupDiffRequestBody body) {
        checkArgument(body.getNEC011Auteur() != null, "L'id de l'auteur est obligatoire (NEC011Auteur)");
        checkArgument(body.getEmail() != null, "L'email est obligatoire pour un groupe de diffusion");
    }
}
