/*
 * Spring Data repository over transverse roles, exposing only the operations inherited from
 * EntityRepository.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T000RoleTransverse;

import org.springframework.stereotype.Repository;

@Repository
public interface RoleTransverseRepository extends EntityRepository<T000RoleTransverse, Long> {

}
