package fr.fenritix.google.dto.request;

import fr.fenritix.common.dto.request.RequestBody;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Corps de requête sur les événements Google : l'auteur est donné par son id (NEC011Auteur) ou par
 * son nom (authorName)
 */
@Getter
@Setter
@NoArgsConstructor
public class GoogleEventRequestBody extends RequestBody {
    private String authorName;
}
