/*
 * REST controller for groups that covers paginated search, maintenance sync tasks, create, read,
 * update, patch, hard and soft delete, restore, Google key updates and email generation. Entities
 * returned by GroupService or GoogleKeyService are turned into Group DTOs through
 * referentielMapper before they are sent back. Each write that takes a body runs checkArguments
 * before the service call, so an invalid body fails with Guava's IllegalArgumentException and
 * reaches no service. The bulk Google key endpoint calls the single-item handler once per element
 * through BulkRequestHelper, so each item gets the same validation.
 */
package fr.fenritix.referentiel.controller;

import com.google.common.base.Preconditions;

import fr.fenritix.common.api.annotations.ApiPageable;
import fr.fenritix.common.api.utility.BulkRequestHelper;
import fr.fenritix.common.dto.response.BulkResponse;
import fr.fenritix.referentiel.dto.Group;
import fr.fenritix.referentiel.dto.request.googlekey.GoogleKeyRequestBody;
import fr.fenritix.referentiel.dto.request.googlekey.bulk.GoogleGroupKeyBulkBody;
import fr.fenritix.referentiel.dto.request.group.CreateGroupBody;
import fr.fenritix.referentiel.dto.request.group.GroupRequestBody;
import fr.fenritix.referentiel.dto.request.group.PatchGroupBody;
import fr.fenritix.referentiel.dto.request.group.RestoreGroupBody;
import fr.fenritix.referentiel.dto.request.group.SoftDeleteGroupBody;
import fr.fenritix.referentiel.dto.request.group.UpdateGroupBody;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.GoogleKeyService;
import fr.fenritix.referentiel.services.GroupSyncService;
import fr.fenritix.referentiel.services.entity.GroupService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.List;
import java.util.Map;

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
@Api(tags = "Groupe")
@RestController
@RequestMapping(value = "groups", produces = "application/json;charset=UTF-8")
public class GroupController extends Controller {

  private final GroupService groupService;
  private final ReferentielMapper referentielMapper;
  private final GoogleKeyService googleKeyService;
  private final GroupSyncService groupSyncService;

  /**
   * Constructor injection lets all four dependencies be final and set exactly once.
   */
  @Autowired
  public GroupController(GroupService groupService, ReferentielMapper referentielMapper, GoogleKeyService googleKeyService, GroupSyncService groupSyncService) {
    this.groupService = groupService;
    this.referentielMapper = referentielMapper;
    this.googleKeyService = googleKeyService;
    this.groupSyncService = groupSyncService;
  }

  @ApiOperation("Récupère la liste des groupes correspondants à la recherche")
  @RequestMapping(value = "", method = RequestMethod.GET)
  @ApiPageable
  public Page<Group> search(@RequestParam String search,
                            @ApiIgnore(value = "https://github.com/springfox/springfox/issues/2623#issuecomment-414297583") Pageable pageable) {
    // Maps each entity in the page through referentielMapper::to, keeping the paging metadata;
    // search is a required query parameter.
    return groupService.paginatedSearch(search, pageable).map(referentielMapper::to);
  }

  @ApiOperation("Crée un slug basé sur le nom du groupe pour la totalité des groupes existants")
  @RequestMapping(value = "sync/slugs", method = RequestMethod.POST)
  public void syncSlugs() {
    // Runs over all existing groups in one request, with no body and no result.
    groupSyncService.slugs();
  }

  @ApiOperation("Supprime les totalités des membres directs de groupe étant associés à des groupes auto. Un groupe auto ne peut avoir de membres !")
  @RequestMapping(value = "sync/deleteGroupAutoMembers", method = RequestMethod.POST)
  public List<Long> deleteGroupAutoMembers() {
    // Returns whatever list of ids the service reports for this clean-up.
    return groupSyncService.deleteGroupAutoMembers();
  }

  @ApiOperation("Récupère un groupe spécifique")
  @RequestMapping(value = "{id}", method = RequestMethod.GET)
  public Group get(@ApiParam(value = "id", required = true)
                                       @PathVariable Long id) {
    // Fetches the entity and converts it to the Group DTO.
    return referentielMapper.to(groupService.get(id));
  }

  @ApiOperation("Détecte si un groupe spécifique existe ou non")
  @RequestMapping(value = "{id}/exists", method = RequestMethod.GET)
  public boolean exists(@ApiParam(value = "id", required = true)
                                       @PathVariable Long id) {
    // Returns the service's boolean directly, without loading or mapping a group.
    return groupService.exists(id);
  }

  @ApiOperation("Crée un groupe")
  @RequestMapping(value = "", method = RequestMethod.POST)
  public Group create(@RequestBody CreateGroupBody body) {
    // Validation comes first so that a body missing its author, name or description never reaches
    // the service.
    checkArguments(body);
    return referentielMapper.to(groupService.create(body));
  }

