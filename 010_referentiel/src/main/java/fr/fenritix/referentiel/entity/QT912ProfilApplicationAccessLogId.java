/*
 * Models the composite key of T912ProfilApplicationAccessLog as a BeanPath, matching its use as
 * the id of QT912ProfilApplicationAccessLog rather than as an entity of its own. It pairs a Date
 * path, time, with a reference path to the QT918ProfilApplicationAccess record being logged. The
 * last constructor decides whether that reference is built.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT912ProfilApplicationAccessLogId is a Querydsl query type for T912ProfilApplicationAccessLogId
 */
public class QT912ProfilApplicationAccessLogId extends BeanPath<T912ProfilApplicationAccessLogId> {

    private static final long serialVersionUID = -462425924L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT912ProfilApplicationAccessLogId t912ProfilApplicationAccessLogId = new QT912ProfilApplicationAccessLogId("t912ProfilApplicationAccessLogId");

    public final QT918ProfilApplicationAccess profilAppliAccess;

    /**
     * Typed on java.util.Date, so range conditions such as after, before or between take Date
     * arguments.
     */
    public final DateTimePath<java.util.Date> time = createDateTime("time", java.util.Date.class);

    public QT912ProfilApplicationAccessLogId(String variable) {
        this(T912ProfilApplicationAccessLogId.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT912ProfilApplicationAccessLogId(Path<? extends T912ProfilApplicationAccessLogId> path) {
        // Wrapping a path that is not a root lets getFor choose inits shallower than INITS, so
        // references built here can reach fewer levels than from the static root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT912ProfilApplicationAccessLogId(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT912ProfilApplicationAccessLogId(PathMetadata metadata, PathInits inits) {
        this(T912ProfilApplicationAccessLogId.class, metadata, inits);
    }

    public QT912ProfilApplicationAccessLogId(Class<? extends T912ProfilApplicationAccessLogId> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built only if inits cover profilAppliAccess. With the static root's DIRECT2 it is built,
        // and its id, personneDelegue and profilApplication are built one level further, while
        // their own references stay null.
        this.profilAppliAccess = inits.isInitialized("profilAppliAccess") ? new QT918ProfilApplicationAccess(forProperty("profilAppliAccess"), inits.get("profilAppliAccess")) : null;
    }

}
