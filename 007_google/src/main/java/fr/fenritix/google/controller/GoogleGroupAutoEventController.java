/*
 * Exposes one POST endpoint under events/automaticgroups that creates a Google event for each user
 * of an automatic group, so those users join the group's Google group. It checks the author
 * fields, lets GoogleGroupAutoEventService create the events and maps each returned entity to a
 * GoogleEvent DTO.
 */
package fr.fenritix.google.controller;

import com.google.common.base.Preconditions;

import fr.fenritix.google.dto.GoogleEvent;
import fr.fenritix.google.dto.request.AddGroupAutoUsersGoogleEventBody;
import fr.fenritix.google.mapper.GoogleMapper;
import fr.fenritix.google.services.GoogleGroupAutoEventService;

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
@Api(tags = "Événement Groupe Auto")
@RestController
@RequestMapping(value = "events/automaticgroups", produces = APPLICATION_JSON_VALUE + ";charset=UTF-8")
public class GoogleGroupAutoEventController {

    private final GoogleGroupAutoEventService googleGroupAutoEventService;
    private final GoogleMapper googleMapper;

    @Autowired
    public GoogleGroupAutoEventController(GoogleGroupAutoEventService googleGroupAutoEventService, GoogleMapper googleMapper) {
        this.googleGroupAutoEventService = googleGroupAutoEventService;
        this.googleMapper = googleMapper;
    }

    @ApiOperation(value = "Ajoute un événement Google pour chacun des utilisateurs d'un groupe automatique spécifique afin qu'ils deviennent membre de leur groupe Google")
    @RequestMapping(value = "/{id}/users", method = RequestMethod.POST)
    public List<GoogleEvent> addUsers(@ApiParam(value = "id", required = true) @PathVariable Long id, @RequestBody AddGroupAutoUsersGoogleEventBody body) {
        // Same author rule as event creation: the author id, the author name or both must be
        // present. If both are null, Guava throws IllegalArgumentException before the service is
        // called, so no events are created.
        Preconditions.checkArgument(body.getNEC011Auteur() != null || body.getAuthorName() != null, "L'id ou le nom de l'auteur est obligatoire (NEC011Auteur ou authorName)");
        // Mapping keeps the service's order and size, so three returned entities give three DTOs
        // and an empty list gives an empty JSON array.
        return googleGroupAutoEventService.addUsers(id, body)
                .stream()
                .map(googleMapper::to)
                .collect(Collectors.toList());
    }
}
