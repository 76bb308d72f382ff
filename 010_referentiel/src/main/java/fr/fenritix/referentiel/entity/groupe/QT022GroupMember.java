/*
 * Querydsl metamodel for T022GroupMember: the row id, the owning group, and the member given as an
 * entityId paired with an entityType. The owning group is built as a QT021Group, so a query can go
 * on from a member to the group's fields.
 */
package fr.fenritix.referentiel.entity.groupe;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT022GroupMember is a Querydsl query type for T022GroupMember
 */
public class QT022GroupMember extends EntityPathBase<T022GroupMember> {

    private static final long serialVersionUID = 1L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * With DIRECT2 at the root, relatedGroup is built, and so are that group's person paths, one
     * level further.
     */
    public static final QT022GroupMember t022GroupMember = new QT022GroupMember("t022GroupMember");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final QT021Group relatedGroup;

    /**
     * entityId only names a row once it is read together with entityType.
     */
    public final NumberPath<Long> entityId = createNumber("entityId", Long.class);

    public final EnumPath<GroupMemberType> entityType = createEnum("entityType", GroupMemberType.class);

    public QT022GroupMember(String variable) {
        this(T022GroupMember.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT022GroupMember(Path<? extends T022GroupMember> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT022GroupMember(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT022GroupMember(PathMetadata metadata, PathInits inits) {
        this(T022GroupMember.class, metadata, inits);
    }

    public QT022GroupMember(Class<? extends T022GroupMember> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The group path gets the sub-inits of relatedGroup, and is null when they don't include
        // it.
        this.relatedGroup = inits.isInitialized("relatedGroup") ? new QT021Group(forProperty("relatedGroup"), inits.get("relatedGroup")) : null;
    }

}
