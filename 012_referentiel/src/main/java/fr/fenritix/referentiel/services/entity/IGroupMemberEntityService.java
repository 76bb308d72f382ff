package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.services.EntityService;
import fr.fenritix.referentiel.entity.groupe.IGroupMember;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

public interface IGroupMemberEntityService<E extends IGroupMember> extends EntityService<Long, E> {

    /**
     * Effectue une recherche parmi les entités éligible à devenir membre d'un groupe
     *
     * @return une liste d'IGroupMember alimenter par la requête
     */
    List<E> groupMemberEligibleSearch(String query);

    /**
     * Spécification définissant l'éligibilité à être membre d'un groupe utilisé par {@link #groupMemberEligibleSearch(String)}
     *
     * @return la spécification JPA
     */
    default Specification<E> getGroupMemberEligibleSpec() {

        // A specification whose predicate is null adds no restriction, so by default every entity
        // is eligible. Implementations narrow this by overriding.
        return (root, query, builder) -> null;
    }
}
