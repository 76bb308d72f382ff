/*
 * Spring Data repository over companies, with lookups by code, type, id and active flag, most
 * cached in "t003Societes".
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T003Societe;

import java.util.Collection;
import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface SocieteRepository extends EntityRepository<T003Societe, Long> {
    /**
     * Every cached finder below shares "t003Societes", so repeated calls with equal arguments can
     * skip the database.
     */
    @Override
    @Cacheable(value = "t003Societes")
    List<T003Societe> findAll();

    @Cacheable(value = "t003Societes")
    T003Societe findByCode(String code);

    /**
     * Returns the company only when its id, type code and active flag all match.
     */
    @Cacheable(value = "t003Societes")
    T003Societe findByTypeCodeAndIdAndActif(String typeCode, Long id, boolean actif);

    @Cacheable(value = "t003Societes")
    Collection<T003Societe> findByTypeCodeAndActif(String typeCode, boolean actif);

    @Cacheable(value = "t003Societes")
    Collection<T003Societe> findByActif(boolean actif);

    @Cacheable(value = "t003Societes")
    Collection<T003Societe> findByTypeCodeAndIdInAndActif(String codeType, Collection<Long> ids, boolean actif);

    /**
     * Active companies, plus inactive ones whose date falls in or after the year written in the
     * query.
     */
    @Query("select societe from T003Societe societe " +
           " where societe.actif=1 or (societe.actif=0 and YEAR( societe.date)>= 2016)")
    List<T003Societe> findByActifAndDate();
}
