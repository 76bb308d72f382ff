/*
 * Query type for T035TauxMajoEntite rows, pairing an agence association with start and end date
 * bounds and three Double rates. The date bounds are DatePath values, which offer before, after
 * and between comparisons. The agence path is built only when the PathInits depth reaches it.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT035TauxMajoEntite is a Querydsl query type for T035TauxMajoEntite
 */
@SuppressWarnings("serial")
public class QT035TauxMajoEntite extends EntityPathBase<T035TauxMajoEntite>  {
    private static final long serialVersionUID = -2079295355L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT035TauxMajoEntite t035TauxMajoEntite = new QT035TauxMajoEntite("t035TauxMajoEntite");

    public final QT005Agence agence;

    public final DatePath<java.sql.Date> dateDebut = createDate("dateDebut", java.sql.Date.class);

    public final DatePath<java.sql.Date> dateFin = createDate("dateFin", java.sql.Date.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Double> tauxFraisGeneraux = createNumber("tauxFraisGeneraux", Double.class);

    public final NumberPath<Double> tauxMajoReference = createNumber("tauxMajoReference", Double.class);

    public final NumberPath<Double> tauxMargeBrute = createNumber("tauxMargeBrute", Double.class);

    /**
     * Starts from the class's DIRECT2 inits, so from this root both agence and agence's own
     * references are built.
     */
    public QT035TauxMajoEntite(String variable) {
        this(T035TauxMajoEntite.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT035TauxMajoEntite(Path<? extends T035TauxMajoEntite> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    /**
     * PathInits.getFor returns INITS only for a root path. For a property of another path it
     * returns a shallower setting, so associations here can be null.
     */
    public QT035TauxMajoEntite(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT035TauxMajoEntite(PathMetadata metadata, PathInits inits) {
        this(T035TauxMajoEntite.class, metadata, inits);
    }

    public QT035TauxMajoEntite(Class<? extends T035TauxMajoEntite> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When agence is excluded the field is null, and dereferencing it throws a
        // NullPointerException. For deeper access, pass a PathInits that covers agence through the
        // two-argument metadata constructor.
        this.agence = inits.isInitialized("agence") ? new QT005Agence(forProperty("agence"), inits.get("agence")) : null;
    }

}
