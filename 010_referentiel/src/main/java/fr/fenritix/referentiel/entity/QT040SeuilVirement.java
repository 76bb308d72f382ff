/*
 * Query type for T040SeuilVirement rows: an id, a mail string and a Long amount as paths, plus
 * personne and societe associations as nested query types. The constructors chain to the last one,
 * which builds each association only when its PathInits says so.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT040SeuilVirement is a Querydsl query type for T040SeuilVirement
 */
@SuppressWarnings("serial")
public class QT040SeuilVirement extends EntityPathBase<T040SeuilVirement>  {
    private static final long serialVersionUID = -637304221L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT040SeuilVirement t040SeuilVirement = new QT040SeuilVirement("t040SeuilVirement");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath mail = createString("mail");

    public final NumberPath<Long> montant = createNumber("montant", Long.class);

    public final QT011Personne personne;

    public final QT003Societe societe;

    /**
     * Root constructor; the variable becomes the alias in generated queries.
     */
    public QT040SeuilVirement(String variable) {
        this(T040SeuilVirement.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT040SeuilVirement(Path<? extends T040SeuilVirement> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT040SeuilVirement(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Lets callers choose the depth, for instance PathInits.DEFAULT, which initializes nothing and
     * so leaves both associations null.
     */
    public QT040SeuilVirement(PathMetadata metadata, PathInits inits) {
        this(T040SeuilVirement.class, metadata, inits);
    }

    public QT040SeuilVirement(Class<? extends T040SeuilVirement> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Both associations receive inits.get of their own name, handing down the remaining depth.
        // Under DIRECT2 from the root, personne's own references exist but theirs are null.
        this.personne = inits.isInitialized("personne") ? new QT011Personne(forProperty("personne"), inits.get("personne")) : null;
        this.societe = inits.isInitialized("societe") ? new QT003Societe(forProperty("societe"), inits.get("societe")) : null;
    }

}
