/*
 * Supplies typed query expressions for T911Application: string, boolean and Long paths for its
 * simple columns, list paths for three collections, and a nested QT000Parametre path for type.
 * Every constructor ends in the five-argument one. That constructor passes type, metadata and
 * PathInits to EntityPathBase, then builds type only if those inits cover it. The static
 * t911Application instance is the ready-made root alias. A query that needs this entity twice
 * constructs a second instance with its own variable name.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT911Application is a Querydsl query type for T911Application
 */
public class QT911Application extends EntityPathBase<T911Application> {

    private static final long serialVersionUID = -133967620L;

    /**
     * DIRECT2 builds references two levels down from a root. t911Application.type exists and
     * receives inits.get("type"), which allows one more level beneath type and none after that.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT911Application t911Application = new QT911Application("t911Application");

    public final StringPath code = createString("code");

    public final BooleanPath commun = createBoolean("commun");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final BooleanPath initialesObligatoire = createBoolean("initialesObligatoire");

    public final StringPath libelle = createString("libelle");

    public final StringPath link = createString("link");

    public final BooleanPath nonDiffuser = createBoolean("nonDiffuser");

    /**
     * List element paths are created with DIRECT2 whenever any() or get() reaches into the list,
     * whatever inits this instance was given.
     */
    public final ListPath<T916ProfilApplication, QT916ProfilApplication> profils = this.<T916ProfilApplication, QT916ProfilApplication>createList("profils", T916ProfilApplication.class, QT916ProfilApplication.class, PathInits.DIRECT2);

    public final ListPath<T918ProfilApplicationAccess, QT918ProfilApplicationAccess> profilsAccess = this.<T918ProfilApplicationAccess, QT918ProfilApplicationAccess>createList("profilsAccess", T918ProfilApplicationAccess.class, QT918ProfilApplicationAccess.class, PathInits.DIRECT2);

    public final ListPath<T925AppliRole, QT925AppliRole> roleApplications = this.<T925AppliRole, QT925AppliRole>createList("roleApplications", T925AppliRole.class, QT925AppliRole.class, PathInits.DIRECT2);

    public final QT000Parametre type;

    public QT911Application(String variable) {
        this(T911Application.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT911Application(Path<? extends T911Application> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT911Application(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT911Application(PathMetadata metadata, PathInits inits) {
        this(T911Application.class, metadata, inits);
    }

    public QT911Application(Class<? extends T911Application> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When inits do not cover type the field stays null, so chaining through type on such an
        // instance fails with a NullPointerException instead of producing a path.
        this.type = inits.isInitialized("type") ? new QT000Parametre(forProperty("type")) : null;
    }

}
