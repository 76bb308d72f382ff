/*
 * Fragment interface declaring the QueryDSL listByIds search mixed into
 * PersonneDroitEntiteApplicationRepository; each null id argument leaves its filter off.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.droitpersonne.PersonneDroitEntiteApplication;

import java.util.List;

public interface PersonneDroitEntiteApplicationRepositoryCustom {

    List<PersonneDroitEntiteApplication> listByIds(Long utilisateurId, Long personneId, Long entiteId, Long societeId, Long regionId, Long typeActeurId, boolean tousLesDroits);

}
