package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.common.dao.Nameable;

import java.util.Arrays;

/**
 * Modélise les objets gérés par Google possédant un évennement de synchronisation.
 */
public interface IGoogleEventObject extends Nameable, HasGoogleKey, EntityPersistable<Long> {

    /**
     * Le type d'object représenté concrétement par l'objet générique
     */
    default GoogleEventObjectType getGoogleEventObjectType() {

        // Uses the same exact-class rule: any class not listed, including a subclass of
        // T024GroupDiff or T011Personne, gets null.
        return Arrays.stream(GoogleEventObjectType.values())
            .filter(type -> this.getClass().equals(type.getType()))
            .findFirst()
            .orElse(null);
    }

}
