/*
 * Exposes each persistent property of T005Agence as a typed Querydsl path, so agency queries can
 * filter, sort and join without spelling property names as strings. Scalar columns become final
 * paths created with the instance, collections become ListPath fields, and the six single-valued
 * references become nested query types. Those nested types are built in the last constructor only
 * when the PathInits allow it. Every other constructor funnels into that one, so the init depth
 * decides which reference fields are non-null.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

public class QT005Agence extends EntityPathBase<T005Agence> {

	private static final long serialVersionUID = -386691615L;

	/**
	 * DIRECT2 builds references two levels down. On t005Agence, region is built and passed
	 * one-level inits for its own references. Anything below that level stays null and needs a new
	 * query type wrapped around the property path.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared root instance bound to the variable "t005Agence". A query that uses the entity twice,
	 * such as a self-join, needs a second instance created with another variable name.
	 */
	public static final QT005Agence t005Agence = new QT005Agence("t005Agence");

	/**
	 * Each string passed to createX must match the entity's property name exactly, because paths
	 * are resolved by that name when the query runs.
	 */
	public final BooleanPath actif = createBoolean("actif");

	/**
	 * Element paths created from this list receive DIRECT2 inits again, so depth counting restarts
	 * at the element.
	 */
	public final ListPath<T004SocAG, QT004SocAG> agencesBySociete = this.<T004SocAG, QT004SocAG> createList("agencesBySociete", T004SocAG.class, QT004SocAG.class, PathInits.DIRECT2);

	/**
	 * This field is null whenever the inits do not cover it. Navigating through it then throws
	 * NullPointerException.
	 */
	public final QT000Parametre autresTypePrevisionsCA;

	public final BooleanPath bilanManuel = createBoolean("bilanManuel");

	public final StringPath boitePostale = createString("boitePostale");

	public final QT000Parametre classificationConseilSurveillance;

	public final QT000Parametre classificationPartielle;

	public final BooleanPath click2Call = createBoolean("click2Call");

	public final StringPath code = createString("code");

	public final StringPath cp = createString("cp");

	public final DateTimePath<java.util.Date> date = createDateTime("date", java.util.Date.class);

	public final DateTimePath<java.util.Date> dateCreation = createDateTime("dateCreation", java.util.Date.class);

	public final DateTimePath<java.util.Date> dateModification = createDateTime("dateModification", java.util.Date.class);

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath ligne1 = createString("ligne1");

	public final StringPath ligne2 = createString("ligne2");

	public final StringPath ligne3 = createString("ligne3");

	public final StringPath memoChangement = createString("memoChangement");

	public final StringPath nom = createString("nom");

	public final BooleanPath nonAnnuaire = createBoolean("nonAnnuaire");

	public final ListPath<T012PersonneRH, QT012PersonneRH> personnes = this.<T012PersonneRH, QT012PersonneRH> createList("personnes", T012PersonneRH.class, QT012PersonneRH.class, PathInits.DIRECT2);

	public final QT100Hierarchie region;

	public final ListPath<T035TauxMajoEntite, QT035TauxMajoEntite> tauxMajoFraisEntite = this.<T035TauxMajoEntite, QT035TauxMajoEntite> createList("tauxMajoFraisEntite", T035TauxMajoEntite.class, QT035TauxMajoEntite.class, PathInits.DIRECT2);

	public final StringPath telephone = createString("telephone");

	public final QT000Parametre type;

	public final QT000Parametre typeDomaineActivite;

	public final StringPath ville = createString("ville");

	public QT005Agence(String variable) {
		this(T005Agence.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QT005Agence(Path<? extends T005Agence> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QT005Agence(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QT005Agence(PathMetadata metadata, PathInits inits) {
		this(T005Agence.class, metadata, inits);
	}

	/**
	 * Only region receives inits.get(...) and so passes the remaining depth on. The QT000Parametre
	 * references are built from the property metadata alone, so their own depth is left to
	 * QT000Parametre's constructor.
	 */
	public QT005Agence(Class<? extends T005Agence> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.autresTypePrevisionsCA = inits.isInitialized("autresTypePrevisionsCA") ? new QT000Parametre(forProperty("autresTypePrevisionsCA")) : null;
		this.classificationConseilSurveillance = inits.isInitialized("classificationConseilSurveillance") ? new QT000Parametre(forProperty("classificationConseilSurveillance")) : null;
		this.classificationPartielle = inits.isInitialized("classificationPartielle") ? new QT000Parametre(forProperty("classificationPartielle")) : null;
		this.region = inits.isInitialized("region") ? new QT100Hierarchie(forProperty("region"), inits.get("region")) : null;
		this.type = inits.isInitialized("type") ? new QT000Parametre(forProperty("type")) : null;
		this.typeDomaineActivite = inits.isInitialized("typeDomaineActivite") ? new QT000Parametre(forProperty("typeDomaineActivite")) : null;
	}

}
