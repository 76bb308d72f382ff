/*
 * Queries T103Acteur rows, which carry personne, droit, application, agence, société and
 * hiérarchie links, through Spring Data derived queries. listByIds comes from
 * PersonneDroitEntiteApplicationRepositoryCustom and is served by
 * PersonneDroitEntiteApplicationRepositoryImpl.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.common.dao.EntityRepository;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T003Societe;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T100Hierarchie;
import fr.fenritix.referentiel.entity.T103Acteur;

import java.util.Collection;

public interface PersonneDroitEntiteApplicationRepository extends EntityRepository<T103Acteur, Long>, PersonneDroitEntiteApplicationRepositoryCustom {
	Collection<T103Acteur> findByPersonneSamAccountName(String samAccountName);

	/**
	 * The droit is matched on both its sub-table code and its code, so the same code in another
	 * sub-table is not picked up.
	 */
	Collection<T103Acteur> findByAgenceAndDroitCodeSousTableAndDroitCode(T005Agence agence, String codeSousTable, String code);

	Collection<T103Acteur> findBySocieteAndDroitCodeSousTableAndDroitCode(T003Societe societe, String codeSousTable, String code);

	Collection<T103Acteur> findByHierarchieAndDroitCodeSousTableAndDroitCode(T100Hierarchie hierarchie, String codeSousTable, String code);

    /**
     * Spring Data ignores the word between Distinct and By, so this returns distinct T103Acteur
     * rows whose droit equals the given parameter, not persons.
     */
    Collection<T103Acteur> findDistinctPersonByDroit(T000Parametre droit);

}
