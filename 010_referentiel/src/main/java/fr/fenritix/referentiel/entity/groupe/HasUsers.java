package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.referentiel.entity.T011Personne;

import java.util.List;

/**
 * The proxies return an empty list, never null, when nothing is wrapped.
 */
public interface HasUsers {

    /**
     * Récupérer la liste des utilisateurs impliqués dans cette entité.
     */
    List<T011Personne> getUsers();
}
