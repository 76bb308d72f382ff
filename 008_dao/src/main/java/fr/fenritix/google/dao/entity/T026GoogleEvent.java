/*
 * Persistent Google synchronisation event mapped to table T026GPESYNCGOOGLE, with all fields
 * inherited from an abstract parent entity. The latest Google response is stored as a JSON string
 * and exposed as typed GenericJson objects through the default Jackson factory, so the getter and
 * setter convert in opposite directions over that one string. The event type is also translated
 * into the pending synchronisation status it implies for the group.
 */
package fr.fenritix.google.dao.entity;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.jackson2.JacksonFactory;

import fr.fenritix.google.dao.constante.GoogleGroupSynchroStatus;
import fr.fenritix.referentiel.constante.GoogleEventStatus;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.T026AbstractGoogleEvent;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;

import java.io.IOException;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Optional;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * L'objet correspond à la table T026GPESYNCGOOGLE.
 */
@Table(name = "T026GPESYNCGOOGLE")
@Entity
@ToString
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class T026GoogleEvent extends T026AbstractGoogleEvent {
    /**
     * Forwards every argument unchanged to the parent constructor, so the generated builder can
     * set each inherited field.
     */
    @Builder
    public T026GoogleEvent(Long id, GoogleEventType type, GoogleEventStatus status, int testsCount, IGoogleEventObject object, Long objectId, GoogleEventObjectType objectType, String extraBody, Integer latestResponseStatusCode, String latestResponseBodyStr, Date createdAt, String createdBy, Date lastModifiedAt, String lastModifiedBy) {
        super(id, type, status, testsCount, object, objectId, objectType, extraBody, latestResponseStatusCode, latestResponseBodyStr, createdAt, createdBy, lastModifiedAt, lastModifiedBy);
    }

    public <T extends GenericJson> T getLatestResponseBody(Class<T> klass) {
        // Trimming and filtering make blank or whitespace-only stored text behave like null,
        // returning null rather than a parse failure.
        Optional<String> latestResponseBodyStr = Optional.ofNullable(getLatestResponseBodyStr())
                .map(String::trim)
                .filter(s -> !s.isEmpty());
        JacksonFactory jacksonFactory = JacksonFactory.getDefaultInstance();
        try {
            // For example, the text {} with klass set to GenericJson yields an empty GenericJson
            // rather than null.
            return latestResponseBodyStr.isPresent() ? jacksonFactory.fromString(latestResponseBodyStr.get(), klass) : null;
        }
        catch (IOException e) {
            // Unparseable text gives a fresh instance from klass's no-argument constructor, and
            // null only when that instantiation also fails, so callers can tell an absent body
            // (null) from a malformed one (empty object).
            try {
                return klass.newInstance();
            }
            catch (Throwable t) {
                return null;
            }
        }
    }

    public <T extends GenericJson> void setLatestResponseBody(T latestResponseBody) {
        JacksonFactory jacksonFactory = JacksonFactory.getDefaultInstance();

        Optional<String> latestResponseBodyOpt =
                Optional.ofNullable(latestResponseBody)
                    .map(responseBody -> {
                        // Attaching the factory makes GenericJson.toString emit JSON text, the
                        // same format getLatestResponseBody parses back.
                        responseBody.setFactory(jacksonFactory);

                        return responseBody;
                    })
                    .map(GenericJson::toString);

        // A null argument clears the stored string instead of leaving the previous response.
        setLatestResponseBodyStr(latestResponseBodyOpt.orElse(null));
    }

    public GoogleGroupSynchroStatus getSynchroStatus() {
		GoogleEventType eventType = getType();
		
		// A null type makes this switch throw NullPointerException before any case is tried.
		switch(eventType) {
			case AJOUT_GROUPE:
				return GoogleGroupSynchroStatus.ATTENTE_CREATION;
			case SUPPRESSION_GROUPE:
				return GoogleGroupSynchroStatus.ATTENTE_SUPPRESSION;
			case AJOUT_MEMBRE:
			// Adding and removing a member both leave the group awaiting the same membership
			// resynchronisation.
			case SUPPRESSION_MEMBRE:
				return GoogleGroupSynchroStatus.ATTENTE_SYNCHRO_MEMBRE;
			case MAJ_INFOS_GEN_GPE:
			case MAJ_INFOS_MAIL_GPE:
				return GoogleGroupSynchroStatus.ATTENTE_SYNCHRO_INFOS;
			// Any other type, including constants added to GoogleEventType later, fails loudly
			// here.
			default:
				throw new NoSuchElementException("Unable to find a related synchro status for the event type '" + eventType + "'");
		}
    }
}
