/*
 * Supplies transverse roles as an automatic group source. Only rows whose actif criterion matches
 * "true" are eligible, and the search narrows them further by libelleCours.
 */
package fr.fenritix.referentiel.services.entity;

import static org.springframework.data.jpa.domain.Specifications.where;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T000RoleTransverse;
import fr.fenritix.referentiel.repository.RoleTransverseRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class RoleTransverseService extends EntityPersistableService<Long, T000RoleTransverse, RoleTransverseRepository> implements IGroupAutoSourceService<T000RoleTransverse> {

    @Autowired
    public RoleTransverseService(RoleTransverseRepository repository) {

        super(repository);
    }

    @Override
    public Specification<T000RoleTransverse> getGroupAutoEligibleSpec() {

        // This override leaves inactive roles out of this search and out of any other caller of
        // getGroupAutoEligibleSpec.
        return new SearchSpecificationsBuilder<T000RoleTransverse>().with("actif", ":", "true").build();
    }

    @Override
    public List<T000RoleTransverse> groupAutoEligibleSearch(String name) {

        final Specification<T000RoleTransverse> eligibleSpec = getGroupAutoEligibleSpec();
        final Specification<T000RoleTransverse> displayNameSpec = new SearchSpecificationsBuilder<T000RoleTransverse>().
                                                                      with("libelleCours", ":", name).build();
        // The name criterion is ANDed onto eligibility, and searchAll returns all matching roles
        // without paging.
        final Specification<T000RoleTransverse> searchSpec = where(eligibleSpec).and(displayNameSpec);

        return searchAll(searchSpec);
    }
}
