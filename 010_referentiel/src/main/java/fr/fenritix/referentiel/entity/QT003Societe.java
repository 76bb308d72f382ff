/*
 * Typed query paths for T003Societe, including two references to T000Parametre and a list of
 * T004SocAG rows. The reference paths domaine and type are built in the last constructor, which
 * every other constructor funnels into. Each exists only when the PathInits passed in mark it
 * initialized; otherwise the field is null and navigating through it throws NullPointerException.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT003Societe is a Querydsl query type for T003Societe
 */
public class QT003Societe extends EntityPathBase<T003Societe> {

    private static final long serialVersionUID = 729045222L;

    /**
     * Depth used when this type is a root; nested uses take theirs from the caller's inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT003Societe t003Societe = new QT003Societe("t003Societe");

    public final BooleanPath actif = createBoolean("actif");

    public final ListPath<T004SocAG, QT004SocAG> agencesBySociete = this.<T004SocAG, QT004SocAG>createList("agencesBySociete", T004SocAG.class, QT004SocAG.class, PathInits.DIRECT2);

    public final StringPath code = createString("code");

    /**
     * A DatePath over java.sql.Date, unlike the DateTimePath columns of the parameter types.
     */
    public final DatePath<java.sql.Date> date = createDate("date", java.sql.Date.class);

    public final QT000Parametre domaine;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath nom = createString("nom");

    public final QT000Parametre type;

    public QT003Societe(String variable) {
        this(T003Societe.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT003Societe(Path<? extends T003Societe> path) {
        // PathInits.getFor picks the inits from the metadata, returning INITS when the path is a
        // root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT003Societe(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT003Societe(PathMetadata metadata, PathInits inits) {
        this(T003Societe.class, metadata, inits);
    }

    public QT003Societe(Class<? extends T003Societe> type, PathMetadata metadata, PathInits inits) {
        // The superclass is built first so that forProperty can attach the nested paths beneath
        // this one; for example this.domaine.code renders as t003Societe.domaine.code.
        super(type, metadata, inits);
        this.domaine = inits.isInitialized("domaine") ? new QT000Parametre(forProperty("domaine")) : null;
        this.type = inits.isInitialized("type") ? new QT000Parametre(forProperty("type")) : null;
    }

}
