/*
 * Exposes the wrapped IAdObject; AdObjectProxy implements it with its Lombok getter.
 */
package fr.fenritix.referentiel.entity.groupe;

public interface IAdObjectAdapter {

    IAdObject getAdObject();

}
