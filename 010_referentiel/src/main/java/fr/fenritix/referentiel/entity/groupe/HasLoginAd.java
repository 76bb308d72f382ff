package fr.fenritix.referentiel.entity.groupe;

/**
 * Possède un identifiant Active Directory
 */
public interface HasLoginAd {

    /**
     * The proxies return null when the login is missing or blank.
     */
    String getLoginAd();

}
