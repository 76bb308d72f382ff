/*
 * Describes the queryable properties of T000AbstractParam, so that typed Querydsl predicates and
 * projections can name them as fields rather than as strings. Each public field is a property path
 * built by a create* call from its name, so it resolves as a child of whatever root or parent
 * metadata this instance was built with. The static instance gives a ready root variable. Subclass
 * query types build their own instance over their own path and reuse its fields, so the property
 * names declared here are shared by each of those types.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT000AbstractParam is a Querydsl query type for T000AbstractParam
 */
public class QT000AbstractParam extends EntityPathBase<T000AbstractParam> {

    private static final long serialVersionUID = -1597534848L;

    /**
     * Shared default root whose variable name is the alias in rendered queries; build a new
     * instance with another name when the entity must appear twice, as in a self-join.
     */
    public static final QT000AbstractParam t000AbstractParam = new QT000AbstractParam("t000AbstractParam");

    public final BooleanPath actif = createBoolean("actif");

    public final StringPath code = createString("code");

    public final StringPath codeSousTable = createString("codeSousTable");

    public final DateTimePath<java.util.Date> date1 = createDateTime("date1", java.util.Date.class);

    public final DateTimePath<java.util.Date> date2 = createDateTime("date2", java.util.Date.class);

    public final DateTimePath<java.util.Date> date3 = createDateTime("date3", java.util.Date.class);

    public final DateTimePath<java.util.Date> date4 = createDateTime("date4", java.util.Date.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> idLien1 = createNumber("idLien1", Long.class);

    public final NumberPath<Long> idLien2 = createNumber("idLien2", Long.class);

    public final NumberPath<Long> idLien3 = createNumber("idLien3", Long.class);

    public final NumberPath<Long> idLien4 = createNumber("idLien4", Long.class);

    public final StringPath libelle = createString("libelle");

    public final StringPath libelleComplementaire1 = createString("libelleComplementaire1");

    public final StringPath libelleComplementaire2 = createString("libelleComplementaire2");

    public final StringPath libelleComplementaire3 = createString("libelleComplementaire3");

    public final StringPath libelleComplementaire4 = createString("libelleComplementaire4");

    public final StringPath libelleComplementaire5 = createString("libelleComplementaire5");

    public final StringPath libelleComplementaire6 = createString("libelleComplementaire6");

    public final StringPath libelleCours = createString("libelleCours");

    public final StringPath memo1 = createString("memo1");

    public final StringPath memo2 = createString("memo2");

    public final NumberPath<Long> nree1 = createNumber("nree1", Long.class);

    public final NumberPath<Long> nree2 = createNumber("nree2", Long.class);

    public final NumberPath<Long> nree3 = createNumber("nree3", Long.class);

    public final NumberPath<Long> nree4 = createNumber("nree4", Long.class);

    public final NumberPath<Long> ordre = createNumber("ordre", Long.class);

    /**
     * Builds a root path for a named query variable; for example new QT000AbstractParam("p") makes
     * p.code render as p.code.
     */
    public QT000AbstractParam(String variable) {
        super(T000AbstractParam.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses another path's type and metadata so these property fields resolve under that path;
     * subtypes pass themselves here to expose these columns under their own alias.
     */
    public QT000AbstractParam(Path<? extends T000AbstractParam> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used for a nested path whose metadata already names its parent property.
     */
    public QT000AbstractParam(PathMetadata metadata) {
        super(T000AbstractParam.class, metadata);
    }

}
