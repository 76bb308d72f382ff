/*
 * Query type for T103Acteur rows, tying an id to six associations: agence, application, droit,
 * hierarchie, personne and societe. Each is a nested query type created in the last constructor
 * only when the PathInits allow it. The depth chosen when the query type is built therefore
 * decides how far paths such as t103Acteur.hierarchie.parent reach.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QT103Acteur is a Querydsl query type for T103Acteur
 */
@SuppressWarnings("serial")
public class QT103Acteur extends EntityPathBase<T103Acteur>  {
    private static final long serialVersionUID = 322558559L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Built after INITS in static initialization order, so the root instance sees DIRECT2 rather
     * than null.
     */
    public static final QT103Acteur t103Acteur = new QT103Acteur("t103Acteur");

    public final QT005Agence agence;

    public final QT911Application application;

    public final QT000Parametre droit;

    public final QT100Hierarchie hierarchie;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final QT011Personne personne;

    public final QT003Societe societe;

    public QT103Acteur(String variable) {
        this(T103Acteur.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QT103Acteur(Path<? extends T103Acteur> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QT103Acteur(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QT103Acteur(PathMetadata metadata, PathInits inits) {
        this(T103Acteur.class, metadata, inits);
    }

    public QT103Acteur(Class<? extends T103Acteur> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.agence = inits.isInitialized("agence") ? new QT005Agence(forProperty("agence"), inits.get("agence")) : null;
        this.application = inits.isInitialized("application") ? new QT911Application(forProperty("application"), inits.get("application")) : null;
        // droit is built from the property path alone, while the other five associations receive
        // the remaining depth through inits.get.
        this.droit = inits.isInitialized("droit") ? new QT000Parametre(forProperty("droit")) : null;
        // hierarchie carries its own parent chain, whose length is bounded by the depth handed
        // down here.
        this.hierarchie = inits.isInitialized("hierarchie") ? new QT100Hierarchie(forProperty("hierarchie"), inits.get("hierarchie")) : null;
        this.personne = inits.isInitialized("personne") ? new QT011Personne(forProperty("personne"), inits.get("personne")) : null;
        this.societe = inits.isInitialized("societe") ? new QT003Societe(forProperty("societe"), inits.get("societe")) : null;
    }

}
