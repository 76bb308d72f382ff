package fr.fenritix.api.leonline.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Changement de login d'un utilisateur envoyé à l'API intranet (leonline) : id de la personne,
 * nouveau login AD et login précédent ("" pour un nouveau compte).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class User {
    private String id;
    private String login;
    private String previousLogin;
}
