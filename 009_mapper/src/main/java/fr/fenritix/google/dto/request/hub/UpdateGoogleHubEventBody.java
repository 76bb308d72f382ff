package fr.fenritix.google.dto.request.hub;

import com.google.api.client.json.GenericJson;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Réponse du Hub pour un événement : le code HTTP et le corps JSON rendus par Google
 */
@Getter
@Setter
@NoArgsConstructor
public class UpdateGoogleHubEventBody {
    private int latestResponseStatusCode;
    private GenericJson latestResponseBody;
}
