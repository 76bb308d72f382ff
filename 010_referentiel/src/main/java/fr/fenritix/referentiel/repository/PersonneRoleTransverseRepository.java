/*
 * Spring Data repository over T020PersonneRole links between persons, entities and roles, with the
 * filtered listing from PersonneRoleTransverseRepositoryCustom implemented in
 * PersonneRoleTransverseRepositoryImpl.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T020PersonneRole;

import java.util.Collection;

public interface PersonneRoleTransverseRepository extends EntityRepository<T020PersonneRole, Long>,
                                                          PersonneRoleTransverseRepositoryCustom {

    /**
     * Derived query through personne.samAccountName, returning every role link of that login.
     */
    Collection<T020PersonneRole> findByPersonneSamAccountName(String samAccountName);

    /**
     * Matches the entity as given and both the code and the codeSousTable of the role.
     */
    Collection<T020PersonneRole> findByEntiteAndRoleCodeSousTableAndRoleCode(T005Agence agence, String roleCodeSousTable, String roleCode);

    /**
     * @param role role
     * @return la liste de rôle avec les utilisateurs
    */
    Collection<T020PersonneRole> findDistinctPersonByRole(T000Parametre role);
}
