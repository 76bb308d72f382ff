package fr.fenritix.active.directory.services.entity;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.groupe.T025GroupAD;
import fr.fenritix.referentiel.repository.GroupADRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Groupes AD (T025GROUPEAD) du référentiel, lus et datés de leur synchronisation par le service AD.
 */
@Service
public class GroupService extends EntityPersistableService<Long, T025GroupAD, GroupADRepository> {

    @Autowired
    public GroupService(GroupADRepository repository) {
        super(repository);
    }
}
