/*
 * Query type for T010MailAlias with an alias string, an id and a single reference to the owning
 * person. That reference is built only when the PathInits passed through the constructor chain
 * include it.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

public class QT010MailAlias extends EntityPathBase<T010MailAlias> {

	private static final long serialVersionUID = -261873649L;

	private static final PathInits INITS = PathInits.DIRECT2;

	public static final QT010MailAlias t010MailAlias = new QT010MailAlias("t010MailAlias");

	public final StringPath alias = createString("alias");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	/**
	 * Under the default DIRECT2 inits this is non-null and receives "*" inits. So
	 * t010MailAlias.personne.rh is built, but t010MailAlias.personne.rh.personne is null.
	 */
	public final QT011Personne personne;

	public QT010MailAlias(String variable) {
		this(T010MailAlias.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QT010MailAlias(Path<? extends T010MailAlias> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QT010MailAlias(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QT010MailAlias(PathMetadata metadata, PathInits inits) {
		this(T010MailAlias.class, metadata, inits);
	}

	/**
	 * personne is the only reference, so it is the only field whose presence depends on inits.
	 */
	public QT010MailAlias(Class<? extends T010MailAlias> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.personne = inits.isInitialized("personne") ? new QT011Personne(forProperty("personne"), inits.get("personne")) : null;
	}

}
