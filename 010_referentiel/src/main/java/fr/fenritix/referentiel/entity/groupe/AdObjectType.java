package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.PolymorphicDbType;
import fr.fenritix.referentiel.entity.T011Personne;

/**
 * Les différents types d'objets container AD connus par le système.
 * On associe à chaque type une classe la représentant, ainsi qu'une chaine d'identication utilisée en base de donnée.
 */
public enum AdObjectType implements PolymorphicDbType<IAdObject> {

    /**
     * The dbAlias strings are the values used in the database, so renaming one breaks existing
     * rows.
     */
    GROUPE(Classes.GROUPE, DbAliases.GROUPE),
    PERSONNE(Classes.PERSONNE, DbAliases.PERSONNE);

    private final Class<? extends IAdObject> type;
    private final String dbAlias;

    AdObjectType(Class<? extends IAdObject> type, String dbAlias) {
        this.type = type;
        this.dbAlias = dbAlias;
    }

    public Class<? extends IAdObject> getType() {
        return type;
    }

    public String getDbAlias() {
        return dbAlias;
    }

    /**
     * The type lookup compares getClass() exactly with these classes, so a subclass of either maps
     * to no type.
     */
    public static class Classes {
        static final Class<? extends IAdObject> GROUPE = T025GroupAD.class;
        static final Class<? extends IAdObject> PERSONNE = T011Personne.class;
    }

    public static class DbAliases {
        public static final String GROUPE = "GROUPE";
        public static final String PERSONNE = "PERSONNE";
    }

}
