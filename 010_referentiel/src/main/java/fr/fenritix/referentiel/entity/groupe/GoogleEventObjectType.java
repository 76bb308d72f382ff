package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.PolymorphicDbType;
import fr.fenritix.referentiel.entity.T011Personne;

/**
 * Les différents types d'objets gérés par Google que l'on connait.
 * On associe à chaque type une classe la représentant, ainsi qu'une chaine d'identication utilisée en base de donnée.
 */
public enum GoogleEventObjectType implements PolymorphicDbType<IGoogleEventObject> {

    /**
     * These are the same alias strings as AdObjectType's, but GROUPE maps to T024GroupDiff here,
     * not T025GroupAD.
     */
    GROUPE(Classes.GROUPE, DbAliases.GROUPE),
    PERSONNE(Classes.PERSONNE, DbAliases.PERSONNE);

    private final Class<? extends IGoogleEventObject> type;
    private final String dbAlias;

    GoogleEventObjectType(Class<? extends IGoogleEventObject> type, String dbAlias) {
        this.type = type;
        this.dbAlias = dbAlias;
    }

    public Class<? extends IGoogleEventObject> getType() {
        return type;
    }

    public String getDbAlias() {
        return dbAlias;
    }

    /**
     * Matched by exact class, so a subclass of either gets no type.
     */
    public static class Classes {
        static final Class<? extends IGoogleEventObject> GROUPE = T024GroupDiff.class;
        static final Class<? extends IGoogleEventObject> PERSONNE = T011Personne.class;
    }

    public static class DbAliases {
        public static final String GROUPE = "GROUPE";
        public static final String PERSONNE = "PERSONNE";
    }

}
