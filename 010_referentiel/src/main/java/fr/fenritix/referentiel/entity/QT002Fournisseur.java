/*
 * Typed query paths for T002Fournisseur. The property names match QT001Client one for one, but
 * each path renders under this entity's alias, so paths from the two types are not interchangeable
 * in one query.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT002Fournisseur is a Querydsl query type for T002Fournisseur
 */
public class QT002Fournisseur extends EntityPathBase<T002Fournisseur> {

    private static final long serialVersionUID = 2095775380L;

    /**
     * Default alias; create another instance to use two suppliers in one query.
     */
    public static final QT002Fournisseur t002Fournisseur = new QT002Fournisseur("t002Fournisseur");

    /**
     * Each string path here is built with createString from its property name, which must match
     * the T002Fournisseur field for the query to resolve.
     */
    public final StringPath code = createString("code");

    public final StringPath codeBranche = createString("codeBranche");

    public final StringPath codeRue = createString("codeRue");

    public final StringPath codeSiren = createString("codeSiren");

    public final StringPath codeSiret = createString("codeSiret");

    public final StringPath cp = createString("cp");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath libelleLongRue = createString("libelleLongRue");

    public final StringPath libelleLongRue2 = createString("libelleLongRue2");

    public final StringPath libelleLongRue3 = createString("libelleLongRue3");

    public final StringPath libelleLongRue4 = createString("libelleLongRue4");

    public final StringPath mail = createString("mail");

    public final StringPath nom = createString("nom");

    public final StringPath teleFax = createString("teleFax");

    public final StringPath telephone = createString("telephone");

    public final StringPath telephoneMobile = createString("telephoneMobile");

    public final StringPath ville = createString("ville");

    /**
     * Root constructor taking the alias to render.
     */
    public QT002Fournisseur(String variable) {
        super(T002Fournisseur.class, PathMetadataFactory.forVariable(variable));
    }

    public QT002Fournisseur(Path<? extends T002Fournisseur> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * For nesting under a parent path whose metadata is already built.
     */
    public QT002Fournisseur(PathMetadata metadata) {
        super(T002Fournisseur.class, metadata);
    }

}
