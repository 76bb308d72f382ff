/*
 * Service for T005Agence records. It inherits its persistence operations from
 * EntityPersistableService and answers the group-auto search by agency name. That search combines
 * the eligibility specification from getGroupAutoEligibleSpec with a criterion on the name, then
 * runs the result through the inherited searchAll.
 */
package fr.fenritix.referentiel.services.entity;

import static org.springframework.data.jpa.domain.Specifications.where;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.repository.AgenceRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class AgenceService extends EntityPersistableService<Long, T005Agence, AgenceRepository> implements IGroupAutoSourceService<T005Agence> {

    @Autowired
    public AgenceService(AgenceRepository repository) {

        super(repository);
    }

    @Override
    public List<T005Agence> groupAutoEligibleSearch(String name) {

        final Specification<T005Agence> eligibleSpec = getGroupAutoEligibleSpec();
        // Builds a criterion on the nom attribute with the ":" operation of
        // SearchSpecificationsBuilder; name is passed as received, with no trimming or null check
        // here.
        final Specification<T005Agence> displayNameSpec = new SearchSpecificationsBuilder<T005Agence>()
                .with("nom", ":", name).build();
        // where(...).and(...) joins both specifications with AND, so an agency must be eligible
        // and match the name.
        final Specification<T005Agence> searchSpec = where(eligibleSpec).and(displayNameSpec);

        return searchAll(searchSpec);
    }
}
