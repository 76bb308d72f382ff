package fr.fenritix.referentiel.entity.groupe;

/**
 * Une entité GOOGLE possède :
 * <ul>
 *   <li>Une adresse email</li>
 *   <li>Un identifiant google unique</li>
 * </ul>
 */
public interface HasGoogleKey {

    /**
     * L'adresse email de l'objet
     */
    String getEmail();

    /**
     * L'identifiant google de l'objet
     */
    String getGoogleKey();

}
