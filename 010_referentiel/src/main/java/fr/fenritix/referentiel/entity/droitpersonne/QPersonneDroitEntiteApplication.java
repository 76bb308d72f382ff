/*
 * Tells Querydsl how to turn each result row into a PersonneDroitEntiteApplication by calling its
 * constructor with sixteen selected values. Callers pass one expression per field, and the
 * superclass evaluates them and invokes the matching constructor.
 */
package fr.fenritix.referentiel.entity.droitpersonne;

import com.querydsl.core.types.ConstructorExpression;

/**
 * QPersonneDroitEntiteApplication is a Querydsl Projection type for PersonneDroitEntiteApplication
 */
public class QPersonneDroitEntiteApplication extends ConstructorExpression<PersonneDroitEntiteApplication> {

    /**
     * Pinned because Querydsl expressions are Serializable, and changing it stops previously
     * serialized instances from being read back.
     */
    private static final long serialVersionUID = -234692698L;

    public QPersonneDroitEntiteApplication(com.querydsl.core.types.Expression<Long> id, com.querydsl.core.types.Expression<Long> idPersonne, com.querydsl.core.types.Expression<String> nomPersonne, com.querydsl.core.types.Expression<String> prenomPersonne, com.querydsl.core.types.Expression<String> mailPersonne, com.querydsl.core.types.Expression<Long> idTypeActeur, com.querydsl.core.types.Expression<String> codeTypeActeur, com.querydsl.core.types.Expression<String> libelleTypeActeur, com.querydsl.core.types.Expression<Long> idEntite, com.querydsl.core.types.Expression<String> nomEntite, com.querydsl.core.types.Expression<Long> idSociete, com.querydsl.core.types.Expression<String> nomSociete, com.querydsl.core.types.Expression<Long> idRegion, com.querydsl.core.types.Expression<String> nomRegion, com.querydsl.core.types.Expression<Long> idApplication, com.querydsl.core.types.Expression<String> libelleApplication) {
        // The Class array is the signature used to find the target constructor, so its length and
        // order must track the sixteen expressions. Here the sixth entry, long, pairs with
        // idTypeActeur and the fifteenth, long, with idApplication. Nothing checks this at compile
        // time.
        super(PersonneDroitEntiteApplication.class, new Class<?>[]{long.class, long.class, String.class, String.class, String.class, long.class, String.class, String.class, long.class, String.class, long.class, String.class, long.class, String.class, long.class, String.class}, id, idPersonne, nomPersonne, prenomPersonne, mailPersonne, idTypeActeur, codeTypeActeur, libelleTypeActeur, idEntite, nomEntite, idSociete, nomSociete, idRegion, nomRegion, idApplication, libelleApplication);
    }

}
