/*
 * Spring Data repository for T023GroupAuto, keyed by Long, adding nothing to EntityRepository.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.groupe.T023GroupAuto;

import org.springframework.stereotype.Repository;

@Repository
public interface GroupAutoRepository extends EntityRepository<T023GroupAuto, Long> {

}
