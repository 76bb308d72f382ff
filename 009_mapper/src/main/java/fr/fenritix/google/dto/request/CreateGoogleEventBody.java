package fr.fenritix.google.dto.request;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Création d'un événement Google : son type, son complément (clé Google du groupe visé) et l'objet
 * visé (type et id)
 */
@Getter
@Setter
@NoArgsConstructor
public class CreateGoogleEventBody extends GoogleEventRequestBody {
    private String type;
    private String extraBody;
    private String objectType;
    private Long objectId;
}
