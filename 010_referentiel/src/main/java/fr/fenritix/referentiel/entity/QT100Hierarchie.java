/*
 * Query type for T100Hierarchie nodes: code, id and libelle paths, an agence association, and a
 * parent path of this same type that lets queries walk up the tree. The self-reference stays
 * finite because PathInits loses one level at each nested constructor call.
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
 * QT100Hierarchie is a Querydsl query type for T100Hierarchie
 */
@SuppressWarnings("serial")
public class QT100Hierarchie extends EntityPathBase<T100Hierarchie>  {
    private static final long serialVersionUID = -1267518068L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT100Hierarchie t100Hierarchie = new QT100Hierarchie("t100Hierarchie");

    public final QT005Agence agence;

    public final StringPath code = createString("code");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath libelle = createString("libelle");

    public final QT100Hierarchie parent;

    public QT100Hierarchie(String variable) {
        this(T100Hierarchie.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT100Hierarchie(Path<? extends T100Hierarchie> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT100Hierarchie(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT100Hierarchie(PathMetadata metadata, PathInits inits) {
        this(T100Hierarchie.class, metadata, inits);
    }

    public QT100Hierarchie(Class<? extends T100Hierarchie> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.agence = inits.isInitialized("agence") ? new QT005Agence(forProperty("agence"), inits.get("agence")) : null;
        // With DIRECT2 from the root, parent is built with inits "*", its parent with DEFAULT, and
        // that one's parent is left null. So t100Hierarchie.parent.parent exists and a third step
        // does not. Without the isInitialized check this line would recurse forever.
        this.parent = inits.isInitialized("parent") ? new QT100Hierarchie(forProperty("parent"), inits.get("parent")) : null;
    }

}
