/*
 * Gives query paths for T915Fonction, combining two string columns, libelle and memo, with a
 * composite key path id. The last constructor builds id as a QT915FonctionId when its inits
 * permit. Through id, a query reaches the function's code and its owning application.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT915Fonction is a Querydsl query type for T915Fonction
 */
public class QT915Fonction extends EntityPathBase<T915Fonction> {

    private static final long serialVersionUID = 1744535594L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT915Fonction t915Fonction = new QT915Fonction("t915Fonction");

    /**
     * Null whenever the supplied inits exclude id, as with any instance built with empty inits.
     */
    public final QT915FonctionId id;

    public final StringPath libelle = createString("libelle");

    public final StringPath memo = createString("memo");

    public QT915Fonction(String variable) {
        this(T915Fonction.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT915Fonction(Path<? extends T915Fonction> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT915Fonction(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT915Fonction(PathMetadata metadata, PathInits inits) {
        this(T915Fonction.class, metadata, inits);
    }

    public QT915Fonction(Class<? extends T915Fonction> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // With the static root, id gets inits.get("id"), so t915Fonction.id.application is built,
        // but any reference inside that application path, such as type, is null.
        this.id = inits.isInitialized("id") ? new QT915FonctionId(forProperty("id"), inits.get("id")) : null;
    }

}
