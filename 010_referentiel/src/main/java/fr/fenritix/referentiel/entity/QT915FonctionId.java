/*
 * Models the composite key of T915Fonction as a BeanPath made of a string code and a reference to
 * the owning QT911Application. The five-argument constructor receives the inits chosen by the
 * caller and builds application only when they cover it.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT915FonctionId is a Querydsl query type for T915FonctionId
 */
public class QT915FonctionId extends BeanPath<T915FonctionId> {

    private static final long serialVersionUID = 1461462757L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT915FonctionId t915FonctionId = new QT915FonctionId("t915FonctionId");

    /**
     * Filtering functions by application goes through this path, for example
     * t915Fonction.id.application.code, which needs both id and application to be built.
     */
    public final QT911Application application;

    public final StringPath code = createString("code");

    public QT915FonctionId(String variable) {
        this(T915FonctionId.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT915FonctionId(Path<? extends T915FonctionId> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT915FonctionId(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT915FonctionId(PathMetadata metadata, PathInits inits) {
        this(T915FonctionId.class, metadata, inits);
    }

    public QT915FonctionId(Class<? extends T915FonctionId> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get passes on the remaining depth. From the static t915FonctionId root,
        // application is built and application.type is built too, with nothing below type.
        this.application = inits.isInitialized("application") ? new QT911Application(forProperty("application"), inits.get("application")) : null;
    }

}
