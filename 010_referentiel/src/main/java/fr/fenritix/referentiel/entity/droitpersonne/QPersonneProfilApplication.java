/*
 * Lets a Querydsl select build PersonneProfilApplication objects directly by binding ten
 * expressions per row: a person, an application with its url and a profile code, then a second
 * person through the Delegue fields.
 */
package fr.fenritix.referentiel.entity.droitpersonne;

import com.querydsl.core.types.ConstructorExpression;

/**
 * QPersonneProfilApplication is a Querydsl Projection type for PersonneProfilApplication
 */
public class QPersonneProfilApplication extends ConstructorExpression<PersonneProfilApplication> {

    /**
     * Kept fixed so serialized instances of this projection stay readable.
     */
    private static final long serialVersionUID = -1610289149L;

    public QPersonneProfilApplication(com.querydsl.core.types.Expression<Long> idPersonne, com.querydsl.core.types.Expression<String> nomPersonne, com.querydsl.core.types.Expression<String> prenomPersonne, com.querydsl.core.types.Expression<Long> idApplication, com.querydsl.core.types.Expression<String> libelleApplication, com.querydsl.core.types.Expression<String> urlApplication, com.querydsl.core.types.Expression<String> codeProfil, com.querydsl.core.types.Expression<Long> idPersonneDelegue, com.querydsl.core.types.Expression<String> nomPersonneDelegue, com.querydsl.core.types.Expression<String> prenomPersonneDelegue) {
        // The types listed here locate the constructor and must follow the argument order. For
        // example, the eighth entry, long, belongs to idPersonneDelegue.
        super(PersonneProfilApplication.class, new Class<?>[]{long.class, String.class, String.class, long.class, String.class, String.class, String.class, long.class, String.class, String.class}, idPersonne, nomPersonne, prenomPersonne, idApplication, libelleApplication, urlApplication, codeProfil, idPersonneDelegue, nomPersonneDelegue, prenomPersonneDelegue);
    }

}
