/*
 * Query type for T158ChaineDPC rows, with chantierId, id and idclient as Long paths and
 * marcheCHDPC as a nested QT159MarcheCHDPC. The last constructor builds that nested path when
 * PathInits allows it; the other constructors only chain into it.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT158ChaineDPC is a Querydsl query type for T158ChaineDPC
 */
@SuppressWarnings("serial")
public class QT158ChaineDPC extends EntityPathBase<T158ChaineDPC>  {
    private static final long serialVersionUID = 1352007556L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT158ChaineDPC t158ChaineDPC = new QT158ChaineDPC("t158ChaineDPC");

    /**
     * chantierId and idclient are plain numeric paths, so filtering on them compares ids directly
     * without a join.
     */
    public final NumberPath<Long> chantierId = createNumber("chantierId", Long.class);

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> idclient = createNumber("idclient", Long.class);

    public final QT159MarcheCHDPC marcheCHDPC;

    public QT158ChaineDPC(String variable) {
        this(T158ChaineDPC.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT158ChaineDPC(Path<? extends T158ChaineDPC> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT158ChaineDPC(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT158ChaineDPC(PathMetadata metadata, PathInits inits) {
        this(T158ChaineDPC.class, metadata, inits);
    }

    public QT158ChaineDPC(Class<? extends T158ChaineDPC> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // No inits are passed to QT159MarcheCHDPC, which has only scalar paths and needs none. Its
        // montantHT and chaineDPC paths are reachable from here once marcheCHDPC is initialized.
        this.marcheCHDPC = inits.isInitialized("marcheCHDPC") ? new QT159MarcheCHDPC(forProperty("marcheCHDPC")) : null;
    }

}
