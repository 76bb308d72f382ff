/*
 * Photo kinds, each with the string label returned by getValue, such as trombi.
 */
package fr.fenritix.referentiel.constante;

public enum TypePhoto {
    TROMBINOSCOPE("trombi"),
    CARTE_BTP("carte_BTP");

    private final String value;

    public String getValue() {
        return value;
    }

    TypePhoto(final String value) {
        this.value = value;
    }
}
