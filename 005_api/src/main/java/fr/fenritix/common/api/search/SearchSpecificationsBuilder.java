/*
 * Collects Specifications in insertion order and folds them into a single AND conjunction. Triples
 * and SearchCriteria are wrapped in SearchSpecification before being stored.
 */
package fr.fenritix.common.api.search;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.domain.Specifications;

@SuppressWarnings("unused")
public class SearchSpecificationsBuilder<T> {

  private final List<Specification<T>> specs = new ArrayList<>();

  public SearchSpecificationsBuilder<T> with(Specification<T> spec) {
    specs.add(spec);
    return this;
  }

  public SearchSpecificationsBuilder<T> with(String key, String operation, Object value) {
    return this.with(new SearchCriteria(key, operation, value));
  }

  public SearchSpecificationsBuilder<T> with(SearchCriteria criteria) {
    this.specs.add(new SearchSpecification<>(criteria));
    return this;
  }

  public SearchSpecificationsBuilder<T> with(SearchSpecificationsBuilder<T> other) {
    // Appends each of other's specs to this list and leaves other unchanged.
    other.specs.forEach(this::with);
    return this;
  }

  public Specification<T> build() {
    // An empty list gives null. Otherwise the null seed is replaced by the first spec, and each
    // following spec is ANDed onto it, so [a, b, c] becomes where(where(a).and(b)).and(c).
    return this.specs.isEmpty() ? null :
        this.specs.stream().reduce(null, (carry, current) -> {
          if (carry == null) {
            return current;
          } else {
            return Specifications.where(carry).and(current);
          }
        });
  }
}
