package fr.fenritix.google.dto.request;

import com.google.api.client.json.GenericJson;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Mise à jour d'un événement Google : statut, nombre d'essais et dernière réponse de Google
 */
@Getter
@Setter
@NoArgsConstructor
public class UpdateGoogleEventBody extends GoogleEventRequestBody {
    private String status;
    private int testsCount;
    private Integer latestResponseStatusCode;
    private GenericJson latestResponseBody;
}
