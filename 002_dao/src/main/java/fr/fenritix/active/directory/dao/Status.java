package fr.fenritix.active.directory.dao;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Résultat d'une opération sur l'AD : code LDAP (0 = succès, 666 = erreur applicative),
 * message (nom du code ou erreur) et détail des opérations effectuées.
 */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Status {

    private int code;
    private String message;
    private String message2;
    private Boolean status;

    /**
     * Succès de l'opération : la valeur donnée, sinon déduite du code (0 = succès).
     */
    public boolean getStatus() {
        return status != null ? status : code == 0;
    }
}
