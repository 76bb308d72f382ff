/*
 * Declares the paged person list that PersonneRepositoryImpl implements and PersonneRepository
 * exposes.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T011Personne;

import java.util.List;

import org.springframework.data.domain.Pageable;

public interface PersonneRepositoryCustom {

    List<T011Personne> getPersonneList(Pageable pageable);
}
