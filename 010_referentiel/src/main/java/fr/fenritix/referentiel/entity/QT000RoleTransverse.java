/*
 * Provides typed query paths for T000RoleTransverse: the T000AbstractParam columns, shared through
 * _super, plus a list of T020PersonneRole. Each inherited field is the very path object held by
 * _super. Because _super shares this instance's metadata, filters built on either render under the
 * same alias. Role element paths come from the list path, for example through any() or in a join.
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
 * QT000RoleTransverse is a Querydsl query type for T000RoleTransverse
 */
public class QT000RoleTransverse extends EntityPathBase<T000RoleTransverse> {

    private static final long serialVersionUID = 216932174L;

    /**
     * Default root; its variable name becomes the alias in rendered queries.
     */
    public static final QT000RoleTransverse t000RoleTransverse = new QT000RoleTransverse("t000RoleTransverse");

    /**
     * Built over this instance so its property paths take this alias. It must be initialized
     * before the inherited fields that copy from it, and Java's textual initializer order
     * guarantees that only while it stays above them.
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
     * Depends only on this instance, so its place after the inherited fields is harmless.
     * PathInits.DIRECT2 governs how deep each QT020PersonneRole element path initialises its
     * nested references.
     */
    public final ListPath<T020PersonneRole, QT020PersonneRole> rolePersonnes = this.<T020PersonneRole, QT020PersonneRole>createList("rolePersonnes", T020PersonneRole.class, QT020PersonneRole.class, PathInits.DIRECT2);

    public QT000RoleTransverse(String variable) {
        super(T000RoleTransverse.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Keeps the given path's type and metadata, so a path of a subtype stays typed as that
     * subtype.
     */
    public QT000RoleTransverse(Path<? extends T000RoleTransverse> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * For use as a property of another query type, with metadata that already names the parent.
     */
    public QT000RoleTransverse(PathMetadata metadata) {
        super(T000RoleTransverse.class, metadata);
    }

}
