/*
 * Fragment interface declaring the paged T012PersonneRH listing that PersonneRHRepositoryImpl
 * implements.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T012PersonneRH;

import java.util.List;

import org.springframework.data.domain.Pageable;

public interface PersonneRHRepositoryCustom {

    List<T012PersonneRH> getPersonneList(Pageable pageable);

}
