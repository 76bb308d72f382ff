/*
 * Company types, each mapped to a three-letter code via getValue; FIL, SEP, SCI and ETS also
 * appear as TypeEntite codes.
 */
package fr.fenritix.referentiel.constante;

public enum TypeSociete {
    SOCIETE("SOC"),
    FILIALE("FIL"),
    SEP("SEP"),
    SCI("SCI"),
    ETS("ETS");

    private final String value;

    public String getValue() {
        return value;
    }

    TypeSociete(final String value) {
        this.value = value;
    }
}
