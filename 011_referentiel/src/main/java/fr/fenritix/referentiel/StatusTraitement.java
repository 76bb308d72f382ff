package fr.fenritix.referentiel;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Statut d'un traitement : code (0 en cas de succès) et message
 */
@Getter
@Setter
@Builder
public class StatusTraitement {

    /**
     * Code retour du traitement
     */
    private int code;

    /**
     * Message du traitement
     */
    private String message;

}
