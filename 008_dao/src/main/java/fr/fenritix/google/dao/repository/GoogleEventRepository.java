package fr.fenritix.google.dao.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.google.dao.entity.T026GoogleEvent;

import org.springframework.stereotype.Repository;

/**
 * Événements Google (T026GPESYNCGOOGLE) avec les aides Google de T026GoogleEvent. Le bean porte un
 * nom propre pour ne pas remplacer le GoogleEventRepository du référentiel.
 */
@Repository("googleDaoEventRepository")
public interface GoogleEventRepository extends EntityRepository<T026GoogleEvent, Long> {

}
