/*
 * Supplies the Querydsl side of the annotated constructor in PersonneRoleApplication: the thirteen
 * expressions given here are evaluated for each row and handed to that constructor in the same
 * order.
 */
package fr.fenritix.referentiel.entity.droitpersonne;

import com.querydsl.core.types.ConstructorExpression;

/**
 * QPersonneRoleApplication is a Querydsl Projection type for PersonneRoleApplication
 */
public class QPersonneRoleApplication extends ConstructorExpression<PersonneRoleApplication> {

    /**
     * This fixed value keeps the serialized form of this Serializable expression compatible.
     */
    private static final long serialVersionUID = -626574007L;

    public QPersonneRoleApplication(com.querydsl.core.types.Expression<Long> id, com.querydsl.core.types.Expression<Long> idPersonne, com.querydsl.core.types.Expression<Long> idEntite, com.querydsl.core.types.Expression<Long> idRole, com.querydsl.core.types.Expression<String> nomPersonne, com.querydsl.core.types.Expression<String> prenomPersonne, com.querydsl.core.types.Expression<String> mailPersonne, com.querydsl.core.types.Expression<String> nomEntite, com.querydsl.core.types.Expression<Long> idApplication, com.querydsl.core.types.Expression<String> libelleApplication, com.querydsl.core.types.Expression<String> codeRole, com.querydsl.core.types.Expression<String> libelleRole, com.querydsl.core.types.Expression<String> libelleComplementaire3Role) {
        // The type array and the expression list are both positional, so the fourth value becomes
        // idRole and the fifth becomes nomPersonne. Editing either one without the other, or
        // without the target constructor, breaks the projection when it runs.
        super(PersonneRoleApplication.class, new Class<?>[]{long.class, long.class, long.class, long.class, String.class, String.class, String.class, String.class, long.class, String.class, String.class, String.class, String.class}, id, idPersonne, idEntite, idRole, nomPersonne, prenomPersonne, mailPersonne, nomEntite, idApplication, libelleApplication, codeRole, libelleRole, libelleComplementaire3Role);
    }

}
