/*
 * Spring Data repository over overhead markup rates per entity, by agency or for the current year.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T035TauxMajoEntite;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
@Resource
public interface TauxMajoFraisGenerauxRepository extends JpaRepository<T035TauxMajoEntite, Long> {

    /**
     * Rates of the entity that start this year and end this year or later, or have no end; GETDATE
     * compares only years, so a rate starting last year is excluded.
     */
    @Query(value = "SELECT * FROM T035TXMAJOENTITE WHERE NECAG_005_035 = :id AND YEAR(DATDEB_035) = Year(getDate()) AND (YEAR(DATFIN_035) >= Year(getDate()) or DATFIN_035 is null)", nativeQuery = true)
    List<T035TauxMajoEntite> findTauxEntite(@Param("id") Long entiteId);

    /**
     * All rates of an agency, with no date filter.
     */
    List<T035TauxMajoEntite> findByAgence(T005Agence agence);
}
