/*
 * Provides the T011Personne persistence service and its group-member search. The eligibility
 * specification leaves out people whose memo marks them as deleted or whose dateSortieSi has
 * already passed. The search ANDs that eligibility with a name match in either name order and
 * returns at most 20 people.
 */
package fr.fenritix.referentiel.services.entity;

import static org.springframework.data.jpa.domain.Specifications.where;
import org.springframework.data.jpa.domain.Specifications;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.common.api.utility.ClassProperty;
import fr.fenritix.referentiel.entity.QT011Personne;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class PersonneService extends EntityPersistableService<Long, T011Personne, PersonneRepository> implements IGroupMemberEntityService<T011Personne> {

    @Autowired
    public PersonneService(PersonneRepository repository) {

        super(repository);
    }

    @Override
    public Specification<T011Personne> getGroupMemberEligibleSpec() {

        final String memoCP = ClassProperty.name(QT011Personne.t011Personne.memo);
        final String dateSortieSiCP = ClassProperty.name(QT011Personne.t011Personne.dateSortieSi);

        // Each group is an OR with an isNull branch because, in SQL, notLike and greaterThan on a
        // null column are not true. Without that branch, people with no memo or no exit date would
        // be excluded. new Date() is read when the predicate is built, so eligibility is judged at
        // query time.
        return new SearchSpecificationsBuilder<T011Personne>().
                with(Specifications.<T011Personne>where((root, query, builder) -> builder.isNull(root.get(memoCP))).
                        or((root, query, builder) -> builder.notLike(root.get(memoCP), "Utilisateur SI supprimé le %"))).
                with(Specifications.<T011Personne>where((root, query, builder) -> builder.isNull(root.get(dateSortieSiCP))).
                        or((root, query, builder) -> builder.greaterThan(root.get(dateSortieSiCP), new Date()))).build();
    }

    @Override
    public List<T011Personne> groupMemberEligibleSearch(String name) {

        final String idCP = ClassProperty.name(QT011Personne.t011Personne.id);
        final String nomCP = ClassProperty.name(QT011Personne.t011Personne.nom);
        final String prenomCP = ClassProperty.name(QT011Personne.t011Personne.prenom);

        final Specification<T011Personne> eligibleSpec = getGroupMemberEligibleSpec();
        // Matching both concatenations lets the user type the name in either order. For "Jean Du",
        // "Dupont Jean" does not contain it but "Jean Dupont" does, so Jean Dupont is found.
        final Specification<T011Personne> displayNameSpec = new SearchSpecificationsBuilder<T011Personne>().
                with(Specifications.<T011Personne>where((root, query, builder) -> builder.like(builder.concat(builder.concat(root.get(nomCP), " "), root.get(prenomCP)), "%" + name + "%")).
                        or((root, query, builder) -> builder.like(builder.concat(builder.concat(root.get(prenomCP), " "), root.get(nomCP)), "%" + name + "%"))).build();
        final Specification<T011Personne> searchSpec = where(eligibleSpec).and(displayNameSpec);

        // Only the first page of 20 is read. id comes last in the sort, so people with the same
        // first and last names keep a fixed order.
        return paginatedSearch(searchSpec, new PageRequest(0, 20, new Sort(prenomCP, nomCP, idCP))).getContent();
    }
}
