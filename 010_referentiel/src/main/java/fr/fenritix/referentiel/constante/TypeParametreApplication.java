/*
 * Maps each application to the code of its parameter set, read through getCodeParametre.
 */
package fr.fenritix.referentiel.constante;

/**
 * Enumération des types de paramètres spécifiques à une application.
 * 
 */
public enum TypeParametreApplication {
    APPLICATION_SG("PARASGR"),

    APPLICATION_REFERENTIEL("PARARLG"),

    APPLICATION_PCA("PARAPCA"),

    /**
     * Unlike the others, this code has no PARA prefix and equals the code of
     * TypeApplication.LEVEE_DE_RESESERVE.
     */
    LEVEE_DE_RESESERVE("AILR"),

    CANDID_ACT("PARACDC"),

    APPLICATION_CAUTION("PARACAU");

    /**
     * Code référentiel
     */
    private final String             codeParametre;

    public String getCodeParametre() {
        return this.codeParametre;
    }

    private TypeParametreApplication(final String code) {
        this.codeParametre = code;
    }
}
