/*
 * Models the composite key of T917DroitAppli as a BeanPath of three parts: the owning
 * QT911Application plus the string codes codeFonction and codeProfile. Only application is
 * optional. The last constructor builds it when the received inits cover it, while both code paths
 * always exist.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT917DroitAppliId is a Querydsl query type for T917DroitAppliId
 */
public class QT917DroitAppliId extends BeanPath<T917DroitAppliId> {

    private static final long serialVersionUID = -1194675769L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT917DroitAppliId t917DroitAppliId = new QT917DroitAppliId("t917DroitAppliId");

    public final QT911Application application;

    /**
     * Holds the function's code directly, so rights can be filtered by function code on the key
     * alone, without navigating the fonction reference of QT917DroitAppli.
     */
    public final StringPath codeFonction = createString("codeFonction");

    public final StringPath codeProfile = createString("codeProfile");

    public QT917DroitAppliId(String variable) {
        this(T917DroitAppliId.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT917DroitAppliId(Path<? extends T917DroitAppliId> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT917DroitAppliId(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT917DroitAppliId(PathMetadata metadata, PathInits inits) {
        this(T917DroitAppliId.class, metadata, inits);
    }

    public QT917DroitAppliId(Class<? extends T917DroitAppliId> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Reached from the t917DroitAppli root, id gets DIRECT inits and application then gets
        // none of its own, so id.application exists but id.application.type is null.
        this.application = inits.isInitialized("application") ? new QT911Application(forProperty("application"), inits.get("application")) : null;
    }

}
