/*
 * Path for the embeddable id T004SocAGId, extending BeanPath rather than EntityPathBase, and
 * holding paths to an agence of type QT005Agence and a societe of type QT003Societe beneath it.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT004SocAGId is a Querydsl query type for T004SocAGId
 */
public class QT004SocAGId extends BeanPath<T004SocAGId> {

    private static final long serialVersionUID = -1824333543L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Standalone root for this id type.
     */
    public static final QT004SocAGId t004SocAGId = new QT004SocAGId("t004SocAGId");

    public final QT005Agence agence;

    public final QT003Societe societe;

    public QT004SocAGId(String variable) {
        this(T004SocAGId.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT004SocAGId(Path<? extends T004SocAGId> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT004SocAGId(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT004SocAGId(PathMetadata metadata, PathInits inits) {
        this(T004SocAGId.class, metadata, inits);
    }

    public QT004SocAGId(Class<? extends T004SocAGId> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each nested path is created only when its name is initialised in inits, and it receives
        // the sub-inits for that name. A chain such as t004SocAG.id.societe.domaine therefore
        // stops at the depth the inits allow, and fields beyond it are null.
        this.agence = inits.isInitialized("agence") ? new QT005Agence(forProperty("agence"), inits.get("agence")) : null;
        this.societe = inits.isInitialized("societe") ? new QT003Societe(forProperty("societe"), inits.get("societe")) : null;
    }

}
