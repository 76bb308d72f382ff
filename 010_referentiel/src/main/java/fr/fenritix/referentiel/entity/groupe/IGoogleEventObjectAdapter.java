/*
 * Exposes the wrapped IGoogleEventObject; GoogleEventObjectProxy implements it with its Lombok
 * getter.
 */
package fr.fenritix.referentiel.entity.groupe;

public interface IGoogleEventObjectAdapter {

    IGoogleEventObject getGoogleEventObject();

}
