/*
 * Querydsl metamodel for T021Group: each public field is a typed path for building predicates,
 * orderings and joins over that entity. The static t021Group is the root alias. The other
 * constructors place the model under a parent path, as QT022GroupMember does for relatedGroup. The
 * three person paths are built only where the given PathInits ask for them, otherwise they stay
 * null.
 */
package fr.fenritix.referentiel.entity.groupe;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import fr.fenritix.referentiel.entity.QT011Personne;

import java.util.Date;

/**
 * QT021Group is a Querydsl query type for T021Group
 */
public class QT021Group extends EntityPathBase<T021Group> {

    private static final long serialVersionUID = 1L;

    /**
     * DIRECT2 initialises the reference paths of this entity and of the entities they point to,
     * two levels deep.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT021Group t021Group = new QT021Group("t021Group");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath name = createString("name");

    public final StringPath slug = createString("slug");

    public final StringPath description = createString("description");

    public final DateTimePath<Date> createdAt = createDateTime("createdAt", Date.class);

    public final QT011Personne createdBy;

    public final DateTimePath<Date> lastModifiedAt = createDateTime("lastModifiedAt", Date.class);

    public final QT011Personne lastModifiedBy;

    public final DateTimePath<Date> deletedAt = createDateTime("deletedAt", Date.class);

    public final QT011Personne deletedBy;

    /**
     * Elements are typed as QT022GroupMember, so member fields can be reached through the list.
     */
    public final ListPath<T022GroupMember, QT022GroupMember> groupMembers = this.<T022GroupMember, QT022GroupMember>createList("groupMembers", T022GroupMember.class, QT022GroupMember.class, PathInits.DIRECT2);

    public QT021Group(String variable) {
        this(T021Group.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT021Group(Path<? extends T021Group> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT021Group(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT021Group(PathMetadata metadata, PathInits inits) {
        this(T021Group.class, metadata, inits);
    }

    /**
     * Each person path gets the sub-inits for its property. When the inits don't include that
     * property, the field is null and dereferencing it throws a NullPointerException.
     */
    public QT021Group(Class<? extends T021Group> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.createdBy = inits.isInitialized("createdBy") ? new QT011Personne(forProperty("createdBy"), inits.get("createdBy")) : null;
        this.lastModifiedBy = inits.isInitialized("lastModifiedBy") ? new QT011Personne(forProperty("lastModifiedBy"), inits.get("lastModifiedBy")) : null;
        this.deletedBy = inits.isInitialized("deletedBy") ? new QT011Personne(forProperty("deletedBy"), inits.get("deletedBy")) : null;
    }

}
