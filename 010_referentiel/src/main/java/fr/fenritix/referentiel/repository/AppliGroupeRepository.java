/*
 * Spring Data repository for T921AppliGroupe with a Long key and no methods of its own.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T921AppliGroupe;

import org.springframework.stereotype.Repository;

@Repository
public interface AppliGroupeRepository extends EntityRepository<T921AppliGroupe, Long> {

}
