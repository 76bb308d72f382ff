package fr.fenritix.referentiel;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Statut de réponse
 */
@Getter
@Setter
@Builder
public class StatusResponse {

    /**
     * Statut de la requête
     */
    private TypeStatus status;

    /**
     * Liste des messages d'erreurs
     */
    private List<String> erreurs;

}
