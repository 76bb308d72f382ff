package fr.fenritix.common.api.search;

import fr.fenritix.common.dao.Identifiable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Optional;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

/**
 * Specification qui représente un filtre de recherche d'une propriété sous contraintes diverses
 *
 * @param <T> Classe de l'entité pour laquelle on veut appliquer une recherche
 */
@SuppressWarnings({"WeakerAccess", "NullableProblems"})
public class SearchSpecification<T> implements Specification<T> {

  private final String key;
  private final String operation;
  private final Object value;

  public SearchSpecification(String key, String operation, Object value) {
    this.key = key;
    this.operation = operation;
    this.value = value;
  }

  public SearchSpecification(SearchCriteria criteria) {
    this(criteria.getKey(), criteria.getOperation(), criteria.getValue());
  }

  @Override
  public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder builder) {

    // Jointure externe : une recherche de null garde les lignes sans parent, les autres cas écartent le null
    final Path<String> keyPath = this.getKeyPath(root, key, JoinType.LEFT);

    if (!Optional.ofNullable(value).isPresent()) {
      if (operation.startsWith("!")) {
        return this.notNullCase(root, builder, keyPath);
      } else {
        return this.nullCase(root, builder, keyPath);
      }
    } else {
      if (">".equalsIgnoreCase(operation)) {
        return builder.greaterThan(keyPath, value.toString());
      } else if ("<".equalsIgnoreCase(operation)) {
        return builder.lessThan(keyPath, value.toString());
      } else if (operation.endsWith(":")) {
        boolean isExactStrMatch = operation.endsWith("::");
        if (operation.startsWith("!")) {
          return this.notEqualCase(root, builder, keyPath, isExactStrMatch);
        } else if ("!~".equalsIgnoreCase(value.toString())) {
          return this.nullCase(root, builder, keyPath);
        } else if ("~".equalsIgnoreCase(value.toString())) {
          return this.notNullCase(root, builder, keyPath);
        } else {
          return this.equalCase(root, builder, keyPath, isExactStrMatch);
        }
      }
    }

    return null;
  }

  /**
   * Permet à gérer le cas d'un null
   *
   * @param root    Racine de la requête SQL
   * @param builder Générateur de critères
   * @param keyPath Chemin de la clé de recherche
   * @return Prédicat sur le null de la requête SQL
   */
  private Predicate nullCase(Root<T> root, CriteriaBuilder builder, Path<String> keyPath) {
    if (Identifiable.class.isAssignableFrom(keyPath.getJavaType())) {
      Path<Serializable> idKeyPath = this.getKeyPath(root, key + ".id", JoinType.LEFT);
      return builder.isNull(idKeyPath);
    } else {
      return builder.isNull(this.getKeyPath(root, key, JoinType.LEFT));
    }
  }

  /**
   * Permet à gérer le cas d'un non-null
   *
   * @param root    Racine de la requête SQL
   * @param builder Générateur de critères
   * @param keyPath Chemin de la clé de recherche
   * @return Prédicat sur le non-null de la requête SQL
   */
  private Predicate notNullCase(Root<T> root, CriteriaBuilder builder, Path<String> keyPath) {
    if (Identifiable.class.isAssignableFrom(keyPath.getJavaType())) {
      Path<Serializable> idKeyPath = this.getKeyPath(root, key + ".id");
      return builder.isNotNull(idKeyPath);
    } else {
      return builder.isNotNull(keyPath);
    }
  }

  /**
   * Permet à gérer le cas d'une égalité (avec tous les cas)
   *
   * @param root            Racine de la requête SQL
   * @param builder         Générateur de critères
   * @param keyPath         Chemin de la clé de recherche
   * @param isExactStrMatch Vrai si c'est une comparaison de chaînes de caractères avec ::
   * @return Prédicat d'égalité de la requête SQL
   */
  private Predicate equalCase(Root<T> root, CriteriaBuilder builder, Path<String> keyPath,
                              boolean isExactStrMatch) {
    if (String.class.equals(keyPath.getJavaType()) && !isExactStrMatch) {
      return builder.like(keyPath, "%" + value + "%");
    } else if (Identifiable.class.isAssignableFrom(keyPath.getJavaType())) {
      Path<Serializable> idKeyPath = this.getKeyPath(root, key + ".id");
      return builder.equal(idKeyPath, value);
    } else if (boolean.class.equals(this.getKeyPath(root, key).getJavaType())
        || Boolean.class.equals(this.getKeyPath(root, key).getJavaType())) {
      Boolean bValue = Optional.of(value.toString())
          .filter(v -> Boolean.TRUE.toString().equalsIgnoreCase(v) || Boolean.FALSE.toString().equalsIgnoreCase(v))
          .map(Boolean::parseBoolean).orElse(null);
      if (Optional.ofNullable(bValue).isPresent()) {
        return builder.equal(keyPath, bValue);
      }
    } else if (Enum.class.isAssignableFrom(keyPath.getJavaType())) {
      Path<Enum> enumPath = this.getKeyPath(root, key);
      Enum enumValue = this.enumConstant(enumPath, value.toString());
      return builder.equal(keyPath, enumValue);
    } else {
      return builder.equal(keyPath, value);
    }
    return null;
  }

  /**
   * Permet à gérer le cas d'une non-égalité (avec tous les cas)
   *
   * @param root            Racine de la requête SQL
   * @param builder         Générateur de critères
   * @param keyPath         Chemin de la clé de recherche
   * @param isExactStrMatch Vrai si c'est une comparaison de chaînes de caractères avec ::
   * @return Prédicat de non-égalité de la requête SQL
   */
  private Predicate notEqualCase(Root<T> root, CriteriaBuilder builder, Path<String> keyPath,
                                 boolean isExactStrMatch) {
    if (String.class.equals(keyPath.getJavaType()) && !isExactStrMatch) {
      return builder.notLike(keyPath, "%" + value + "%");
    } else if (Identifiable.class.isAssignableFrom(keyPath.getJavaType())) {
      Path<Serializable> idKeyPath = this.getKeyPath(root, key + ".id");
      return builder.notEqual(idKeyPath, value);
    } else if (boolean.class.equals(this.getKeyPath(root, key).getJavaType())
        || Boolean.class.equals(this.getKeyPath(root, key).getJavaType())) {
      Boolean bValue = Optional.of(value.toString())
          .filter(v -> Boolean.TRUE.toString().equalsIgnoreCase(v) || Boolean.FALSE.toString().equalsIgnoreCase(v))
          .map(Boolean::parseBoolean).orElse(null);
      if (Optional.ofNullable(bValue).isPresent()) {
        return builder.notEqual(keyPath, bValue);
      }
    } else if (Enum.class.isAssignableFrom(keyPath.getJavaType())) {
      Path<Enum> enumPath = this.getKeyPath(root, key);
      Enum enumValue = this.enumConstant(enumPath, value.toString());
      if (Optional.ofNullable(enumValue).isPresent()) {
        return builder.notEqual(keyPath, enumValue);
      }
    } else {
      return builder.notEqual(keyPath, value);
    }
    return null;
  }

  /**
   * Permet de récupérer le chemin d'accès vers la propriété cible (fonctionne avec des propriétés imbriquées, comme
   * 'subEntityProperty.entityId'
   *
   * @param root Racine de la requête SQL
   * @param key  Clé de propriété à récupérer (et potentiellement imbriquée)
   * @param <X>  Type de la propriété
   * @return Chemin de la propriété
   */
  private <X> Path<X> getKeyPath(Root<T> root, String key) {
    return this.getKeyPath(root, key, JoinType.INNER);
  }

  /**
   * Permet de récupérer le chemin d'accès vers la propriété cible (fonctionne avec des propriétés imbriquées, comme
   * 'subEntityProperty.entityId'
   *
   * @param root     Racine de la requête SQL
   * @param key      Clé de propriété à récupérer (et potentiellement imbriquée)
   * @param joinType Type de jointure désiré
   * @param <X>      Type de la propriété
   * @return Chemin de la propriété
   */
  private <X> Path<X> getKeyPath(Root<T> root, String key, JoinType joinType) {
    Path<X> keyPath;
    if (key.contains(".")) {
      String[] keyParts = key.split("\\.");
      if (keyParts.length >= 2) {
        Join<Object, Object> joinPath = root.join(keyParts[0], joinType);
        for (int i = 1; i < keyParts.length - 1; i++) {
          joinPath = joinPath.join(keyParts[i], joinType);
        }
        keyPath = joinPath.get(keyParts[keyParts.length - 1]);
      } else {
        keyPath = root.get(keyParts[0]);
      }
    } else {
      keyPath = root.get(key);
    }
    return keyPath;
  }

  /**
   * Permet de récupérer la valeur d'une enumération
   *
   * @param enumPath Chemin de la propriété enum
   * @param enumName Nom de la valeur de l'enum
   * @param <E>      Classe de l'enum
   * @return Valeur l'enum dont le nom a été passé en paramètre
   */
  private <E extends Enum<E>> E enumConstant(Path<E> enumPath, String enumName) {
    Class<? extends E> clazz = enumPath.getJavaType();
    return Arrays.stream(clazz.getEnumConstants())
        .filter(e -> e.name().equals(enumName))
        .findFirst()
        .orElse(null);
  }
}
