/*
 * Maps each constant to a fixed code string returned by getCode; every code begins with the same
 * LG prefix.
 */
package fr.fenritix.referentiel.constante;

@SuppressWarnings("squid:S1116")
public enum TypeAd {
    ANCIEN("LGANCIEN"),
    CADRE_ETAM("LGCADET"),
    COMPAGON("LGCOMP"),
    EXTERNE("LGEXT"),
    INTERNE("LGINT"),
    DELEGATION("LGDELEGATION");


    private final String code;

    public String getCode() {
        return code;
    }

    TypeAd(final String code) {
        this.code = code;
    }
}
