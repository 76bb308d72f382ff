/*
 * Spring Data repository that finds a population by its code.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T013Population;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PopulationRepository extends JpaRepository<T013Population, Long> {

    T013Population findByCodePopulation(String population);

}
