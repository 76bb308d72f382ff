package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.salarie.PersonneOperationResultatDto;
import fr.fenritix.referentiel.dto.salarie.SalarieSave;
import fr.fenritix.referentiel.dto.salarie.UtilisateurSI;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.salarie.PersonneOperationResultat;

/**
 * Mapping des salariés (T011 + T012) pour la synchronisation RH.
 */
public interface SalarieMapper {

	/**
	 * T011Personne to UtilisateurSI, with its transverse roles and application profiles
	 */
	UtilisateurSI to(final T011Personne source);

	/**
	 * SalarieSave to T011Personne (with its rh): the existing person when the id is known, the
	 * coded values (sexe, filière, collège, entité, population, type de compte AD) looked up.
	 */
	T011Personne to(final SalarieSave source);

	/**
	 * PersonneOperationResultat to PersonneOperationResultatDto
	 */
	PersonneOperationResultatDto to(final PersonneOperationResultat source);

}
