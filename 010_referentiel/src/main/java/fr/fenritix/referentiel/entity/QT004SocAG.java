/*
 * Typed query path for T004SocAG, whose only property is its composite id, built as a QT004SocAGId
 * beneath this path.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT004SocAG is a Querydsl query type for T004SocAG
 */
public class QT004SocAG extends EntityPathBase<T004SocAG> {

    private static final long serialVersionUID = -1825360034L;

    /**
     * Depth used when this type is the query root.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT004SocAG t004SocAG = new QT004SocAG("t004SocAG");

    public final QT004SocAGId id;

    public QT004SocAG(String variable) {
        this(T004SocAG.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT004SocAG(Path<? extends T004SocAG> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT004SocAG(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT004SocAG(PathMetadata metadata, PathInits inits) {
        this(T004SocAG.class, metadata, inits);
    }

    public QT004SocAG(Class<? extends T004SocAG> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // inits.get("id") passes the remaining depth down, so the id's own agence and societe
        // paths exist only as far as those inits allow; when id itself is not initialised, the
        // field is null.
        this.id = inits.isInitialized("id") ? new QT004SocAGId(forProperty("id"), inits.get("id")) : null;
    }

}
