package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.common.dao.Nameable;

import java.util.Arrays;

/**
 * Modélise les objets gérés par Active Directory
 */
public interface IAdObject extends Nameable, HasLoginAd, EntityPersistable<Long> {

    /**
     * Le type d'object représenté concrétement par l'objet générique
     */
    default AdObjectType getAdObjectType() {

        // Matches the exact runtime class, so a subclass of T025GroupAD or T011Personne gets null,
        // not its parent's type.
        return Arrays.stream(AdObjectType.values())
            .filter(type -> this.getClass().equals(type.getType()))
            .findFirst()
            .orElse(null);
    }

}
