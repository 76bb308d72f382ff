/*
 * Query type for T026GoogleEventBasic that adds no paths of its own. It builds a
 * QT026AbstractGoogleEvent over its own path and copies every field of that instance, so queries
 * can write t026GoogleEventBasic.status instead of going through _super. All fields resolve
 * against this class's alias because the wrapped instance shares its metadata.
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
 * QT026GoogleEventBasic is a Querydsl query type for T026GoogleEventBasic
 */
@SuppressWarnings("serial")
public class QT026GoogleEventBasic extends EntityPathBase<T026GoogleEventBasic>  {
    private static final long serialVersionUID = -1662193412L;

    public static final QT026GoogleEventBasic t026GoogleEventBasic = new QT026GoogleEventBasic("t026GoogleEventBasic");

    /**
     * Must stay above the copied fields: instance initializers run in declaration order, so any
     * field declared before _super would read null and construction would throw. Passing this
     * makes the wrapped paths use this object's type and metadata.
     */
    public final QT026AbstractGoogleEvent _super = new QT026AbstractGoogleEvent(this);

    //inherited
    public final DateTimePath<java.util.Date> createdAt = _super.createdAt;

    //inherited
    public final StringPath createdBy = _super.createdBy;

    //inherited
    public final StringPath extraBody = _super.extraBody;

    //inherited
    public final NumberPath<Long> id = _super.id;

    //inherited
    public final DateTimePath<java.util.Date> lastModifiedAt = _super.lastModifiedAt;

    //inherited
    public final StringPath lastModifiedBy = _super.lastModifiedBy;

    //inherited
    public final StringPath latestResponseBodyStr = _super.latestResponseBodyStr;

    //inherited
    public final NumberPath<Integer> latestResponseStatusCode = _super.latestResponseStatusCode;

    //inherited
    public final SimplePath<fr.fenritix.referentiel.entity.groupe.IGoogleEventObject> object = _super.object;

    //inherited
    public final NumberPath<Long> objectId = _super.objectId;

    //inherited
    public final EnumPath<fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType> objectType = _super.objectType;

    //inherited
    public final EnumPath<fr.fenritix.referentiel.constante.GoogleEventStatus> status = _super.status;

    //inherited
    public final NumberPath<Integer> testsCount = _super.testsCount;

    //inherited
    public final EnumPath<fr.fenritix.referentiel.constante.GoogleEventType> type = _super.type;

    /**
     * Calls EntityPathBase directly with no PathInits because neither this class nor its parent
     * query type holds nested entity paths.
     */
    public QT026GoogleEventBasic(String variable) {
        super(T026GoogleEventBasic.class, PathMetadataFactory.forVariable(variable));
    }

    public QT026GoogleEventBasic(Path<? extends T026GoogleEventBasic> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Takes metadata built elsewhere, for example from forProperty on another query type, so this
     * entity can be addressed as a nested property.
     */
    public QT026GoogleEventBasic(PathMetadata metadata) {
        super(T026GoogleEventBasic.class, metadata);
    }

}
