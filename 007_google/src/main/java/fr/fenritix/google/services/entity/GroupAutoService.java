/*
 * Gives the T023GroupAuto entity the generic persistence operations of EntityPersistableService
 * over GroupAutoRepository, with no behavior of its own.
 */
package fr.fenritix.google.services.entity;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.groupe.T023GroupAuto;
import fr.fenritix.referentiel.repository.GroupAutoRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GroupAutoService extends EntityPersistableService<Long, T023GroupAuto, GroupAutoRepository> {

    @Autowired
    public GroupAutoService(GroupAutoRepository repository) {
        super(repository);
    }
}
