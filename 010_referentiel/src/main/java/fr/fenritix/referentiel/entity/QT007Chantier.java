/*
 * Describes T007Chantier as typed Querydsl paths: address and code strings, java.sql.Date columns,
 * a list of chain entries, and references to a person, a company-agency link and a parameter. The
 * reference fields are created only in the last constructor, according to the PathInits that every
 * other constructor passes down. With the default DIRECT2 inits, each of the three references is
 * non-null on the static instance.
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

public class QT007Chantier extends EntityPathBase<T007Chantier> {

	private static final long serialVersionUID = -1599242202L;

	/**
	 * Worked depth example for DIRECT2: conducteur receives "*" inits, so
	 * t007Chantier.conducteur.rh is built, but it receives no inits of its own. As a result,
	 * t007Chantier.conducteur.rh.personne is null.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Default root variable "t007Chantier". Create a new instance with another name when a second
	 * alias is needed in one query.
	 */
	public static final QT007Chantier t007Chantier = new QT007Chantier("t007Chantier");

	public final BooleanPath actif = createBoolean("actif");

	public final StringPath adresse1 = createString("adresse1");

	public final StringPath adresse2 = createString("adresse2");

	public final StringPath adresse3 = createString("adresse3");

	public final ListPath<T158ChaineDPC, QT158ChaineDPC> chaineDPCs = this.<T158ChaineDPC, QT158ChaineDPC> createList("chaineDPCs", T158ChaineDPC.class, QT158ChaineDPC.class, PathInits.DIRECT2);

	public final StringPath code = createString("code");

	public final StringPath codeAffaireOpera = createString("codeAffaireOpera");

	public final StringPath codeAncien = createString("codeAncien");

	public final StringPath codeCat = createString("codeCat");

	public final StringPath codeMetier = createString("codeMetier");

	public final StringPath codeTypeSofia = createString("codeTypeSofia");

	public final QT011Personne conducteur;

	public final StringPath cp = createString("cp");

	/**
	 * These date paths use java.sql.Date, unlike the java.util.Date DateTimePath fields of the
	 * agency and person types. Compared values must be of the matching type.
	 */
	public final DatePath<java.sql.Date> date = createDate("date", java.sql.Date.class);

	public final DatePath<java.sql.Date> dateCreationComptable = createDate("dateCreationComptable", java.sql.Date.class);

	public final DatePath<java.sql.Date> dateModificationComptable = createDate("dateModificationComptable", java.sql.Date.class);

	public final StringPath fax = createString("fax");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath nom = createString("nom");

	public final QT004SocAG socAG;

	public final StringPath telephone = createString("telephone");

	public final QT000Parametre typeChantier;

	public final StringPath ville = createString("ville");

	public QT007Chantier(String variable) {
		this(T007Chantier.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QT007Chantier(Path<? extends T007Chantier> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QT007Chantier(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QT007Chantier(PathMetadata metadata, PathInits inits) {
		this(T007Chantier.class, metadata, inits);
	}

	/**
	 * super must run first, because forProperty builds child metadata from this path. conducteur
	 * and socAG pass on their slice of inits, while typeChantier is built from metadata only.
	 */
	public QT007Chantier(Class<? extends T007Chantier> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.conducteur = inits.isInitialized("conducteur") ? new QT011Personne(forProperty("conducteur"), inits.get("conducteur")) : null;
		this.socAG = inits.isInitialized("socAG") ? new QT004SocAG(forProperty("socAG"), inits.get("socAG")) : null;
		this.typeChantier = inits.isInitialized("typeChantier") ? new QT000Parametre(forProperty("typeChantier")) : null;
	}

}
