package fr.fenritix.referentiel.entity.groupe;

/**
 * GroupMemberType implements this, giving "USER" or "GROUP".
 */
public interface GoogleAlias {

    /**
     * L'alias sous lequel on se sait connu pour les service Google.
     * En d'autres termes, c'est la valeur qu'on retournera dans les API de Google
     * pour parler du même objet que cette interface.
     */
    String getGoogleAlias();
}
