package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T103Acteur;

import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface ActeurRepository extends JpaRepository<T103Acteur, Long> {
	


	/**
	 * Both finders share the "T103Acteur" cache, keyed by method and arguments. Nothing here evicts
	 * entries, so changes to actors are not seen until the cache is cleared.
	 */
	@Cacheable(value = { "T103Acteur" })
    List<T103Acteur> findByPersonneIdAndApplicationId(Long personneId, Long applicationId) ;

	@Cacheable(value = { "T103Acteur" })
	List<T103Acteur> findByApplicationId(Long applicationId) ;

  
}
