/*
 * Exposes typed query paths for T000Filiere: the columns it shares with T000AbstractParam, plus a
 * list of T012PersonneRH it holds. The shared columns come from _super, a QT000AbstractParam built
 * over this same path, so each reused field renders under this instance's alias and not the base
 * type's default one. Element query types for the list are reached through the list path, for
 * example with any() in a predicate.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT000Filiere is a Querydsl query type for T000Filiere
 */
public class QT000Filiere extends EntityPathBase<T000Filiere> {

    private static final long serialVersionUID = 979472269L;

    /**
     * Default root for queries over this entity; its variable name is the alias used when
     * rendering.
     */
    public static final QT000Filiere t000Filiere = new QT000Filiere("t000Filiere");

    /**
     * Must stay declared above every field that reads it: instance initializers run in textual
     * order after the superclass constructor, so a field placed above this line would dereference
     * null and fail construction. Passing this makes _super share this path's metadata, so
     * _super.code renders as t000Filiere.code.
     */
    public final QT000AbstractParam _super = new QT000AbstractParam(this);

    //inherited
    public final BooleanPath actif = _super.actif;

    //inherited
    public final StringPath code = _super.code;

    //inherited
    public final StringPath codeSousTable = _super.codeSousTable;

    //inherited
    public final DateTimePath<java.util.Date> date1 = _super.date1;

    //inherited
    public final DateTimePath<java.util.Date> date2 = _super.date2;

    //inherited
    public final DateTimePath<java.util.Date> date3 = _super.date3;

    //inherited
    public final DateTimePath<java.util.Date> date4 = _super.date4;

    /**
     * PathInits.DIRECT2 sets how deep the QT012PersonneRH element paths reached through this list
     * initialise their own nested references.
     */
    public final ListPath<T012PersonneRH, QT012PersonneRH> filierePersonnesRh = this.<T012PersonneRH, QT012PersonneRH>createList("filierePersonnesRh", T012PersonneRH.class, QT012PersonneRH.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Long> id = _super.id;

    //inherited
    public final NumberPath<Long> idLien1 = _super.idLien1;

    //inherited
    public final NumberPath<Long> idLien2 = _super.idLien2;

    //inherited
    public final NumberPath<Long> idLien3 = _super.idLien3;

    //inherited
    public final NumberPath<Long> idLien4 = _super.idLien4;

    //inherited
    public final StringPath libelle = _super.libelle;

    //inherited
    public final StringPath libelleComplementaire1 = _super.libelleComplementaire1;

    //inherited
    public final StringPath libelleComplementaire2 = _super.libelleComplementaire2;

    //inherited
    public final StringPath libelleComplementaire3 = _super.libelleComplementaire3;

    //inherited
    public final StringPath libelleComplementaire4 = _super.libelleComplementaire4;

    //inherited
    public final StringPath libelleComplementaire5 = _super.libelleComplementaire5;

    //inherited
    public final StringPath libelleComplementaire6 = _super.libelleComplementaire6;

    //inherited
    public final StringPath libelleCours = _super.libelleCours;

    //inherited
    public final StringPath memo1 = _super.memo1;

    //inherited
    public final StringPath memo2 = _super.memo2;

    //inherited
    public final NumberPath<Long> nree1 = _super.nree1;

    //inherited
    public final NumberPath<Long> nree2 = _super.nree2;

    //inherited
    public final NumberPath<Long> nree3 = _super.nree3;

    //inherited
    public final NumberPath<Long> nree4 = _super.nree4;

    //inherited
    public final NumberPath<Long> ordre = _super.ordre;

    /**
     * Root constructor; the field initializers then run and bind _super to this root.
     */
    public QT000Filiere(String variable) {
        super(T000Filiere.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Rewraps an existing path of this type or a subtype, keeping its type and metadata.
     */
    public QT000Filiere(Path<? extends T000Filiere> path) {
        super(path.getType(), path.getMetadata());
    }

    public QT000Filiere(PathMetadata metadata) {
        super(T000Filiere.class, metadata);
    }

}
