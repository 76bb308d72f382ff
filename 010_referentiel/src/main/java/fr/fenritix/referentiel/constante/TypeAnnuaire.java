/*
 * Directory types keyed by a Long value; the one constant, EXTERNE, carries -1.
 */
package fr.fenritix.referentiel.constante;

/**
 * Enumération des types d'annuaires.
 *
 */
public enum TypeAnnuaire {
    EXTERNE(-1L);

    private final Long value;

    public Long getValue() {
        return value;
    }

    TypeAnnuaire(final Long value) {
        this.value = value;
    }
}
