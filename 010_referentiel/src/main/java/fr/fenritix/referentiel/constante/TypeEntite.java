/*
 * Entity types, each mapped to the three-letter code returned by getValue.
 */
package fr.fenritix.referentiel.constante;

public enum TypeEntite {
    /**
     * Constants follow the alphabetical order of their codes, so ordinal() does too: AGENCE (AGE)
     * is 0 and DIVERS (ZZZ) is 14.
     */
    AGENCE("AGE"),
    AGENCE_MOYENS_MUTUALISES("AGM"),
    CHANTIER_COMMUN("CHC"),
    DIR_REGION("DRG"),
    DIR_REGION__SOUS_ENSEMBLE("DRS"),
    ETAB_SECOND("ETS"),
    FILIALE_TRAVAUX("FIL"),
    AUTRE_FILIALE("FIZ"),
    SCE_CENTRAL("SCE"),
    SCI("SCI"),
    SCE_OPERATIONNEL("SCO"),
    SEP("SEP"),
    SNC("SNC"),
    REPRISE_ETS_SECOND("ZET"),
    DIVERS("ZZZ");

    private final String value;

    public String getValue() {
        return value;
    }

    TypeEntite(final String value) {
        this.value = value;
    }
}
