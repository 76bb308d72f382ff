/*
 * Service for T911Application records built on EntityPersistableService. Its group-auto search
 * ANDs the eligibility specification from getGroupAutoEligibleSpec with a criterion on the
 * application's libelle, then runs it through the inherited searchAll.
 */
package fr.fenritix.referentiel.services.entity;

import static org.springframework.data.jpa.domain.Specifications.where;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.repository.ApplicationRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class ApplicationService extends EntityPersistableService<Long, T911Application, ApplicationRepository> implements IGroupAutoSourceService<T911Application> {

    @Autowired
    public ApplicationService(ApplicationRepository repository) {

        super(repository);
    }

    @Override
    public List<T911Application> groupAutoEligibleSearch(String name) {

        final Specification<T911Application> eligibleSpec = getGroupAutoEligibleSpec();
        // Matches on libelle rather than a name field, using the ":" operation of
        // SearchSpecificationsBuilder with name exactly as received.
        final Specification<T911Application> displayNameSpec = new SearchSpecificationsBuilder<T911Application>()
                .with("libelle", ":", name).build();
        // Both specifications are joined with AND, so only eligible applications whose libelle
        // matches come back from searchAll.
        final Specification<T911Application> searchSpec = where(eligibleSpec).and(displayNameSpec);

        return searchAll(searchSpec);
    }
}
