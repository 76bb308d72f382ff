/*
 * Spring Data repository over application profiles, listing the profiles of an application or
 * finding one by code and application id.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T916ProfilApplication;

import java.util.List;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Repository;

@Repository
public interface ProfilAppliRepository extends EntityRepository<T916ProfilApplication, Long> {

	/**
	 * Results are cached in "T916ProfilApplication", so repeated calls for one application can
	 * skip the database.
	 */
	@Cacheable(value = "T916ProfilApplication")
	List<T916ProfilApplication> findByApplication(T911Application application);

    T916ProfilApplication findByCodeAndApplicationId(String code, Long applicationId);

}
