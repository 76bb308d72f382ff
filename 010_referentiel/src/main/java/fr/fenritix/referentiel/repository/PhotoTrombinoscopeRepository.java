/*
 * Loads the trombinoscope photo of a person, either by person id or by person entity, through
 * derived Spring Data queries.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T018PhotoTrombinoscope;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PhotoTrombinoscopeRepository extends JpaRepository<T018PhotoTrombinoscope, Long> {

    T018PhotoTrombinoscope findByPersonneId(Long idPersonne);

    T018PhotoTrombinoscope findByPersonne(T011Personne personne);


}
