/*
 * Query type for T020PersonneRole links, with the id as a numeric path and entite, personne and
 * role as nested query types for joins and path filters. The constructors chain to the last one,
 * where the PathInits depth decides which of those three associations are built.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT020PersonneRole is a Querydsl query type for T020PersonneRole
 */
@SuppressWarnings("serial")
public class QT020PersonneRole extends EntityPathBase<T020PersonneRole>  {
    private static final long serialVersionUID = -1583479029L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias. A query that needs this entity twice needs a second instance, made with the
     * String constructor and a different variable name.
     */
    public static final QT020PersonneRole t020PersonneRole = new QT020PersonneRole("t020PersonneRole");

    public final QT005Agence entite;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final QT011Personne personne;

    public final QT000Parametre role;

    public QT020PersonneRole(String variable) {
        this(T020PersonneRole.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT020PersonneRole(Path<? extends T020PersonneRole> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT020PersonneRole(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT020PersonneRole(PathMetadata metadata, PathInits inits) {
        this(T020PersonneRole.class, metadata, inits);
    }

    public QT020PersonneRole(Class<? extends T020PersonneRole> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.entite = inits.isInitialized("entite") ? new QT005Agence(forProperty("entite"), inits.get("entite")) : null;
        this.personne = inits.isInitialized("personne") ? new QT011Personne(forProperty("personne"), inits.get("personne")) : null;
        // role is built from the property path alone, without the remaining depth that entite and
        // personne receive through inits.get.
        this.role = inits.isInitialized("role") ? new QT000Parametre(forProperty("role")) : null;
    }

}
