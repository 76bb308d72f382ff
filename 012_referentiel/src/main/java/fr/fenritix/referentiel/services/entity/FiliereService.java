/*
 * Service for T000Filiere records built on EntityPersistableService. It answers the group-auto
 * search by ANDing the eligibility specification from getGroupAutoEligibleSpec with a criterion on
 * libelleCours. The combined specification is then run through the inherited searchAll.
 */
package fr.fenritix.referentiel.services.entity;

import static org.springframework.data.jpa.domain.Specifications.where;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T000Filiere;
import fr.fenritix.referentiel.repository.FiliereRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class FiliereService extends EntityPersistableService<Long, T000Filiere, FiliereRepository> implements IGroupAutoSourceService<T000Filiere> {

    @Autowired
    public FiliereService(FiliereRepository repository) {

        super(repository);
    }

    @Override
    public List<T000Filiere> groupAutoEligibleSearch(String name) {

        final Specification<T000Filiere> eligibleSpec = getGroupAutoEligibleSpec();
        // The criterion is on libelleCours, with the ":" operation of SearchSpecificationsBuilder
        // and name passed as received.
        final Specification<T000Filiere> displayNameSpec = new SearchSpecificationsBuilder<T000Filiere>()
                .with("libelleCours", ":", name).build();
        // Both specifications are combined with AND, so a filière must satisfy the eligibility
        // rule and the libelleCours criterion to be returned.
        final Specification<T000Filiere> searchSpec = where(eligibleSpec).and(displayNameSpec);

        return searchAll(searchSpec);
    }
}
