/*
 * Filter kinds as plain constants, with no attached code or value.
 */
package fr.fenritix.referentiel.constante;

public enum TypeFiltre {
    ANNUAIRE,
    TROMBINOSCOPE,
    OTHER,
    NONE,
    PRISME,
    ALL
}
