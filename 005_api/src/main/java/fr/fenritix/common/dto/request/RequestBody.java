package fr.fenritix.common.dto.request;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Corps de requête : porte l'identifiant de la personne auteur de la demande
 */
@Getter
@Setter
@NoArgsConstructor
public class RequestBody {

    private Long NEC011Auteur;
}
