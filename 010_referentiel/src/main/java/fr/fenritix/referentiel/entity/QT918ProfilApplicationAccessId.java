/*
 * Models the composite key of T918ProfilApplicationAccess as a BeanPath joining a
 * QT911Application, a string code and a QT011Personne. The last constructor builds application and
 * personne separately from the inits it receives. Either may be null on a given instance, while
 * code is always present.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT918ProfilApplicationAccessId is a Querydsl query type for T918ProfilApplicationAccessId
 */
public class QT918ProfilApplicationAccessId extends BeanPath<T918ProfilApplicationAccessId> {

    private static final long serialVersionUID = -617788488L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT918ProfilApplicationAccessId t918ProfilApplicationAccessId = new QT918ProfilApplicationAccessId("t918ProfilApplicationAccessId");

    public final QT911Application application;

    public final StringPath code = createString("code");

    public final QT011Personne personne;

    public QT918ProfilApplicationAccessId(String variable) {
        this(T918ProfilApplicationAccessId.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wrapping a path two or more levels below its root makes getFor return shallower inits than
     * INITS, which can leave application and personne null.
     */
    public QT918ProfilApplicationAccessId(Path<? extends T918ProfilApplicationAccessId> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT918ProfilApplicationAccessId(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT918ProfilApplicationAccessId(PathMetadata metadata, PathInits inits) {
        this(T918ProfilApplicationAccessId.class, metadata, inits);
    }

    public QT918ProfilApplicationAccessId(Class<? extends T918ProfilApplicationAccessId> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.application = inits.isInitialized("application") ? new QT911Application(forProperty("application"), inits.get("application")) : null;
        // From t918ProfilApplicationAccess, id is built with DIRECT, so application and personne
        // here both exist but their own references are null.
        this.personne = inits.isInitialized("personne") ? new QT011Personne(forProperty("personne"), inits.get("personne")) : null;
    }

}
