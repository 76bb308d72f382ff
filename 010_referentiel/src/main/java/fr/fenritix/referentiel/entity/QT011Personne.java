/*
 * Builds typed Querydsl paths over a person record: identity and contact strings, java.util.Date
 * exit dates, list paths to aliases, photos, roles and application profiles, and references to a
 * parameter and an HR record. Person and HR record point to each other through rh and personne.
 * The PathInits depth is what stops their constructors from recursing without end.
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

/**
 * QT011Personne is a Querydsl query type for T011Personne
 */
public class QT011Personne extends EntityPathBase<T011Personne> {

	private static final long serialVersionUID = -530607401L;

	/**
	 * DIRECT2 cuts the person/HR cycle at two levels. On t011Personne, rh is built with "*" inits;
	 * rh.personne is then built with no inits, so t011Personne.rh.personne.rh is null.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Shared default variable "t011Personne". A join from a person to another person needs a
	 * separate instance under another variable.
	 */
	public static final QT011Personne t011Personne = new QT011Personne("t011Personne");

	public final QT000Parametre ad;

	/**
	 * Each alias element's own personne path points back to a person, with depth restarted by the
	 * DIRECT2 argument.
	 */
	public final ListPath<T010MailAlias, QT010MailAlias> alias = this.<T010MailAlias, QT010MailAlias> createList("alias", T010MailAlias.class, QT010MailAlias.class, PathInits.DIRECT2);

	public final DateTimePath<java.util.Date> dateCreation = createDateTime("dateCreation", java.util.Date.class);

	public final DateTimePath<java.util.Date> dateModification = createDateTime("dateModification", java.util.Date.class);

	public final DateTimePath<java.util.Date> dateSortie = createDateTime("dateSortie", java.util.Date.class);

	public final DateTimePath<java.util.Date> dateSortieAd = createDateTime("dateSortieAd", java.util.Date.class);

	public final DateTimePath<java.util.Date> dateSortieSi = createDateTime("dateSortieSi", java.util.Date.class);

	public final StringPath domaineAd = createString("domaineAd");

	public final ListPath<T103Acteur, QT103Acteur> droitsUtilisateursApplications = this.<T103Acteur, QT103Acteur> createList("droitsUtilisateursApplications", T103Acteur.class, QT103Acteur.class, PathInits.DIRECT2);

	public final StringPath entiteCode = createString("entiteCode");

	public final StringPath googleUserKey = createString("googleUserKey");

	/**
	 * The id path is typed Long, and typeAnnuaire is also typed Long; values compared against them
	 * must be Long, not Integer.
	 */
	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath initiale = createString("initiale");

	public final StringPath lang = createString("lang");

	public final StringPath mail = createString("mail");

	public final StringPath mail2 = createString("mail2");

	public final BooleanPath mailActif = createBoolean("mailActif");

	public final StringPath memo = createString("memo");

	public final StringPath motDePasse = createString("motDePasse");

	public final StringPath nom = createString("nom");

	public final StringPath nomAffichage = createString("nomAffichage");

	public final ListPath<T019PhotoCarteBTP, QT019PhotoCarteBTP> photoCarteBTP = this.<T019PhotoCarteBTP, QT019PhotoCarteBTP> createList("photoCarteBTP", T019PhotoCarteBTP.class, QT019PhotoCarteBTP.class, PathInits.DIRECT2);

	public final ListPath<T018PhotoTrombinoscope, QT018PhotoTrombinoscope> photoTrombinoscope = this.<T018PhotoTrombinoscope, QT018PhotoTrombinoscope> createList("photoTrombinoscope", T018PhotoTrombinoscope.class, QT018PhotoTrombinoscope.class, PathInits.DIRECT2);

	public final StringPath prenom = createString("prenom");

	public final ListPath<T918ProfilApplicationAccess, QT918ProfilApplicationAccess> profilsApplications = this.<T918ProfilApplicationAccess, QT918ProfilApplicationAccess> createList("profilsApplications", T918ProfilApplicationAccess.class, QT918ProfilApplicationAccess.class, PathInits.DIRECT2);

	/**
	 * This field is null unless inits include "rh". When built, it receives inits.get("rh"), which
	 * is one level shallower than this instance's inits.
	 */
	public final QT012PersonneRH rh;

	public final ListPath<T925AppliRole, QT925AppliRole> roleApplications = this.<T925AppliRole, QT925AppliRole> createList("roleApplications", T925AppliRole.class, QT925AppliRole.class, PathInits.DIRECT2);

	/**
	 * Both role lists hold separate entity types. Filtering on one does not touch the other.
	 */
	public final ListPath<T020PersonneRole, QT020PersonneRole> roleTransverses = this.<T020PersonneRole, QT020PersonneRole> createList("roleTransverses", T020PersonneRole.class, QT020PersonneRole.class, PathInits.DIRECT2);

	public final StringPath samAccountName = createString("samAccountName");

	public final BooleanPath synchroContact = createBoolean("synchroContact");

	public final StringPath telephoneFixe = createString("telephoneFixe");

	public final StringPath telephoneInterne = createString("telephoneInterne");

	public final StringPath telephoneMobile = createString("telephoneMobile");

	public final StringPath type = createString("type");

	public final NumberPath<Long> typeAnnuaire = createNumber("typeAnnuaire", Long.class);

	public final StringPath uid = createString("uid");

	/**
	 * The variable string becomes the alias name in rendered queries.
	 */
	public QT011Personne(String variable) {
		this(T011Personne.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	/**
	 * Reuses the type and metadata of an existing path. The init depth comes from PathInits.getFor
	 * applied to that metadata with INITS as the root setting.
	 */
	public QT011Personne(Path<? extends T011Personne> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QT011Personne(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QT011Personne(PathMetadata metadata, PathInits inits) {
		this(T011Personne.class, metadata, inits);
	}

	/**
	 * ad is built from metadata only, while rh is given a child inits. That makes rh the branch
	 * through which the person/HR recursion is bounded.
	 */
	public QT011Personne(Class<? extends T011Personne> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.ad = inits.isInitialized("ad") ? new QT000Parametre(forProperty("ad")) : null;
		this.rh = inits.isInitialized("rh") ? new QT012PersonneRH(forProperty("rh"), inits.get("rh")) : null;
	}

}
