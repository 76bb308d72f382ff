/*
 * Exposes the wrapped IGroupAutoSource; GroupAutoSourceProxy implements it with its Lombok getter.
 */
package fr.fenritix.referentiel.entity.groupe;

public interface IGroupAutoSourceAdapter {

    IGroupAutoSource getGroupAutoSource();

}
