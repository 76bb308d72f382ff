/*
 * Spring Data repository for T026GoogleEventBasic with a Long key, declaring no methods of its
 * own.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T026GoogleEventBasic;

import org.springframework.stereotype.Repository;

@Repository
public interface GoogleEventRepository extends EntityRepository<T026GoogleEventBasic, Long> {

}
