/*
 * Derived queries that read T100Hierarchie rows by their parent id, returning either the roots
 * with no parent or the children of one parent.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T100Hierarchie;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface HierarchieRepository extends JpaRepository<T100Hierarchie, Long> {

    List<T100Hierarchie> findByParentIdAndAgenceIdIsNull(Long parentId);

    /**
     * Spring Data binds And tighter than Or, so this reads (parent id = parentId and agence id is
     * null) or parent id is null: the given parent's children plus every root.
     */
    List<T100Hierarchie> findByParentIdAndAgenceIdIsNullOrParentIdIsNull(Long parentId);

    List<T100Hierarchie> findByParentIdIsNull();
}
