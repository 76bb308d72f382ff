/*
 * Spring Data repository over transfer thresholds, listing those of a company.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.T040SeuilVirement;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
@Resource
public interface SeuilVirementRepository extends JpaRepository<T040SeuilVirement, Long> {


    /**
     * Highest amount comes first.
     */
    List<T040SeuilVirement> findBySocieteCodeOrderByMontantDesc(String societeCode);
}
