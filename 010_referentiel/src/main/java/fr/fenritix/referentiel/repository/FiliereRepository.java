/*
 * Spring Data repository for T000Filiere with a Long key and no extra methods.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T000Filiere;

import org.springframework.stereotype.Repository;

@Repository
public interface FiliereRepository extends EntityRepository<T000Filiere, Long> {

}
