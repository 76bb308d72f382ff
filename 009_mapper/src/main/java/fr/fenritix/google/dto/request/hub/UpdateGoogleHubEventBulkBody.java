package fr.fenritix.google.dto.request.hub;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Réponse du Hub dans une mise à jour en masse : l'id de l'événement est dans le corps
 */
@Getter
@Setter
@NoArgsConstructor
public class UpdateGoogleHubEventBulkBody extends UpdateGoogleHubEventBody {
    private Long eventId;
}
