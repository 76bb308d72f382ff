package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.common.dao.Slugable;

import java.util.Arrays;
import java.util.List;

/**
 * Modélise les objets susceptibles d'être des sous-entitées d'un groupe.
 */
public interface IGroupMember extends Slugable, HasUsers, IGoogleEventObject, IAdObject, EntityPersistable<Long> {

    boolean isDeleted();

    /**
     * Anonymisée, membre fantome sans réelle existence physique.
     */
    default boolean isAnonymized() {
        // Implementations that never anonymize members need not override this.
        return false;
    }

    List<T022GroupMember> getMembers();

    /**
     * Le type d'object représenté concrétement par l'objet générique
     */
    default GroupMemberType getMemberType() {

        // Only T011Personne and T021Group get a type here; any other class, including a subclass,
        // gets null. This lookup is separate from the ones inherited from IAdObject and
        // IGoogleEventObject.
        return Arrays.stream(GroupMemberType.values())
            .filter(type -> this.getClass().equals(type.getType()))
            .findFirst()
            .orElse(null);
    }

}
