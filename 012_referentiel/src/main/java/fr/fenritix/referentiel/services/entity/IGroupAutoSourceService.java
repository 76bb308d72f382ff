/*
 * Contract for entity services that supply group auto-source candidates: a display-name search,
 * plus an eligibility specification whose default returns a null predicate and so adds no filter.
 */
package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.services.EntityService;
import fr.fenritix.referentiel.entity.groupe.IGroupAutoSource;

import java.util.List;

import org.springframework.data.jpa.domain.Specification;

public interface IGroupAutoSourceService<E extends IGroupAutoSource> extends EntityService<Long, E> {
	List<E> groupAutoEligibleSearch(String displayName);

	default Specification<E> getGroupAutoEligibleSpec() {
		return (root, query, builder) -> null;
	}
}
