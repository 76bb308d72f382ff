/*
 * Exposes Google events over REST under the events path: a paginated text search, lookup by id, an
 * existence check and creation. Each handler delegates to GoogleEventService and converts the
 * returned T026GoogleEvent entities to GoogleEvent DTOs through GoogleMapper, so entities never
 * reach the JSON response. Creation runs an author check before the service is called.
 */
package fr.fenritix.google.controller;

import com.google.common.base.Preconditions;

import fr.fenritix.common.api.annotations.ApiPageable;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dto.GoogleEvent;
import fr.fenritix.google.dto.request.CreateGoogleEventBody;
import fr.fenritix.google.dto.request.GoogleEventRequestBody;
import fr.fenritix.google.mapper.GoogleMapper;
import fr.fenritix.google.services.entity.GoogleEventService;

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

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

/**
 * Lets browsers cache the CORS preflight answer for 3600 seconds, i.e. one hour.
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Événement")
@RestController
@RequestMapping(value = "events", produces = APPLICATION_JSON_VALUE + ";charset=UTF-8")
public class GoogleEventController {

    private final GoogleEventService googleEventService;
    private final GoogleMapper googleMapper;

    @Autowired
    public GoogleEventController(GoogleEventService googleEventService, GoogleMapper googleMapper) {
        this.googleEventService = googleEventService;
        this.googleMapper = googleMapper;
    }

    @ApiOperation(value = "Récupère la liste des événements Google correspondants à la recherche")
    @RequestMapping(value = "", method = RequestMethod.GET)
    @ApiPageable
    public Page<GoogleEvent> search(@RequestParam String search, @ApiIgnore("https://github.com/springfox/springfox/issues/2623#issuecomment-414297583") Pageable pageable){
        Page<T026GoogleEvent> page = googleEventService.paginatedSearch(search, pageable);
        // Page.map keeps the number, size and total of the entity page and converts only its
        // content, with one mapper call per event.
        return page.map(googleMapper::to);
    }

    @ApiOperation(value = "Récupère un événement Google spécifique")
    @RequestMapping(value = "{id}", method = RequestMethod.GET)
    public GoogleEvent get(@ApiParam(value = "id", required = true) @PathVariable Long id) {
        return googleMapper.to(googleEventService.get(id));
    }

    @ApiOperation(value = "Détecte si un événement Google spécifique existe ou non")
    @RequestMapping(value = "{id}/exists", method = RequestMethod.GET)
    public boolean exists(@ApiParam(value = "id", required = true) @PathVariable Long id) {
        // Returns a bare JSON true or false, so clients can test an id without fetching the whole
        // event.
        return googleEventService.exists(id);
    }

    @ApiOperation(value = "Crée un événement Google")
    @RequestMapping(value = "", method = RequestMethod.POST)
    public GoogleEvent create(@RequestBody CreateGoogleEventBody body) {
        // Validation runs first so that an event without any author is never created.
        checkArguments(body);
        return googleMapper.to(googleEventService.create(body));
    }

    /**
     * Accepts the wider GoogleEventRequestBody type, which CreateGoogleEventBody must extend or
     * implement. At least one author field must be set: id only, name only or both pass, while
     * both null makes Guava throw IllegalArgumentException with the message below.
     */
    private void checkArguments(GoogleEventRequestBody body) {
        Preconditions.checkArgument(body.getNEC011Auteur() != null || body.getAuthorName() != null, "L'id ou le nom de l'auteur est obligatoire (NEC011Auteur ou authorName)");
    }
}
