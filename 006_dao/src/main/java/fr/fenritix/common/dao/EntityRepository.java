package fr.fenritix.common.dao;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * A JPA repository for {@link EntityPersistable} implementations.
 */
@NoRepositoryBean
public interface EntityRepository<E extends EntityPersistable<PK>, PK extends Serializable> extends JpaRepository<E, PK>, JpaSpecificationExecutor<E> {

}
