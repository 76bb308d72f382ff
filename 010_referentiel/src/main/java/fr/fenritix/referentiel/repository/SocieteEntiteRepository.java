/*
 * Spring Data repository over company-agency links, keyed by the composite T004SocAGId.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T004SocAG;
import fr.fenritix.referentiel.entity.T004SocAGId;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface SocieteEntiteRepository extends EntityRepository<T004SocAG, T004SocAGId> {

    /**
     * Redeclared to return a List and the entity itself.
     */
    @Override
    List<T004SocAG> findAll();

    @Override
    T004SocAG findOne(T004SocAGId id);
}
