/*
 * Ties each application to a code string and an entity class; only TROMBINOSCOPE names
 * T020PersonneRole, every other constant gets T103Acteur.
 */
package fr.fenritix.referentiel.constante;

import fr.fenritix.referentiel.entity.T020PersonneRole;
import fr.fenritix.referentiel.entity.T103Acteur;

public enum TypeApplication {
    SALAIRE_ET_GRATIFICATION("ASGR"),
    REFERENTIEL("ARLG"),
    GESTION_DE_PARC("AGPE"),
    PREVISION_CHIFFRE_AFFAIRE("APCA"),
    LEVEE_DE_RESESERVE("AILR"),
    CANDID_ACT("ACDA"),
    SACHA("SACHA"),
    CAUTION("ACAU"),
    CREATION_FOURNISSEUR("CRFOUR"),
    SAP("SAP"),
    OPERA("OPERA"),
    SACHA_360("SACHA360"),
    TROMBINOSCOPE("TROMBI", T020PersonneRole.class);

    private final String value;
    /**
     * The entity class associated with the application, exposed through getEntity.
     */
    private final Class entity;

    /**
     * Delegates to the two-argument constructor, so every constant declared with a code alone maps
     * to T103Acteur.
     */
    TypeApplication(final String value) {
        this(value, T103Acteur.class);
    }


    public String getValue() {
        return value;
    }

    public Class getEntity() {
        return entity;
    }

    TypeApplication(final String value, final Class entity) {
        this.value = value;
        this.entity = entity;
    }
}
