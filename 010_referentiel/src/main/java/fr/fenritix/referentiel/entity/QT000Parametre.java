/*
 * Query type for T000Parametre, which adds no columns of its own: every property path is one that
 * T000AbstractParam defines, reached through _super. Because _super is built over this path, a
 * predicate such as t000Parametre.code.eq(x) renders against this entity's alias. QT003Societe
 * embeds instances of this class for its domaine and type references, building them from property
 * metadata through the PathMetadata constructor.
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
 * QT000Parametre is a Querydsl query type for T000Parametre
 */
public class QT000Parametre extends EntityPathBase<T000Parametre> {

    private static final long serialVersionUID = -469203036L;

    /**
     * Default root variable; a second instance with its own name is needed to reference two
     * parameter rows in one query.
     */
    public static final QT000Parametre t000Parametre = new QT000Parametre("t000Parametre");

    /**
     * Declaration order matters: all the inherited fields below read it during instance
     * initialization.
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
     * Root constructor for a named query variable.
     */
    public QT000Parametre(String variable) {
        super(T000Parametre.class, PathMetadataFactory.forVariable(variable));
    }

    public QT000Parametre(Path<? extends T000Parametre> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Reached from QT003Societe for domaine and type, where the metadata comes from forProperty,
     * so the paths render as, for example, t003Societe.domaine.code.
     */
    public QT000Parametre(PathMetadata metadata) {
        super(T000Parametre.class, metadata);
    }

}