  @ApiOperation("Met à jour un groupe spécifique")
  @RequestMapping(value = "{id}", method = RequestMethod.PUT)
  public Group update(@ApiParam(value = "id", required = true) @PathVariable Long id,
                                         @RequestBody UpdateGroupBody body) {
    checkArguments(body);
    // The id from the path selects the group, and the body supplies the new values.
    return referentielMapper.to(groupService.update(id, body));
  }

  @ApiOperation(value = "Met à jour seulement les champs renseignés d'un groupe spécifique",
      notes = "Les valeurs 'null' sont considérées comme non renseignées pour l'API. Si vous souhaitez changer une valeur en 'null', utilisez la méthode PUT.")
  @RequestMapping(value = "{id}", method = RequestMethod.PATCH)
  public Group patch(@ApiParam(value = "id", required = true) @PathVariable Long id,
                     @RequestBody PatchGroupBody body) {
    // Only the author is required: a null name or description means "not provided".
    checkArguments((fr.fenritix.common.dto.request.RequestBody) body);
    // Delegates to the service with the partial body and maps the updated entity back.
    return referentielMapper.to(groupService.patch(id, body));
  }

  @ApiOperation("Supprime un groupe spécifique")
  @RequestMapping(value = "{id}", method = RequestMethod.DELETE)
  public void delete(@ApiParam(value = "id", required = true)
                     @PathVariable Long id) {
    // Returns nothing, unlike softDelete, which keeps the record and returns the mapped group.
    groupService.delete(id);
  }

  @ApiOperation("Marque un groupe spécifique comme supprimé en renseignant ses informations de suppression")
  @RequestMapping(value = "{id}/softDelete", method = RequestMethod.PUT)
  public Group softDelete(@ApiParam(value = "id", required = true)
                     @PathVariable Long id,
                     @RequestBody SoftDeleteGroupBody body) {
    checkArguments(body);
    // The body is validated and then passed with the id to the service, and the updated entity is
    // mapped back.
    return referentielMapper.to(groupService.softDelete(id, body));
  }

  @ApiOperation("Restaure un groupe spécifique marqué comme supprimé en enlevant ses informations de suppression")
  @RequestMapping(value = "{id}/restore", method = RequestMethod.PUT)
  public Group restore(@ApiParam(value = "id", required = true)
                                          @PathVariable Long id,
                                          @RequestBody RestoreGroupBody body) {
    checkArguments(body);
    // Same validate, call and map sequence as softDelete, using the restore body.
    return referentielMapper.to(groupService.restore(id, body));
  }

  @ApiOperation("Met à jour la clé google d'un groupe spécifique")
  @RequestMapping(value = "{id}/googleKey", method = RequestMethod.PUT, produces = "application/json;charset=UTF-8")
  public Group putGoogleKey(@ApiParam(value = "id", required = true)
                              @PathVariable Long id,
                              @RequestBody GoogleKeyRequestBody body) {
    checkArguments(body);
    // The key is applied through GoogleKeyService rather than GroupService, and the entity it
    // returns is mapped to the DTO.
    return referentielMapper.to(googleKeyService.applyGroupKey(id, body));
  }

  @ApiOperation("Met à jour une liste de clés google pour des groupes")
  @RequestMapping(value = "bulk/googleKey", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
  public BulkResponse<Group> putGoogleKey(@RequestBody List<GoogleGroupKeyBulkBody> bodyList) {
    // Each bulk body provides the group id through getNEC021Groupe and is itself passed on as the
    // key body, so every item goes through the single-item handler and its checkArguments.
    return BulkRequestHelper.<GoogleGroupKeyBulkBody, Group>makeBulkCall(bodyList, body -> putGoogleKey(body.getNEC021Groupe(), body));
  }

  @ApiOperation(
      value = "Génère un email pour un groupe spécifique",
      notes = "Aucun enregistrement n'est effectué avec cette API, seulement de la génération d'une chaîne de caractères"
  )
  @RequestMapping(value = "{id}/generateEmail", method = RequestMethod.GET)
  public Map<String, String> generateEmail(@ApiParam(value = "id", required = true)
                                          @PathVariable Long id) {
    // Wrapping the string in a one-entry map makes the response the JSON object {"email": ...}
    // rather than a bare string.
    return Collections.singletonMap("email", groupService.generateEmail(id));
  }

  /**
   * Checks run in order: author, then name, then description; the first one to fail throws, so a
   * body missing both author and name reports only the author message.
   */
  private void checkArguments(GroupRequestBody body) {
    checkArguments((fr.fenritix.common.dto.request.RequestBody) body);
    Preconditions.checkArgument(body.getName() != null, "Le nom est obligatoire pour un groupe");
    Preconditions.checkArgument(body.getDescription() != null, "La description est obligatoire pour un groupe");
  }

  /**
   * Author-only check shared by every body type; patch calls it directly to skip the name and
   * description checks.
   */
  private void checkArguments(fr.fenritix.common.dto.request.RequestBody body) {
    Preconditions.checkArgument(body.getNEC011Auteur() != null, "L'id de l'auteur est obligatoire (NEC011Auteur)");
  }
}
