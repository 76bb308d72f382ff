/*
 * Query type for T019PhotoCarteBTP rows. It exposes the photo bytes, creation timestamp, format
 * string and id as typed paths, and personne and statut as nested query types. All constructors
 * funnel into the three-argument one, which reads a PathInits value to decide whether each
 * association is built or left null.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT019PhotoCarteBTP is a Querydsl query type for T019PhotoCarteBTP
 */
@SuppressWarnings("serial")
public class QT019PhotoCarteBTP extends EntityPathBase<T019PhotoCarteBTP>  {
    private static final long serialVersionUID = 1799960568L;

    /**
     * Declared before the static instance below because static fields initialize in textual order;
     * if the two were swapped, the constructor would receive null inits. DIRECT2 builds
     * associations two levels deep from a root, so personne and its own references exist but
     * anything nested further is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT019PhotoCarteBTP t019PhotoCarteBTP = new QT019PhotoCarteBTP("t019PhotoCarteBTP");

    public final ArrayPath<byte[], Byte> data = createArray("data", byte[].class);

    public final DateTimePath<java.util.Date> dateCreation = createDateTime("dateCreation", java.util.Date.class);

    public final StringPath formatPhoto = createString("formatPhoto");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final QT011Personne personne;

    public final QT000Parametre statut;

    public QT019PhotoCarteBTP(String variable) {
        this(T019PhotoCarteBTP.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT019PhotoCarteBTP(Path<? extends T019PhotoCarteBTP> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT019PhotoCarteBTP(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT019PhotoCarteBTP(PathMetadata metadata, PathInits inits) {
        this(T019PhotoCarteBTP.class, metadata, inits);
    }

    public QT019PhotoCarteBTP(Class<? extends T019PhotoCarteBTP> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // personne gets inits.get, the remaining depth, so its own references are built one level
        // lower. statut is built from the property path alone.
        this.personne = inits.isInitialized("personne") ? new QT011Personne(forProperty("personne"), inits.get("personne")) : null;
        this.statut = inits.isInitialized("statut") ? new QT000Parametre(forProperty("statut")) : null;
    }

}
