/*
 * Names the two kinds of group member, a person or a group. Each gets its entity class, its
 * database alias and, through GoogleAlias, the alias used with Google's services.
 * IGroupMember.getMemberType picks the constant whose class matches the object's runtime class
 * exactly.
 */
package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.PolymorphicDbType;
import fr.fenritix.referentiel.entity.T011Personne;

/**
 * Les différents types envisageables de membre d'un groupe.
 * On associe à chaque type trois écritures :
 * <ul>
 *     <li>Une classe la représentant</li>
 *     <li>Une chaine d'identication utilisée en base de donnée.</li>
 *     <li>L'alias google.</li>
 * </ul>
 */
public enum GroupMemberType implements PolymorphicDbType<IGroupMember>, GoogleAlias {

    PERSONNE(Classes.PERSONNE, DbAliases.PERSONNE, GoogleAliases.PERSONNE),
    GROUPE(Classes.GROUPE, DbAliases.GROUPE, GoogleAliases.GROUPE);

    private final Class<? extends IGroupMember> type;
    private final String dbAlias;
    private final String googleAlias;

    GroupMemberType(Class<? extends IGroupMember> type, String dbAlias, String googleAlias) {
        this.type = type;
        this.dbAlias = dbAlias;
        this.googleAlias = googleAlias;
    }

    public Class<? extends IGroupMember> getType() {
        return type;
    }

    public String getDbAlias() {
        return dbAlias;
    }

    @Override
    public String getGoogleAlias() {
        return googleAlias;
    }

    /**
     * Kept in nested classes because enum constants cannot refer to the enum's own static fields
     * while it initialises.
     */
    public static class Classes {
        static final Class<? extends IGroupMember> PERSONNE = T011Personne.class;
        static final Class<? extends IGroupMember> GROUPE = T021Group.class;
    }

    public static class DbAliases {
        public static final String PERSONNE = "PERSONNE";
        public static final String GROUPE = "GROUPE";
    }

    /**
     * The Google aliases differ from the database aliases: PERSONNE gives "USER" and GROUPE gives
     * "GROUP".
     */
    public static class GoogleAliases {
        public static final String PERSONNE = "USER";
        public static final String GROUPE = "GROUP";
    }
}
