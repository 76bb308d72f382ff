package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.common.dao.Nameable;

import java.util.Arrays;

/**
 * Modélise les objets sources d'un groupe automatique.
 */
public interface IGroupAutoSource extends Nameable, HasUsers, EntityPersistable<Long> {

    /**
     * Le type d'object représenté concrétement par l'objet générique
     */
    default GroupAutoSourceType getGroupAutoSourceType() {

        // Exact-class match against GroupAutoSourceType: unlisted classes and subclasses get null,
        // so callers must handle null.
        return Arrays.stream(GroupAutoSourceType.values())
            .filter(type -> this.getClass().equals(type.getType()))
            .findFirst()
            .orElse(null);
    }

}
