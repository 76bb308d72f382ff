/*
 * Spring Data JPA repository giving the standard CRUD and paging operations for T020PersonneRole
 * entities keyed by Long.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T020PersonneRole;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface GroupeTransverseRepository extends JpaRepository<T020PersonneRole, Long> {
}
