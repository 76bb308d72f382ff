/*
 * Link kinds as plain constants, with no code or value attached.
 */
package fr.fenritix.referentiel.constante;

public enum TypeLiens {
    BOITE_MAIL,
    ARCHIVES_BOITE_MAIL,
    APPLICATIONS
}
