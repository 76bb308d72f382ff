/*
 * Typed query paths for T001Client: string columns plus a numeric id, with no references to other
 * entities, so no PathInits are involved and construction takes only the three plain routes.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT001Client is a Querydsl query type for T001Client
 */
public class QT001Client extends EntityPathBase<T001Client> {

    private static final long serialVersionUID = 420247735L;

    /**
     * Default root variable used as the alias in rendered queries.
     */
    public static final QT001Client t001Client = new QT001Client("t001Client");

    public final StringPath code = createString("code");

    public final StringPath codeBranche = createString("codeBranche");

    public final StringPath codeRue = createString("codeRue");

    public final StringPath codeSiren = createString("codeSiren");

    public final StringPath codeSiret = createString("codeSiret");

    public final StringPath cp = createString("cp");

    /**
     * A number path, so range operations such as between or gt apply; the other columns here are
     * string paths supporting operations such as like and equalsIgnoreCase.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath libelleLongRue = createString("libelleLongRue");

    public final StringPath libelleLongRue2 = createString("libelleLongRue2");

    public final StringPath libelleLongRue3 = createString("libelleLongRue3");

    public final StringPath libelleLongRue4 = createString("libelleLongRue4");

    public final StringPath mail = createString("mail");

    public final StringPath nom = createString("nom");

    public final StringPath teleFax = createString("teleFax");

    public final StringPath telephone = createString("telephone");

    public final StringPath telephoneMobile = createString("telephoneMobile");

    public final StringPath ville = createString("ville");

    /**
     * Root constructor; for example new QT001Client("c").nom renders as c.nom.
     */
    public QT001Client(String variable) {
        super(T001Client.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Copies type and metadata from an existing path of this entity.
     */
    public QT001Client(Path<? extends T001Client> path) {
        super(path.getType(), path.getMetadata());
    }

    public QT001Client(PathMetadata metadata) {
        super(T001Client.class, metadata);
    }

}
