package fr.fenritix.referentiel.constante;

public enum TypePersonne {
    DIRECTION("Direction"),
    FONCTIONNEL("Fonctionnel");

    private final String type;

    /**
     * Returns the value of this enum constant.
     *
     * @return the value of this enum constant
     */
    public String value() {
        // This returns the same string as getType.
        return this.getType();
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    TypePersonne(final String type) {
        this.type = type;
    }
}
