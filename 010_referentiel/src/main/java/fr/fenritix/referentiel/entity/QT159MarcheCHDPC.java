/*
 * Query type for T159MarcheCHDPC rows, with chaineDPC and id as Long paths and montantHT as a
 * BigDecimal path. It has no entity associations, so its constructors call EntityPathBase without
 * PathInits.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QT159MarcheCHDPC is a Querydsl query type for T159MarcheCHDPC
 */
@SuppressWarnings("serial")
public class QT159MarcheCHDPC extends EntityPathBase<T159MarcheCHDPC>  {
    private static final long serialVersionUID = -645924576L;

    public static final QT159MarcheCHDPC t159MarcheCHDPC = new QT159MarcheCHDPC("t159MarcheCHDPC");

    /**
     * chaineDPC is a numeric path, not a nested query type, so queries compare it with a Long
     * value and cannot navigate from it to the chain's fields.
     */
    public final NumberPath<Long> chaineDPC = createNumber("chaineDPC", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * Sums and comparisons on montantHT are built as BigDecimal expressions.
     */
    public final NumberPath<java.math.BigDecimal> montantHT = createNumber("montantHT", java.math.BigDecimal.class);

    public QT159MarcheCHDPC(String variable) {
        super(T159MarcheCHDPC.class, PathMetadataFactory.forVariable(variable));
    }

    public QT159MarcheCHDPC(Path<? extends T159MarcheCHDPC> path) {
        super(path.getType(), path.getMetadata());
    }

    public QT159MarcheCHDPC(PathMetadata metadata) {
        super(T159MarcheCHDPC.class, metadata);
    }

}
