/*
 * Serves group-level Google synchronisation under events/groups. One POST creates a Google event
 * for each member of a group through GoogleGroupEventService, and one GET reports the group's
 * synchronisation status. Events returned by the service are converted to GoogleEvent DTOs with
 * GoogleMapper, while the status is returned exactly as the service gives it.
 */
package fr.fenritix.google.controller;

import com.google.common.base.Preconditions;

import fr.fenritix.google.dao.constante.GoogleGroupSynchroStatus;
import fr.fenritix.google.dto.GoogleEvent;
import fr.fenritix.google.dto.request.AddGroupMembersGoogleEventBody;
import fr.fenritix.google.mapper.GoogleMapper;
import fr.fenritix.google.services.GoogleGroupEventService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.http.MediaType.APPLICATION_JSON_VALUE;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Événement Groupe")
@RestController
@RequestMapping(value = "events/groups", produces = APPLICATION_JSON_VALUE + ";charset=UTF-8")
public class GoogleGroupEventController {

    private final GoogleGroupEventService googleGroupEventService;
    private final GoogleMapper googleMapper;

    @Autowired
    public GoogleGroupEventController(GoogleGroupEventService googleGroupEventService, GoogleMapper googleMapper) {
        this.googleGroupEventService = googleGroupEventService;
        this.googleMapper = googleMapper;
    }

    @ApiOperation(value = "Ajoute un événement Google pour chacun des membres d'un groupe spécifique afin qu'ils deviennent membre de leur groupe Google")
    @RequestMapping(value = "/{id}/members", method = RequestMethod.POST)
    public List<GoogleEvent> addMembers(@ApiParam(value = "id", required = true) @PathVariable Long id, @RequestBody AddGroupMembersGoogleEventBody body) {
        // Rejects a body with neither author id nor author name by an IllegalArgumentException
        // from Guava. Either field alone is enough, and the check runs before any event is
        // created.
        Preconditions.checkArgument(body.getNEC011Auteur() != null || body.getAuthorName() != null, "L'id ou le nom de l'auteur est obligatoire (NEC011Auteur ou authorName)");
        // Each returned entity is mapped in order, so the response lists one DTO per event the
        // service produced, and an empty result becomes an empty JSON array.
        return googleGroupEventService.addMembers(id, body)
                .stream()
                .map(googleMapper::to)
                .collect(Collectors.toList());
    }

    @ApiOperation(value = "Récupère le statut de synchronisation Google d'un groupe spécifique")
    @RequestMapping(value = "/{id}/status", method = RequestMethod.GET)
    public GoogleGroupSynchroStatus synchroStatus(@ApiParam(value = "id", required = true) @PathVariable Long id) {
        // There is no mapping step here: the GoogleGroupSynchroStatus value is serialised to JSON
        // directly.
        return googleGroupEventService.synchroStatus(id);
    }
}
