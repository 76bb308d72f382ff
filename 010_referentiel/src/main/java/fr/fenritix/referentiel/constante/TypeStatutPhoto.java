package fr.fenritix.referentiel.constante;

/**
 * Enumération du statut de la photo.
 *
 */
public enum TypeStatutPhoto {
    /**
     * There is no explicit code, so the name or ordinal identifies a status.
     */
    VALIDE, A_REFAIRE, SANS_PHOTO, REFUSER;
}
