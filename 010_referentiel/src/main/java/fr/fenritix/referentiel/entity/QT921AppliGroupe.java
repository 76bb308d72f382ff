/*
 * Supplies query paths for T921AppliGroupe, a row with a Long id that links a QT911Application to
 * a QT021Group from the groupe package. The last constructor builds both references from their own
 * inits slices. The static t921AppliGroupe root, with DIRECT2, gets both references plus one
 * further level beneath each.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import fr.fenritix.referentiel.entity.groupe.QT021Group;

/**
 * QT921AppliGroupe is a Querydsl query type for T921AppliGroupe
 */
public class QT921AppliGroupe extends EntityPathBase<T921AppliGroupe> {

    private static final long serialVersionUID = -1213424399L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT921AppliGroupe t921AppliGroupe = new QT921AppliGroupe("t921AppliGroupe");

    public final QT911Application application;

    /**
     * Query type from another package, hence the explicit import. It is constructed with the same
     * metadata-and-inits pattern as the types in this package.
     */
    public final QT021Group group;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QT921AppliGroupe(String variable) {
        this(T921AppliGroupe.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT921AppliGroupe(Path<? extends T921AppliGroupe> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT921AppliGroupe(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT921AppliGroupe(PathMetadata metadata, PathInits inits) {
        this(T921AppliGroupe.class, metadata, inits);
    }

    public QT921AppliGroupe(Class<? extends T921AppliGroupe> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.application = inits.isInitialized("application") ? new QT911Application(forProperty("application"), inits.get("application")) : null;
        // The two assignments can run in either order, since each reads only inits and its own
        // property metadata. group is null when inits omit it, just as application is.
        this.group = inits.isInitialized("group") ? new QT021Group(forProperty("group"), inits.get("group")) : null;
    }

}
