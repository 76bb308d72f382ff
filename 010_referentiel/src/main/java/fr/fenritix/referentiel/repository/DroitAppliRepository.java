/*
 * Repository for T917DroitAppli keyed by T917DroitAppliId, with its permission queries supplied
 * through DroitAppliRepositoryCustom.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T917DroitAppli;
import fr.fenritix.referentiel.entity.T917DroitAppliId;

public interface DroitAppliRepository extends EntityRepository<T917DroitAppli, T917DroitAppliId>, DroitAppliRepositoryCustom {
	
	
	
}
