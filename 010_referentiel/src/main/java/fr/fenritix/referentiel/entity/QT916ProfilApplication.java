/*
 * Supplies query paths for T916ProfilApplication: scalar paths for code, groupeldap, id and
 * libelle, a reference path to its QT911Application, and two collection paths. droitAppList leads
 * to the rights and profilsAccess to the access records. Only application depends on the inits
 * handled by the constructors. The collection paths always exist and use their own fixed DIRECT2
 * for element paths.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.CollectionPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT916ProfilApplication is a Querydsl query type for T916ProfilApplication
 */
public class QT916ProfilApplication extends EntityPathBase<T916ProfilApplication> {

    private static final long serialVersionUID = -819382597L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT916ProfilApplication t916ProfilApplication = new QT916ProfilApplication("t916ProfilApplication");

    public final QT911Application application;

    public final StringPath code = createString("code");

    /**
     * A CollectionPath rather than a ListPath, so it offers any() and collection predicates but no
     * index-based get(int) as profilsAccess does.
     */
    public final CollectionPath<T917DroitAppli, QT917DroitAppli> droitAppList = this.<T917DroitAppli, QT917DroitAppli>createCollection("droitAppList", T917DroitAppli.class, QT917DroitAppli.class, PathInits.DIRECT2);

    public final StringPath groupeldap = createString("groupeldap");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final StringPath libelle = createString("libelle");

    public final ListPath<T918ProfilApplicationAccess, QT918ProfilApplicationAccess> profilsAccess = this.<T918ProfilApplicationAccess, QT918ProfilApplicationAccess>createList("profilsAccess", T918ProfilApplicationAccess.class, QT918ProfilApplicationAccess.class, PathInits.DIRECT2);

    public QT916ProfilApplication(String variable) {
        this(T916ProfilApplication.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT916ProfilApplication(Path<? extends T916ProfilApplication> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT916ProfilApplication(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT916ProfilApplication(PathMetadata metadata, PathInits inits) {
        this(T916ProfilApplication.class, metadata, inits);
    }

    public QT916ProfilApplication(Class<? extends T916ProfilApplication> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built when inits allow. At the static root it is built along with application.type,
        // while the three lists on application always exist because list paths are not governed by
        // inits.
        this.application = inits.isInitialized("application") ? new QT911Application(forProperty("application"), inits.get("application")) : null;
    }

}
