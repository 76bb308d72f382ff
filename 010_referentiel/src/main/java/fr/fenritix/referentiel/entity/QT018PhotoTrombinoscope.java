/*
 * Exposes a person's trombinoscope photo as typed Querydsl paths: raw image bytes, a format
 * string, a creation timestamp, and references to the owning person and a status parameter. Both
 * references are built in the last constructor only when the inits include them.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT018PhotoTrombinoscope is a Querydsl query type for T018PhotoTrombinoscope
 */
public class QT018PhotoTrombinoscope extends EntityPathBase<T018PhotoTrombinoscope> {

	private static final long serialVersionUID = -1937513936L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QT018PhotoTrombinoscope t018PhotoTrombinoscope = new QT018PhotoTrombinoscope("t018PhotoTrombinoscope");

	/**
	 * The byte-array column is an ArrayPath whose element type is Byte. It can be selected or
	 * compared as a whole value.
	 */
	public final ArrayPath<byte[], Byte> data = createArray("data", byte[].class);

	public final DateTimePath<java.util.Date> dateCreation = createDateTime("dateCreation", java.util.Date.class);

	public final StringPath formatPhoto = createString("formatPhoto");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	/**
	 * With DIRECT2 this is non-null on the static instance and receives "*" inits. So personne.rh
	 * is built and personne.rh.personne is null.
	 */
	public final QT011Personne personne;

	public final QT000Parametre statut;

	public QT018PhotoTrombinoscope(String variable) {
		this(T018PhotoTrombinoscope.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QT018PhotoTrombinoscope(Path<? extends T018PhotoTrombinoscope> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QT018PhotoTrombinoscope(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QT018PhotoTrombinoscope(PathMetadata metadata, PathInits inits) {
		this(T018PhotoTrombinoscope.class, metadata, inits);
	}

	/**
	 * statut is built from metadata only, while personne receives inits.get("personne") so its
	 * depth keeps decreasing.
	 */
	public QT018PhotoTrombinoscope(Class<? extends T018PhotoTrombinoscope> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.personne = inits.isInitialized("personne") ? new QT011Personne(forProperty("personne"), inits.get("personne")) : null;
		this.statut = inits.isInitialized("statut") ? new QT000Parametre(forProperty("statut")) : null;
	}

}
