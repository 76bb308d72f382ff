/*
 * Spring Data repository for T024GroupDiff, keyed by Long, adding nothing to EntityRepository.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.groupe.T024GroupDiff;

import org.springframework.stereotype.Repository;

@Repository
public interface GroupDiffRepository extends EntityRepository<T024GroupDiff, Long>{

}
