/*
 * Four operation kinds: insertion or update, each for SI or RH.
 */
package fr.fenritix.referentiel.entity.salarie;

public enum PersonneOperationType {
    INSERTION_SI,
    INSERTION_RH,
    MISEAJOUR_SI,
    MISEAJOUR_RH
}
