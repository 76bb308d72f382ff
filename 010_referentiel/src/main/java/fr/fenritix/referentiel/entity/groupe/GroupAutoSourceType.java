/*
 * Lists the five kinds of entity that can feed an automatic group. Each kind is paired with its
 * entity class and with the database alias returned by getDbAlias, as PolymorphicDbType requires.
 * IGroupAutoSource.getGroupAutoSourceType scans values() for the constant whose class equals the
 * object's runtime class exactly, so through that default method a subclass or a proxy of these
 * classes resolves to null.
 */
package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.PolymorphicDbType;
import fr.fenritix.referentiel.entity.T000Filiere;
import fr.fenritix.referentiel.entity.T000RoleTransverse;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T916ProfilApplication;

/**
 * Les différents types d'objets source d'un groupe automatique connus par le système.
 * On associe à chaque type une classe la représentant, ainsi qu'une chaine d'identication utilisée en base de donnée.
 */
public enum GroupAutoSourceType implements PolymorphicDbType<IGroupAutoSource> {

    /**
     * ENTITE is backed by T005Agence, so the constant's name and the entity's name differ.
     */
    ENTITE(Classes.ENTITE, DbAliases.ENTITE),
    APPLICATION(Classes.APPLICATION, DbAliases.APPLICATION),
    PROFIL(Classes.PROFIL, DbAliases.PROFIL),
    FILIERE(Classes.FILIERE, DbAliases.FILIERE),
    ROLE_TRANSVERSE(Classes.ROLE_TRANSVERSE, DbAliases.ROLE_TRANSVERSE);

    private final Class<? extends IGroupAutoSource> type;
    private final String dbAlias;

    GroupAutoSourceType(Class<? extends IGroupAutoSource> type, String dbAlias) {
        this.type = type;
        this.dbAlias = dbAlias;
    }

    public Class<? extends IGroupAutoSource> getType() {
        return type;
    }

    public String getDbAlias() {
        return dbAlias;
    }

    /**
     * The class references live in a nested class because enum constants cannot read their own
     * enum's static fields while it initialises; these fields are package-private.
     */
    public static class Classes {
        static final Class<? extends IGroupAutoSource> ENTITE = T005Agence.class;
        static final Class<? extends IGroupAutoSource> APPLICATION = T911Application.class;
        static final Class<? extends IGroupAutoSource> PROFIL = T916ProfilApplication.class;
        static final Class<? extends IGroupAutoSource> FILIERE = T000Filiere.class;
        static final Class<? extends IGroupAutoSource> ROLE_TRANSVERSE = T000RoleTransverse.class;
    }

    /**
     * Each alias equals its constant's name, for example ROLE_TRANSVERSE maps to
     * "ROLE_TRANSVERSE"; changing one changes the string getDbAlias returns for that type.
     */
    public static class DbAliases {
        public static final String ENTITE = "ENTITE";
        public static final String APPLICATION = "APPLICATION";
        public static final String PROFIL = "PROFIL";
        public static final String FILIERE = "FILIERE";
        public static final String ROLE_TRANSVERSE = "ROLE_TRANSVERSE";
    }

}
