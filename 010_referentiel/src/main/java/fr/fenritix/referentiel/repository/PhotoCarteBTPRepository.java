/*
 * Loads the BTP card photo of a person, either by person id or by person entity.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T019PhotoCarteBTP;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PhotoCarteBTPRepository extends JpaRepository<T019PhotoCarteBTP, Long> {

    /**
     * Single result: null when none, and Spring Data fails if several rows match.
     */
    T019PhotoCarteBTP findByPersonneId(Long idPersonne);

    T019PhotoCarteBTP findByPersonne(T011Personne personne);


}
