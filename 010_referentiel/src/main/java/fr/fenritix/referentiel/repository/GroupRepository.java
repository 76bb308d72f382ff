/*
 * Spring Data repository for T021Group entities keyed by Long, declaring no queries beyond those
 * of EntityRepository.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.groupe.T021Group;

import org.springframework.stereotype.Repository;

@Repository
public interface GroupRepository extends EntityRepository<T021Group, Long> {
}
