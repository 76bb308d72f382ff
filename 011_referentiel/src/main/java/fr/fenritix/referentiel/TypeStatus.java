package fr.fenritix.referentiel;

/**
 * Statuts possibles pour les réponses
 */
public enum TypeStatus {
    /**
     * Pour un cas normal de réponse
     */
    OK, /**
     * Pour un cas qui a rencontré une erreur
     */
    KO
}
