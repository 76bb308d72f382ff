/*
 * Exposes query paths for T912ProfilApplicationAccessLog, whose key is a composite id object
 * rather than a scalar. event is a plain string path. id is a QT912ProfilApplicationAccessLogId
 * built in the last constructor, so conditions on the log's time or its access record go through
 * id.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT912ProfilApplicationAccessLog is a Querydsl query type for T912ProfilApplicationAccessLog
 */
public class QT912ProfilApplicationAccessLog extends EntityPathBase<T912ProfilApplicationAccessLog> {

    private static final long serialVersionUID = 848679873L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias. Because INITS is DIRECT2, id is built and id.profilAppliAccess is built
     * too, but the references inside that access path are left null.
     */
    public static final QT912ProfilApplicationAccessLog t912ProfilApplicationAccessLog = new QT912ProfilApplicationAccessLog("t912ProfilApplicationAccessLog");

    public final StringPath event = createString("event");

    public final QT912ProfilApplicationAccessLogId id;

    public QT912ProfilApplicationAccessLog(String variable) {
        this(T912ProfilApplicationAccessLog.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT912ProfilApplicationAccessLog(Path<? extends T912ProfilApplicationAccessLog> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT912ProfilApplicationAccessLog(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT912ProfilApplicationAccessLog(PathMetadata metadata, PathInits inits) {
        this(T912ProfilApplicationAccessLog.class, metadata, inits);
    }

    public QT912ProfilApplicationAccessLog(Class<? extends T912ProfilApplicationAccessLog> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing inits.get("id") rather than INITS shrinks the remaining depth by one at each
        // hop, which bounds how long the chain of built references gets.
        this.id = inits.isInitialized("id") ? new QT912ProfilApplicationAccessLogId(forProperty("id"), inits.get("id")) : null;
    }

}
