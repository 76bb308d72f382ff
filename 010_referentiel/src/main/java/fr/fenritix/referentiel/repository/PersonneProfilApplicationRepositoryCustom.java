/*
 * Fragment interface declaring the QueryDSL listByIds search that
 * PersonneProfilApplicationRepository exposes, implemented by
 * PersonneProfilApplicationRepositoryImpl.
 */
package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.droitpersonne.PersonneProfilApplication;

import java.util.List;

public interface PersonneProfilApplicationRepositoryCustom {

    List<PersonneProfilApplication> listByIds(Long utilisateurId, Long personneId, String codeProfil, boolean tousLesDroits);
}
