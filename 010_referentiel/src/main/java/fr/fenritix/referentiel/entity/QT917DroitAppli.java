/*
 * Exposes query paths for T917DroitAppli, which has no scalar columns of its own: it links a
 * QT915Fonction and a QT916ProfilApplication and carries a composite key in QT917DroitAppliId. The
 * last constructor builds each of the three references independently from its own inits.get slice,
 * so any one can be null while the others exist.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT917DroitAppli is a Querydsl query type for T917DroitAppli
 */
public class QT917DroitAppli extends EntityPathBase<T917DroitAppli> {

    private static final long serialVersionUID = -130851956L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QT917DroitAppli t917DroitAppli = new QT917DroitAppli("t917DroitAppli");

    public final QT915Fonction fonction;

    public final QT917DroitAppliId id;

    public final QT916ProfilApplication profilApplication;

    public QT917DroitAppli(String variable) {
        this(T917DroitAppli.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT917DroitAppli(Path<? extends T917DroitAppli> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT917DroitAppli(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT917DroitAppli(PathMetadata metadata, PathInits inits) {
        this(T917DroitAppli.class, metadata, inits);
    }

    public QT917DroitAppli(Class<? extends T917DroitAppli> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // From the static root every reference is built, and one level below it as well.
        // fonction.id and profilApplication.application exist, but fonction.id.application and
        // profilApplication.application.type are null.
        this.fonction = inits.isInitialized("fonction") ? new QT915Fonction(forProperty("fonction"), inits.get("fonction")) : null;
        this.id = inits.isInitialized("id") ? new QT917DroitAppliId(forProperty("id"), inits.get("id")) : null;
        this.profilApplication = inits.isInitialized("profilApplication") ? new QT916ProfilApplication(forProperty("profilApplication"), inits.get("profilApplication")) : null;
    }

}
