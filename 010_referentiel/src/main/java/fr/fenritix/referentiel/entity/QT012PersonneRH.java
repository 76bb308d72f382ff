/*
 * Typed Querydsl paths for T012PersonneRH: HR codes, birth and employment dates as java.sql.Date,
 * integer counts, and references to parameters, an agency, a person and a population. The last
 * constructor builds the six references when the inits allow it. Agency and person get a child
 * inits so their depth keeps shrinking, which ends the cycle back to QT011Personne.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT012PersonneRH is a Querydsl query type for T012PersonneRH
 */
public class QT012PersonneRH extends EntityPathBase<T012PersonneRH> {

	private static final long serialVersionUID = -609552882L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QT012PersonneRH t012PersonneRH = new QT012PersonneRH("t012PersonneRH");

	/**
	 * anneeDiplome and qteFicheSalaire are Integer paths, whereas id and NECSALEMPPRINC are Long.
	 */
	public final NumberPath<Integer> anneeDiplome = createNumber("anneeDiplome", Integer.class);

	public final StringPath codeContratTravail = createString("codeContratTravail");

	public final StringPath codeDepartementNaissance = createString("codeDepartementNaissance");

	public final StringPath codeNationalite = createString("codeNationalite");

	public final StringPath codePaysNaissance = createString("codePaysNaissance");

	public final StringPath codeRh = createString("codeRh");

	public final StringPath codeRhPaie = createString("codeRhPaie");

	public final StringPath codeRhSaha = createString("codeRhSaha");

	public final StringPath codeSousDomainePersonnel = createString("codeSousDomainePersonnel");

	public final StringPath codeUniteStructurelle = createString("codeUniteStructurelle");

	public final QT000Parametre college;

	public final StringPath commentaire = createString("commentaire");

	public final StringPath communeNaissance = createString("communeNaissance");

	public final DatePath<java.sql.Date> dateDebutTravail = createDate("dateDebutTravail", java.sql.Date.class);

	public final DatePath<java.sql.Date> dateEntreGroupe = createDate("dateEntreGroupe", java.sql.Date.class);

	public final DatePath<java.sql.Date> dateNaissance = createDate("dateNaissance", java.sql.Date.class);

	public final DatePath<java.sql.Date> dateSortieGroupe = createDate("dateSortieGroupe", java.sql.Date.class);

	public final DatePath<java.sql.Date> dateSortieRh = createDate("dateSortieRh", java.sql.Date.class);

	public final StringPath diplome = createString("diplome");

	/**
	 * The agency reference leads into QT005Agence, whose region and list paths then follow that
	 * type's own inits rules.
	 */
	public final QT005Agence entite;

	public final QT000Parametre filiere;

	public final StringPath fonction = createString("fonction");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	public final StringPath libelleUniteStructurelle = createString("libelleUniteStructurelle");

	/**
	 * The property name is uppercase here and must match the entity property name exactly, case
	 * included.
	 */
	public final NumberPath<Long> NECSALEMPPRINC = createNumber("NECSALEMPPRINC", Long.class);

	public final StringPath nomJF = createString("nomJF");

	public final QT011Personne personne;

	/**
	 * QT013Population has no reference fields, so it is built from metadata alone and takes no
	 * inits.
	 */
	public final QT013Population population;

	public final NumberPath<Integer> qteFicheSalaire = createNumber("qteFicheSalaire", Integer.class);

	public final QT000Parametre sexe;

	/**
	 * On the static t012PersonneRH with DIRECT2, personne is built and personne.rh is built, but
	 * personne.rh.personne is null.
	 */
	public QT012PersonneRH(String variable) {
		this(T012PersonneRH.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QT012PersonneRH(Path<? extends T012PersonneRH> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QT012PersonneRH(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QT012PersonneRH(PathMetadata metadata, PathInits inits) {
		this(T012PersonneRH.class, metadata, inits);
	}

	/**
	 * The order of these assignments does not matter. Each reads only inits and this path's
	 * metadata, never another reference field.
	 */
	public QT012PersonneRH(Class<? extends T012PersonneRH> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.college = inits.isInitialized("college") ? new QT000Parametre(forProperty("college")) : null;
		this.entite = inits.isInitialized("entite") ? new QT005Agence(forProperty("entite"), inits.get("entite")) : null;
		this.filiere = inits.isInitialized("filiere") ? new QT000Parametre(forProperty("filiere")) : null;
		this.personne = inits.isInitialized("personne") ? new QT011Personne(forProperty("personne"), inits.get("personne")) : null;
		this.population = inits.isInitialized("population") ? new QT013Population(forProperty("population")) : null;
		this.sexe = inits.isInitialized("sexe") ? new QT000Parametre(forProperty("sexe")) : null;
	}

}
