package fr.fenritix.common.api.search;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Critère de recherche : propriété, opération et valeur
 */
@Getter
@AllArgsConstructor
public class SearchCriteria {

  private final String key;
  private final String operation;
  private final Object value;
}
