/*
 * Spring Data JPA repository for T012PersonneRH, with a lookup by HR code and the paged
 * getPersonneList from PersonneRHRepositoryCustom.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T012PersonneRH;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PersonneRHRepository extends JpaRepository<T012PersonneRH, Long>, PersonneRHRepositoryCustom {

    T012PersonneRH findByCodeRh(String codeRh);

}
