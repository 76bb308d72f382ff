/*
 * Query type for the shared fields of T026AbstractGoogleEvent: creation and modification dates and
 * authors, an extra body, the latest response body and status code, the linked object as a value
 * with its id and type enum, a status enum, a tests counter and an event type enum. It holds no
 * nested entity query types, so its constructors skip PathInits and pass straight to
 * EntityPathBase. Subclass query types such as QT026GoogleEventBasic wrap an instance of it and
 * re-export these paths under their own alias.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT026AbstractGoogleEvent is a Querydsl query type for T026AbstractGoogleEvent
 */
@SuppressWarnings("serial")
public class QT026AbstractGoogleEvent extends EntityPathBase<T026AbstractGoogleEvent>  {
    private static final long serialVersionUID = -970013744L;

    public static final QT026AbstractGoogleEvent t026AbstractGoogleEvent = new QT026AbstractGoogleEvent("t026AbstractGoogleEvent");

    public final DateTimePath<java.util.Date> createdAt = createDateTime("createdAt", java.util.Date.class);

    public final StringPath createdBy = createString("createdBy");

    public final StringPath extraBody = createString("extraBody");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final DateTimePath<java.util.Date> lastModifiedAt = createDateTime("lastModifiedAt", java.util.Date.class);

    public final StringPath lastModifiedBy = createString("lastModifiedBy");

    public final StringPath latestResponseBodyStr = createString("latestResponseBodyStr");

    public final NumberPath<Integer> latestResponseStatusCode = createNumber("latestResponseStatusCode", Integer.class);

    /**
     * object is a SimplePath, so it supports equality and null checks but not traversal into the
     * object's fields. objectId and objectType are the separate paths to filter on.
     */
    public final SimplePath<fr.fenritix.referentiel.entity.groupe.IGoogleEventObject> object = createSimple("object", fr.fenritix.referentiel.entity.groupe.IGoogleEventObject.class);

    public final NumberPath<Long> objectId = createNumber("objectId", Long.class);

    public final EnumPath<fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType> objectType = createEnum("objectType", fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType.class);

    public final EnumPath<fr.fenritix.referentiel.constante.GoogleEventStatus> status = createEnum("status", fr.fenritix.referentiel.constante.GoogleEventStatus.class);

    public final NumberPath<Integer> testsCount = createNumber("testsCount", Integer.class);

    public final EnumPath<fr.fenritix.referentiel.constante.GoogleEventType> type = createEnum("type", fr.fenritix.referentiel.constante.GoogleEventType.class);

    public QT026AbstractGoogleEvent(String variable) {
        super(T026AbstractGoogleEvent.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Used by subclass query types that pass themselves, so the paths built here carry the
     * subclass's variable and type rather than a new alias.
     */
    public QT026AbstractGoogleEvent(Path<? extends T026AbstractGoogleEvent> path) {
        super(path.getType(), path.getMetadata());
    }

    public QT026AbstractGoogleEvent(PathMetadata metadata) {
        super(T026AbstractGoogleEvent.class, metadata);
    }

}
