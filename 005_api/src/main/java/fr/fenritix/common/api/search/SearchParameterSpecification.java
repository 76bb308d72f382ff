/*
 * Turns a raw search string into one JPA predicate. Each clause of the form "field"op"value"
 * followed by ";" is found by a regex and added as a triple to a SearchSpecificationsBuilder,
 * which ANDs all clauses together. Text that does not fit the pattern is skipped without error,
 * and a null predicate is returned when no clause matches.
 */
package fr.fenritix.common.api.search;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

@SuppressWarnings({"NullableProblems", "WeakerAccess"})
public class SearchParameterSpecification<T> implements Specification<T> {

  private final String searchStr;
  private static final String SEARCHES_SEPARATOR = ";";

  public SearchParameterSpecification(String searchStr) {
    this.searchStr = searchStr;
  }

  @Override
  public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder builder) {
    SearchSpecificationsBuilder<T> specBuilder = new SearchSpecificationsBuilder<>();
    // The operator is one of : :: !: !:: < >. If ":" fails on "::", the regex backtracks to the
    // longer form. Example: "name"::"Bob";"age">"3" yields (name, ::, Bob) then (age, >, 3).
    // Neither field nor value may contain a double quote.
    Pattern pattern = Pattern.compile(
        "\"([^\"]+)\"([:<>]|::|!:|!::)\"([^\"]+)\"" + SEARCHES_SEPARATOR,
        Pattern.UNICODE_CHARACTER_CLASS
    );
    // The appended ";" lets the last clause match without a trailing separator. A null searchStr
    // becomes the text "null;", which matches nothing.
    Matcher matcher = pattern.matcher(searchStr + SEARCHES_SEPARATOR); // matcher.group(1,2,3) = field,operation,value
    while (matcher.find()) {
      specBuilder.with(matcher.group(1), matcher.group(2), matcher.group(3));
    }
    // build() gives null when no clause was found, and that null is passed on as the predicate.
    return Optional.ofNullable(specBuilder.build())
                   .map(spec -> spec.toPredicate(root, query, builder)).orElse(null);
  }
}
