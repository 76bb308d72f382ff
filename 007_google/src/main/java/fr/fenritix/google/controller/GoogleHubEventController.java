/*
 * Lets the Hub pull Google events and report back on them under hubevents. read fetches a page of
 * events from GoogleHubEventService and wraps each in a GoogleHubEvent carrying its type name, a
 * type-specific body from the service, the mapped object and the extra body. update applies one
 * Hub update by id, and bulkUpdate feeds a list of updates through BulkRequestHelper into that
 * same update method.
 */
package fr.fenritix.google.controller;

import fr.fenritix.common.api.utility.BulkRequestHelper;
import fr.fenritix.common.dto.response.BulkResponse;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dto.GoogleEvent;
import fr.fenritix.google.dto.GoogleHubEvent;
import fr.fenritix.google.dto.request.hub.UpdateGoogleHubEventBody;
import fr.fenritix.google.dto.request.hub.UpdateGoogleHubEventBulkBody;
import fr.fenritix.google.mapper.GoogleMapper;
import fr.fenritix.google.services.GoogleHubEventService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Événement Hub")
@RestController
@RequestMapping(value = "hubevents", produces = APPLICATION_JSON_VALUE + ";charset=UTF-8")
public class GoogleHubEventController {

    private final GoogleHubEventService googleHubEventService;
    private final GoogleMapper googleMapper;

    @Autowired
    public GoogleHubEventController(GoogleHubEventService googleHubEventService, GoogleMapper googleMapper) {
        this.googleHubEventService = googleHubEventService;
        this.googleMapper = googleMapper;
    }

    @ApiOperation(
            value = "Récupère la liste des événements Google pouvant être traités",
            notes = "Numéro de page commençant à 1 en paramètre. " +
                    "La pagination retournée par l'API est basée sur une numérotation de page commençant à 0 (natif Spring)")
    @RequestMapping(value = "read", method = RequestMethod.GET)
    public Page<GoogleHubEvent> read(@RequestParam int page, @RequestParam int size) {
        Page<T026GoogleEvent> eventPage = googleHubEventService.read(page, size);
        // Page.map keeps the paging metadata and builds one GoogleHubEvent per event. getTypeBody
        // is called once for each event, and the type is sent as getType().name(), so each event
        // is expected to carry a type.
        return eventPage.map(event -> GoogleHubEvent.builder()
                .id(event.getId())
                .type(event.getType().name())
                .typeBody(googleHubEventService.getTypeBody(event))
                .object(googleMapper.to(event.getObject()))
                .extraBody(event.getExtraBody())
                .build());
    }

    @ApiOperation(value = "Met à jour un événement Google spécifique depuis le Hub")
    @RequestMapping(value = "/{id}", method = RequestMethod.PUT)
    public GoogleEvent update(@ApiParam(value = "id", required = true) @PathVariable Long id, @RequestBody UpdateGoogleHubEventBody body) {
        return googleMapper.to(googleHubEventService.update(id, body));
    }

    @ApiOperation(value = "Met à jour une liste d'événements Google depuis le Hub")
    @RequestMapping(value = "bulk/update", method = RequestMethod.POST, produces = APPLICATION_JSON_VALUE + ";charset=UTF-8")
    public BulkResponse<GoogleEvent> bulkUpdate(@RequestBody List<UpdateGoogleHubEventBulkBody> bodyList) {
        // Each bulk body is itself an UpdateGoogleHubEventBody, so it is passed whole to update
        // together with its own eventId. The bulk path therefore shares the single update's
        // behaviour and mapping.
        return BulkRequestHelper.makeBulkCall(bodyList, (UpdateGoogleHubEventBulkBody body) -> update(body.getEventId(), body));
    }
}
