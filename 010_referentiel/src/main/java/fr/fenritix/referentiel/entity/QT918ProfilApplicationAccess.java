/*
 * Gives query paths for T918ProfilApplicationAccess: a composite key, a list of log entries, and
 * references to a delegate QT011Personne and to a QT916ProfilApplication. The last constructor
 * builds the three reference fields from their own inits.get slices. logs always exists and builds
 * its QT912ProfilApplicationAccessLog element paths with DIRECT2. Through logs and the log key's
 * profilAppliAccess, access records and log entries can be navigated in both directions.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT918ProfilApplicationAccess is a Querydsl query type for T918ProfilApplicationAccess
 */
public class QT918ProfilApplicationAccess extends EntityPathBase<T918ProfilApplicationAccess> {

    private static final long serialVersionUID = -1381646915L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT918ProfilApplicationAccess t918ProfilApplicationAccess = new QT918ProfilApplicationAccess("t918ProfilApplicationAccess");

    public final QT918ProfilApplicationAccessId id;

    public final ListPath<T912ProfilApplicationAccessLog, QT912ProfilApplicationAccessLog> logs = this.<T912ProfilApplicationAccessLog, QT912ProfilApplicationAccessLog>createList("logs", T912ProfilApplicationAccessLog.class, QT912ProfilApplicationAccessLog.class, PathInits.DIRECT2);

    /**
     * A person path separate from id.personne, so conditions can target the delegate and the key's
     * person independently.
     */
    public final QT011Personne personneDelegue;

    public final QT916ProfilApplication profilApplication;

    public QT918ProfilApplicationAccess(String variable) {
        this(T918ProfilApplicationAccess.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT918ProfilApplicationAccess(Path<? extends T918ProfilApplicationAccess> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT918ProfilApplicationAccess(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT918ProfilApplicationAccess(PathMetadata metadata, PathInits inits) {
        this(T918ProfilApplicationAccess.class, metadata, inits);
    }

    public QT918ProfilApplicationAccess(Class<? extends T918ProfilApplicationAccess> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each reference is null when inits omit it. From the static root all three are built, and
        // so are their direct references, such as profilApplication.application, but not a third
        // level such as profilApplication.application.type.
        this.id = inits.isInitialized("id") ? new QT918ProfilApplicationAccessId(forProperty("id"), inits.get("id")) : null;
        this.personneDelegue = inits.isInitialized("personneDelegue") ? new QT011Personne(forProperty("personneDelegue"), inits.get("personneDelegue")) : null;
        this.profilApplication = inits.isInitialized("profilApplication") ? new QT916ProfilApplication(forProperty("profilApplication"), inits.get("profilApplication")) : null;
    }

}
