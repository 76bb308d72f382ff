/*
 * Creates and updates Google event records from request bodies, then saves them under an auditor
 * name. Creating parses the event type and an optional target object from strings. The new event
 * then goes through the same field assignment that updates use, starting with status NT, zero
 * tests and no response. Updating reloads the event by id and overwrites only those progress
 * fields. The target object is loaded through a map from object type to the group or person
 * service, filled in the constructor.
 */
package fr.fenritix.google.services.entity;

import fr.fenritix.common.api.services.EntityAuditableService;
import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dao.repository.GoogleEventRepository;
import fr.fenritix.google.dto.request.CreateGoogleEventBody;
import fr.fenritix.google.dto.request.GoogleEventRequestBody;
import fr.fenritix.google.dto.request.UpdateGoogleEventBody;
import fr.fenritix.google.services.entity.contract.IGoogleEventObjectService;
import fr.fenritix.referentiel.constante.GoogleEventStatus;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;

import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Service;

@Service
public class GoogleEventService extends EntityAuditableService<String, Long, T026GoogleEvent, GoogleEventRepository> {
    /**
     * Read only when a body has no usable author name, so that the auditor comes from the author's
     * person record.
     */
    private final PersonneRepository personneRepository;
    /**
     * Maps an object type to the service that loads that kind of object. It holds only the GROUPE
     * and PERSONNE entries put in the constructor.
     */
    private final Map<GoogleEventObjectType, IGoogleEventObjectService> objectServiceMap;

    @Autowired
    public GoogleEventService(
            GoogleEventRepository repository,
            PersonneRepository personneRepository,
            GroupService groupService,
            PersonneService personneService
    ) {
        super(repository);
        this.personneRepository = personneRepository;
        this.objectServiceMap = new HashMap<>();
        objectServiceMap.put(GoogleEventObjectType.GROUPE, groupService);
        objectServiceMap.put(GoogleEventObjectType.PERSONNE, personneService);
    }

    /**
     * make can throw before anything is saved, and so can the auditor lookup in save.
     */
    public T026GoogleEvent create(CreateGoogleEventBody body) {
        return save(make(body), body);
    }
    /**
     * Only status, tests count, latest response code and latest response body come from the body.
     * Type, extra body and target object keep their saved values. The event is loaded through the
     * inherited get before it is changed.
     */
    public T026GoogleEvent update(Long id, UpdateGoogleEventBody body) {
        T026GoogleEvent googleEvent = get(id);
        assignBodyTo(googleEvent, body);
        return save(googleEvent, body);
    }

