/*
 * Spring Data repository for T005Agence: the derived finders share the t005Agences cache, while
 * the two query methods read the database on each call.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T005Agence;

import java.util.Collection;
import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AgenceRepository extends EntityRepository<T005Agence, Long> {

	@Cacheable(value = { "t005Agences" })
	@Override
	List<T005Agence> findAll();
	
	/**
	 * Null results are not cached, so an unknown code is looked up again on every call.
	 */
	@Cacheable(value = { "t005Agences" },unless = "#result == null")
	T005Agence findByCode(String code);
	
	@Cacheable(value = { "t005Agences" })
	T005Agence findById(Long id);
	
	@Cacheable(value = { "t005Agences" })
	Collection<T005Agence> findByTypeCodeAndActif(String typeCode, boolean actif);
	
	@Cacheable(value = { "t005Agences" })
	Collection<T005Agence> findByNonAnnuaire(boolean nonAnnuaire);
	
	@Cacheable(value = { "t005Agences" })
	Collection<T005Agence> findByActif(boolean actif);
	
	@Cacheable(value = { "t005Agences" })
	Collection<T005Agence> findByIdIn(Collection<Long> ids);
	
	
	/**
	 * JPQL returning all active agencies plus inactive ones dated in the current or previous
	 * calendar year; with current year N, an inactive agency dated N-2 is dropped.
	 */
	@Query("select agence from T005Agence agence "
			+ " where agence.actif=1 "
			+ "or (agence.actif=0 and YEAR( agence.date)>= Year(getDate())-1)")
    public List<T005Agence> findByDigactifAndDate() ;
	
    /**
     * Native SQL through T004SocAG links; because the WHERE tests a joined column, agencies with
     * no link to idSociete are not returned.
     */
    @Query(value = "select agence.* from T005AG agence "
    		        +" left join T004SocAG societe ON NEC_005 = NECAG_005_004 "
    		        + "where NECSOC_003_004 = :idSociete ", nativeQuery = true)
    List<T005Agence> findAgences(@Param("idSociete") Long idSociete) ;
}
