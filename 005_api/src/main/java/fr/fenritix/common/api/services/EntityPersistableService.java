/*
 * Generic CRUD service that delegates each call to an EntityRepository. String-based searches wrap
 * the text in SearchParameterSpecification and then run the same repository call as their
 * Specification twin. get turns a missing key or a missing row into NoSuchElementException. save
 * runs the overridable validate hook, then saveAndFlush, inside a transaction.
 */
package fr.fenritix.common.api.services;

import fr.fenritix.common.api.search.SearchParameterSpecification;
import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.common.dao.EntityRepository;

import java.io.Serializable;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.transaction.annotation.Transactional;

@SuppressWarnings("unused")
public abstract class EntityPersistableService<PK extends Serializable, E extends EntityPersistable<PK>, R extends EntityRepository<E, PK>>
    implements EntityService<PK, E> {

  protected final R repository;

  @SuppressWarnings("WeakerAccess")
  public EntityPersistableService(R repository) {
    this.repository = repository;
  }

  @Override
  public List<E> all() {
    return repository.findAll();
  }

  @Override
  public Page<E> all(Pageable pageable) {
    return repository.findAll(pageable);
  }

  @Override
  public E search(String search) {
    return repository.findOne(new SearchParameterSpecification<>(search));
  }

  @Override
  public E search(Specification<E> specification) {
    return repository.findOne(specification);
  }

  @Override
  public List<E> searchAll(String search) {
    return repository.findAll(new SearchParameterSpecification<>(search));
  }

  @Override
  public List<E> searchAll(Specification<E> specification) {
    return repository.findAll(specification);
  }

  @Override
  public Page<E> paginatedSearch(String search, Pageable pageable) {
    return repository.findAll(new SearchParameterSpecification<>(search), pageable);
  }

  @Override
  public Page<E> paginatedSearch(Specification<E> specification, Pageable pageable) {
    return repository.findAll(specification, pageable);
  }

  @Override
  public E get(PK pk) {
    // The default message includes the key and the simple name of the runtime subclass, to help
    // locate the failing service.
    return this.get(pk, "Aucun élément ne correspond à la clé '" + pk + "' (depuis '" + this.getClass().getSimpleName() + "')");
  }

  public E get(PK pk, String errorMsg) {
    // A null pk throws without querying. A null result from findOne becomes an empty Optional and
    // throws the same exception.
    return Optional.ofNullable(pk).map(repository::findOne).orElseThrow(() -> new NoSuchElementException(errorMsg));
  }

  @Override
  public boolean exists(PK pk) {
    // A null key returns false without any repository call.
    return Optional.ofNullable(pk).map(repository::exists).orElse(false);
  }

  @Override
  public boolean exists(Specification<E> specification) {
    // Runs a count query, and any count above zero counts as existing.
    return this.count(specification) > 0;
  }

  @Override
  public long count() {
    return repository.count();
  }

  @Override
  public long count(Specification<E> specification) {
    return repository.count(specification);
  }

  /**
   * Permet à surcharger par les sous-classes pour valider une entité et au besoin lancer des messages d'erreurs
   *
   * @param entity Entité à valider
   * @return Boolean si l'entité est valide, exception si une validation n'est pas remplie
   */
  @Override
  @SuppressWarnings("WeakerAccess")
  public boolean validate(E entity) {
    // The default accepts every entity. Subclasses can return false to skip persistence or throw
    // to report errors.
    return true;
  }

  @Override
  @Transactional
  public E save(E entity) {
    boolean isValidated = this.validate(entity);
    // When validation returns false, nothing is written and the entity is returned as it was
    // given, so the caller cannot tell a skipped save from the return type alone.
    if (isValidated) {
      // Flushing sends the SQL at once, so database constraint errors surface within this call.
      return repository.saveAndFlush(entity);
    } else {
      return entity;
    }
  }

  @Override
  @Transactional
  public void delete(PK pk) {
    repository.delete(pk);
  }

  @Override
  @Transactional
  public void delete(E entity) {
    repository.delete(entity);
  }
}