    private T026GoogleEvent make(CreateGoogleEventBody body) {
        // A null type and a name that is not a GoogleEventType constant end in the same exception:
        // valueOf's failure becomes null, which empties the Optional. The name is matched as
        // given, without the trimming applied to the object type below.
        GoogleEventType eventType = Optional.ofNullable(body.getType())
                .map(type -> {
                    try {
                        return GoogleEventType.valueOf(type);
                    } catch (Exception ignored) {
                        return null;
                    }
                })
                .orElseThrow(
                        () -> new NoSuchElementException("Le type d'\u00e9v\u00e9nement '" + body.getType()
                                + "' ne correspond \u00e0 aucun type d'\u00e9v\u00e9nement connu pour permettre la cr\u00e9ation d'un \u00e9v\u00e9nement Google !")
                );
        // An extra body that is null or only whitespace is stored as null; any other is stored
        // trimmed.
        Optional<String> extraBody = Optional.ofNullable(body.getExtraBody())
                .map(String::trim)
                .filter(s -> !s.isEmpty());
        // The initial state goes through a temporary update body so that creation and update fill
        // these fields by the same rules in assignBodyTo.
        UpdateGoogleEventBody updateBody = new UpdateGoogleEventBody();
        updateBody.setNEC011Auteur(body.getNEC011Auteur());
        updateBody.setAuthorName(body.getAuthorName());
        updateBody.setStatus(GoogleEventStatus.NT.name());
        updateBody.setTestsCount(0);
        updateBody.setLatestResponseStatusCode(null);
        updateBody.setLatestResponseBody(null);
        T026GoogleEvent newGoogleEvent = new T026GoogleEvent();
        assignBodyTo(newGoogleEvent, updateBody);
        newGoogleEvent.setType(eventType);
        newGoogleEvent.setExtraBody(extraBody.orElse(null));

        Optional<String> objectTypeOpt = Optional.ofNullable(body.getObjectType())
                .map(String::trim)
                .filter(s -> !s.isEmpty());
        Optional<Long> objectIdOpt = Optional.ofNullable(body.getObjectId());
        // Giving either the object type or the object id makes both required; if one is missing,
        // the missing half throws. With neither, the event has no target object. For example, type
        // "GROUPE" with id 5 loads id 5 through the service mapped to GROUPE.
        if (objectTypeOpt.isPresent() || objectIdOpt.isPresent()) {
            GoogleEventObjectType objectType = objectTypeOpt
                    .map(type -> {
                        try {
                            return GoogleEventObjectType.valueOf(type);
                        } catch (Exception ignored) {
                            return null;
                        }
                    })
                    .orElseThrow(
                            () -> new NoSuchElementException("Le type d'objet '" + body.getObjectType()
                                    + "' ne correspond \u00e0 aucun type d'object connu pour permettre la cr\u00e9ation d'un \u00e9v\u00e9nement Google !")
                    );
            // A lookup that throws or returns null is reported as no object matching the id. This
            // includes a resolved type with no mapped service, because the null service throws
            // inside the try.
            IGoogleEventObject object = objectIdOpt
                    .map(id -> {
                        try {
                            return getObjectService(objectType).get(id);
                        } catch (Exception ignored) {
                            return null;
                        }
                    })
                    .orElseThrow(
                            () -> new NoSuchElementException("Aucun objet '" + body.getObjectType()
                                    + "' ne correspond \u00e0 l'id '" + body.getObjectId() + "'")
                    );
            newGoogleEvent.setObject(object);
        } else {
            newGoogleEvent.setObject(null);
        }
        return newGoogleEvent;
    }

    /**
     * Status must be the exact name of a GoogleEventStatus constant, and valueOf throws on null or
     * unknown names, which aborts the create or update. The response code is kept only if JAX-RS
     * knows it as a Response.Status. For example, 404 maps to NOT_FOUND and back to 404, while a
     * code with no constant is stored as null.
     */
    private void assignBodyTo(T026GoogleEvent googleEvent, UpdateGoogleEventBody body) {
        googleEvent.setStatus(GoogleEventStatus.valueOf(body.getStatus()));
        googleEvent.setTestsCount(body.getTestsCount());
        googleEvent.setLatestResponseStatusCode(
                Optional.ofNullable(body.getLatestResponseStatusCode())
                        .map(Response.Status::fromStatusCode)
                        .map(Response.Status::getStatusCode)
                        .orElse(null)
        );
        googleEvent.setLatestResponseBody(body.getLatestResponseBody());
    }

    /**
     * An author name with non-blank text wins and is used trimmed. Only otherwise is the person
     * with id NEC011Auteur read, and their SAM account name is used. A null id, or an id for which
     * findOne returns no person, throws NoSuchElementException before anything is written.
     */
    private T026GoogleEvent save(T026GoogleEvent googleEvent, GoogleEventRequestBody body) {
        String auditorName = Optional.ofNullable(body.getAuthorName()).map(String::trim)
                .filter(s -> !s.isEmpty())
                .orElseGet(() -> {
                    T011Personne auditor = Optional.ofNullable(body.getNEC011Auteur())
                            .map(personneRepository::findOne)
                            .orElseThrow(
                                    () -> new NoSuchElementException("Aucune personne ne correspond \u00e0 l'id '" + body.getNEC011Auteur() + "'")
                            );
                    return auditor.getSamAccountName();
                });
        return super.save(googleEvent, auditorName);
    }

    /**
     * The map stores raw service types, so the cast to the requested element type is unchecked. A
     * type with no entry yields null.
     */
    @SuppressWarnings("unchecked")
    private <E extends IGoogleEventObject> IGoogleEventObjectService<E> getObjectService(GoogleEventObjectType objectType) {
        return objectServiceMap.get(objectType);
    }
}
