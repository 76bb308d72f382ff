/*
 * Query type for T013Population holding only an id and string columns. Because it has no entity
 * references, its constructors pass straight to EntityPathBase without PathInits, and every field
 * is created with the instance.
 */
package fr.fenritix.referentiel.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QT013Population is a Querydsl query type for T013Population
 */
public class QT013Population extends EntityPathBase<T013Population> {

	private static final long serialVersionUID = -814535398L;

	/**
	 * Default root variable "t013Population".
	 */
	public static final QT013Population t013Population = new QT013Population("t013Population");

	public final StringPath codePopulation = createString("codePopulation");

	public final StringPath coeficientGratificationSupplementaire = createString("coeficientGratificationSupplementaire");

	public final StringPath description = createString("description");

	public final StringPath entiteSalaireDepart = createString("entiteSalaireDepart");

	public final StringPath entiteSalaireImportation = createString("entiteSalaireImportation");

	public final NumberPath<Long> id = createNumber("id", Long.class);

	/**
	 * No INITS constant is needed: there are no nested paths to build, so no constructor accepts
	 * or forwards PathInits.
	 */
	public QT013Population(String variable) {
		super(T013Population.class, PathMetadataFactory.forVariable(variable));
	}

	public QT013Population(Path<? extends T013Population> path) {
		super(path.getType(), path.getMetadata());
	}

	public QT013Population(PathMetadata metadata) {
		super(T013Population.class, metadata);
	}

}
