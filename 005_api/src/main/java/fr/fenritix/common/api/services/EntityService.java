package fr.fenritix.common.api.services;

import fr.fenritix.common.dao.EntityPersistable;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

public interface EntityService<PK extends Serializable, E extends EntityPersistable<PK>> {

  List<E> all();

  Page<E> all(Pageable pageable);

  E search(String search);

  E search(Specification<E> specification);

  List<E> searchAll(String search);

  List<E> searchAll(Specification<E> specification);

  Page<E> paginatedSearch(String search, Pageable pageable);

  Page<E> paginatedSearch(Specification<E> specification, Pageable pageable);

  /**
   * Utilisé pour récupérer une entité depuis la base de données
   *
   * @param pk Clé de l'entité
   * @return Entité récupérée depuis la base de données
   */
  E get(PK pk);

  /**
   * Permet de vérifier l'existence d'une entité depuis sa clé
   *
   * @param pk Clé de l'entité
   * @return Vrai si l'entité existe, False autrement
   */
  boolean exists(PK pk);

  boolean exists(Specification<E> specification);

  /**
   * Permet de compter le nombre total d'entités de ce type dans la base de données
   *
   * @return Nombre d'entités
   */
  long count();

  /**
   * Permet de compter les entités répondant à la spécification
   *
   * @return Nombre d'entités
   */
  long count(Specification<E> specification);

  boolean validate(E entity);

  /**
   * Permet de sauvegarder une instance d'un objet métier en base de données
   *
   * @param entity Entité à sauvegarder
   * @return Entité sauvegardée en base de données
   */
  E save(E entity);

  /**
   * Permet de supprimer une entité de la base de données
   *
   * @param pk Clé de l'entité à supprimer de la base de données
   */
  void delete(PK pk);

  /**
   * Permet de supprimer une entité de la base de données
   */
  void delete(E entity);
}
