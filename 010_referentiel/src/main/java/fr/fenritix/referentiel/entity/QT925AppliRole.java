/*
 * Querydsl query type for T925AppliRole: the static t925AppliRole instance is the usual root, id
 * is a numeric path, and application, personne and role are nested query types. Every constructor
 * ends in the last one, which builds each nested path only when the PathInits it receives marks
 * that association as initialised. Under the default DIRECT2 setting, direct associations are
 * prepared two levels deep, so reaching further needs a constructor given wider inits.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT925AppliRole is a Querydsl query type for T925AppliRole
 */
@SuppressWarnings("all")
public class QT925AppliRole extends EntityPathBase<T925AppliRole> {

    private static final long serialVersionUID = 661051101L;

    /**
     * Default depth for the variable and metadata constructors; PathInits.getFor narrows it to the
     * entry matching the given metadata when this path hangs off another.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path named t925AppliRole, usable directly in predicates.
     */
    public static final QT925AppliRole t925AppliRole = new QT925AppliRole("t925AppliRole");

    public final QT911Application application;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final QT011Personne personne;

    public final QT000Parametre role;

    public QT925AppliRole(String variable) {
        this(T925AppliRole.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT925AppliRole(Path<? extends T925AppliRole> path) {
        // Keeps the runtime type of the given path, so an alias of a subtype stays typed as that
        // subtype.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT925AppliRole(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT925AppliRole(PathMetadata metadata, PathInits inits) {
        this(T925AppliRole.class, metadata, inits);
    }

    public QT925AppliRole(Class<? extends T925AppliRole> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // An association left out of inits stays null, so navigating through it on such a path
        // throws NullPointerException; the nested inits are handed down so the child sets up its
        // own associations.
        this.application = inits.isInitialized("application") ? new QT911Application(forProperty("application"), inits.get("application")) : null;
        this.personne = inits.isInitialized("personne") ? new QT011Personne(forProperty("personne"), inits.get("personne")) : null;
        // role is built from the property path alone, with no nested inits passed down.
        this.role = inits.isInitialized("role") ? new QT000Parametre(forProperty("role")) : null;
    }

}
