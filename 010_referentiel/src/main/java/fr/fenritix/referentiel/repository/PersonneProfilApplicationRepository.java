/*
 * Reads T918ProfilApplicationAccess rows, whose composite id holds a personne, an application and
 * a profile code, through Spring Data derived queries; property names starting with Id navigate
 * into that id. listByIds comes from PersonneProfilApplicationRepositoryCustom.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccessId;

import java.util.Collection;
import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Repository;

@Repository
public interface PersonneProfilApplicationRepository extends EntityRepository<T918ProfilApplicationAccess, T918ProfilApplicationAccessId>, PersonneProfilApplicationRepositoryCustom {

    /**
     * Keeps one account's accesses to applications flagged neither commun nor nonDiffuser. It
     * shares its cache with findByIdPersonneSamAccountNameAndIdApplicationCode, but the
     * one-argument key is the account name itself while the two-argument key is a combined one, so
     * entries do not clash; an empty collection is cached.
     */
    @Cacheable(value = "ProfilApplicationAccessRepository", unless = "#result == null")
    Collection<T918ProfilApplicationAccess> findByIdApplicationCommunIsFalseAndIdApplicationNonDiffuserIsFalseAndIdPersonneSamAccountName(String samAccountName);

    Collection<T918ProfilApplicationAccess> findByIdApplicationAndIdCodeIn(T911Application application, List<String> code);

    Collection<T918ProfilApplicationAccess> findByIdApplication(T911Application application);

    @Cacheable(value = "ProfilApplicationAccessRepository", unless = "#result == null")
    T918ProfilApplicationAccess findByIdPersonneSamAccountNameAndIdApplicationCode(String samAccountName, String profil);

    /**
     * Single result: if more than one row matches, Spring Data throws instead of picking one.
     */
    T918ProfilApplicationAccess findByIdPersonneIdAndIdApplicationCode(Long personneId, String code);

    List<T918ProfilApplicationAccess> findByIdPersonneIdAndIdApplicationId(Long personneId, Long applicationId);
}
