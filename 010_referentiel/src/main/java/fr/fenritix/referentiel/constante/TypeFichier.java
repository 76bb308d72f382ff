/*
 * File formats as bare constants; name() yields CSV or ZIP.
 */
package fr.fenritix.referentiel.constante;

public enum TypeFichier {
    CSV,
    ZIP
}
