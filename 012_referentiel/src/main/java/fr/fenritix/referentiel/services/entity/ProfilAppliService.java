/*
 * Supplies T916ProfilApplication profiles as an automatic group source and looks one up by code
 * and application. The search ANDs the eligibility specification inherited from
 * IGroupAutoSourceService, which is not overridden here, with a libelle criterion. get turns a
 * missing row into an exception.
 */
package fr.fenritix.referentiel.services.entity;

import static org.springframework.data.jpa.domain.Specifications.where;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T916ProfilApplication;
import fr.fenritix.referentiel.repository.ProfilAppliRepository;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class ProfilAppliService extends EntityPersistableService<Long, T916ProfilApplication, ProfilAppliRepository> implements IGroupAutoSourceService<T916ProfilApplication> {

    @Autowired
    public ProfilAppliService(ProfilAppliRepository repository) {

        super(repository);
    }

    @Override
    public List<T916ProfilApplication> groupAutoEligibleSearch(String name) {

        final Specification<T916ProfilApplication> eligibleSpec = getGroupAutoEligibleSpec();
        final Specification<T916ProfilApplication> displayNameSpec = new SearchSpecificationsBuilder<T916ProfilApplication>().
                                                                         with("libelle", ":", name).build();
        // where(eligibleSpec) makes the eligibility part the base query, and the name criterion
        // narrows it. searchAll returns every match, with no page limit.
        final Specification<T916ProfilApplication> searchSpec = where(eligibleSpec).and(displayNameSpec);

        return searchAll(searchSpec);
    }

    /**
     * Cherche un profil application par code et id d'application
     *
     * @param codeProfil le code du profil à rechercher
     * @param appliId    id de l'application du profil
     * @return le profil trouvé
     * @throws NoSuchElementException si aucun profil ne correspond
     */
    public T916ProfilApplication get(String codeProfil, Long appliId) {

        // A null from the repository means no profile has that code for that application. Optional
        // turns this into a NoSuchElementException that names both values, so callers never
        // receive null.
        return Optional.
                ofNullable(this.repository.findByCodeAndApplicationId(codeProfil, appliId)).
                orElseThrow(() -> new NoSuchElementException("Aucun profil application ne correspond au code '" + codeProfil + "' et à l'id d'appli '" + appliId + "'"));
    }
}
