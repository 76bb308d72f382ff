/*
 * REST controller that looks up entities by numeric id, by code, by filter criteria or by a list
 * of ids, and also serves a generated file download and a bulk create/update. Every lookup hands
 * its parameters straight to EntiteService and returns the result unchanged. The AGENCE routes
 * repeat the id and criteria lookups under a second path with identical behaviour. carteBtp wraps
 * a byte stream built in memory by the service in a non-cacheable attachment response. bulkInsert
 * passes an error list it owns to the service, so that if anything is thrown it can return a KO
 * status with the messages gathered so far.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.StatusResponse;
import fr.fenritix.referentiel.TypeStatus;
import fr.fenritix.referentiel.constante.TypeEntite;
import fr.fenritix.referentiel.constante.TypeFichier;
import fr.fenritix.referentiel.constante.TypeFiltre;
import fr.fenritix.referentiel.dto.Entite;
import fr.fenritix.referentiel.dto.request.entite.CreateCentreProfitBody;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.mapper.entite.EntiteMappingTarget;
import fr.fenritix.referentiel.services.EntiteService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StopWatch;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Entité")
@RestController
@RequestMapping("entites")
public class EntiteController extends Controller {
  /**
   * Used only by bulkInsert, to print timing at debug level and to log failures with their stack
   * trace.
   */
  private final static Logger log = LoggerFactory.getLogger(EntiteController.class);
  /**
   * Field injection of the service that every handler here delegates to.
   */
  @Autowired
  private EntiteService entiteService;
  private ReferentielMapper referentielMapper;

  @ApiOperation("Retourne l'entite correspondante")
  @RequestMapping(value = "{id}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
  public Entite entite(@ApiParam(value = "Identifiant Entite", required = true)
                       @PathVariable Long id) {
    return entiteService.entite(id);
  }

  /**
   * The entite/ prefix keeps this overload apart from the {id} route, where a non-numeric code
   * would not bind to the Long parameter.
   */
  @ApiOperation("Retourne l'entite correspondante à partir de son code")
  @RequestMapping(value = "entite/{codeEntite}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
  public Entite entite(@ApiParam(value = "Code Entite", required = true)
                          @PathVariable String codeEntite) {
    return entiteService.entite(codeEntite);
  }

  /**
   * Same lookup as entite(Long), reachable under the AGENCE/ prefix; keep both in step when
   * changing either.
   */
  @ApiOperation("Retourne l'entite correspondante")
  @RequestMapping(value = "AGENCE/{id}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
  public Entite entiteDeprecated(@ApiParam(value = "Identifiant Entite", required = true)
                       @PathVariable Long id) {
    return entiteService.entite(id);
  }

  /**
   * Parameters fall back to their defaults when absent, so a bare GET /entites calls entites(null,
   * true, NONE): typeEntite stays null, and only typeFiltre values that use it are affected.
   */
  @ApiOperation("Retourne les entites par criteres")
  @RequestMapping(method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
  public Collection<Entite> entites(@ApiParam("TypeEntite (utilisé pour NONE et OTHER)")
                                    @RequestParam(required = false) TypeEntite typeEntite,
                                    @ApiParam(value = "Active", defaultValue = "true")
                                    @RequestParam(required = false, defaultValue = "true") Boolean active,
                                    @ApiParam(value = "Type", defaultValue = "NONE")
                                    @RequestParam(required = false, defaultValue = "NONE") TypeFiltre typeFiltre) {
    return entiteService.entites(typeEntite, active, typeFiltre);
  }

  /**
   * Duplicate of the criteria search under AGENCE, with the same defaults and delegation.
   */
  @ApiOperation("Retourne les entites par criteres")
  @RequestMapping(value = "AGENCE", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
  public Collection<Entite> entitesDeprecated(@ApiParam("TypeEntite (utilisé pour NONE et OTHER)")
                                    @RequestParam(required = false) TypeEntite typeEntite,
                                    @ApiParam(value = "Active", defaultValue = "true")
                                    @RequestParam(required = false, defaultValue = "true") Boolean active,
                                    @ApiParam(value = "Type", defaultValue = "NONE")
                                    @RequestParam(required = false, defaultValue = "NONE") TypeFiltre typeFiltre) {
    return entiteService.entites(typeEntite, active, typeFiltre);
  }

  /**
   * Shares the base path with the criteria search and is told apart by HTTP method; the body is a
   * JSON array such as [1, 2, 3].
   */
  @ApiOperation("Recupere les entites par ids")
  @PostMapping(consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
  public Collection<Entite> entites(@ApiParam(value = "Ids des entites (json)", required = true)
                                    @RequestBody List<Long> entiteIds) {
    return entiteService.entites(entiteIds);
  }

  @ApiOperation("Retourne le zip pour la carte BTP (liste des personnes avec une photo carte BTP validée de l'entité)")
  @RequestMapping(value = "{codeEntite}/cartebtp", method = RequestMethod.GET)
  public ResponseEntity<byte[]> carteBtp(@ApiParam(value = "Type Fichier", defaultValue = "ZIP") @RequestParam(required = false, defaultValue = "ZIP") TypeFichier typeFichier,
                                         @ApiParam(value = "Code entite", required = true) @PathVariable String codeEntite) {
    // The service returns the whole file as an in-memory buffer, so its size is known before the
    // response is built.
    ByteArrayOutputStream byteArrayOutputStream = entiteService.loadResourceEntite(typeFichier, codeEntite);
    HttpHeaders headers = new HttpHeaders();
    headers.add("Cache-Control", "no-cache, no-store, must-revalidate");
    headers.add("Pragma", "no-cache");
    headers.add("Expires", "0");
    // The file name is built from the code and the lower-cased enum name, e.g. code A12 with the
    // default ZIP gives A12.zip.
    headers.add("Content-Disposition", String.format("attachment; filename=%s.%s", codeEntite, typeFichier.name().toLowerCase()));
    // The Content-Length comes from the buffer size, which equals the length of the byte array
    // sent as the body.
    return ResponseEntity
        .ok()
        .contentLength(byteArrayOutputStream.size())
        .contentType(MediaType.APPLICATION_OCTET_STREAM)
        .headers(headers)
        .body(byteArrayOutputStream.toByteArray());
  }

  /**
   * Processes the entire list in one service call and always answers with a StatusResponse,
   * whether the call succeeds or throws.
   */
  @ApiOperation("Ajout/Modifcation centre de profit à partir de SAP")
  @PostMapping(value = "/creerupdate")
  public StatusResponse bulkInsert(@RequestBody List<CreateCentreProfitBody> entitesList) {
    StopWatch stopWatch = new StopWatch();
    // Created here rather than in the service so the catch block below can still reach the
    // accumulated messages.
    EntiteMappingTarget entiteMappingTarget = new EntiteMappingTarget();
    List<String> arrRetour = new ArrayList<>();
    try {
      stopWatch.start("Insert");
      // The service receives arrRetour and may append messages to it; on success its own response
      // is returned as is.
      StatusResponse response = entiteService.creerUpdate(entitesList, entiteMappingTarget,arrRetour);
      stopWatch.stop();
      log.debug(stopWatch.prettyPrint());
      return response;
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      // The FATAL# line is appended after any messages the service had already added, so partial
      // results remain visible.
      arrRetour.add("FATAL#Erreur lors du traitement. Les centres de profit n'ont pas tous été maj dans le référentiel");
      entiteMappingTarget.setErreurList(arrRetour);
      return StatusResponse.builder().status(TypeStatus.KO).erreurs(entiteMappingTarget.getErreurList()).build();
    }
  }
}
