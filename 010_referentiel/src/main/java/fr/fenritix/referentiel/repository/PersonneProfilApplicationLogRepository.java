/*
 * Spring Data repository storing T912ProfilApplicationAccessLog entries, keyed by the composite
 * T912ProfilApplicationAccessLogId, with no queries of its own.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T912ProfilApplicationAccessLog;
import fr.fenritix.referentiel.entity.T912ProfilApplicationAccessLogId;

import org.springframework.stereotype.Repository;

@Repository
public interface PersonneProfilApplicationLogRepository extends EntityRepository<T912ProfilApplicationAccessLog, T912ProfilApplicationAccessLogId> {

}
