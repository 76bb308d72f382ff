package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T917DroitAppli;
import fr.fenritix.referentiel.entity.T917DroitAppliId;
import fr.fenritix.referentiel.repository.DroitAppliRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Droits fonctionnels (T917) des personnes, obtenus par les profils qu'elles détiennent sur une application (T918).
 */
@Service
@Transactional(readOnly = true)
public class DroitAppliService extends EntityPersistableService<T917DroitAppliId, T917DroitAppli, DroitAppliRepository> {

	@Autowired
	public DroitAppliService(DroitAppliRepository repository) {
		super(repository);
	}

	/**
	 * Vrai si l'un des profils de la personne sur l'application (par son id) donne droit à la fonction
	 */
	public boolean isUserAllowed(Long personneId, Long appliId, String fonction) {
		return !repository.getDroits(personneId, appliId, fonction).isEmpty();
	}

	/**
	 * Vrai si l'un des profils de la personne sur l'application (par son code) donne droit à la fonction
	 */
	public boolean isUserAllowed(Long personneId, String appliCode, String fonction) {
		return !repository.getDroits(personneId, appliCode, fonction).isEmpty();
	}

	/**
	 * Codes des fonctions accessibles à la personne sur l'application (par son id)
	 */
	public List<String> userApplicationPermissions(Long personneId, Long appliId) {
		return repository.getPermissions(personneId, appliId);
	}

	/**
	 * Codes des fonctions accessibles à la personne sur l'application (par son code)
	 */
	public List<String> userApplicationPermissions(Long personneId, String appliCode) {
		return repository.getPermissions(personneId, appliCode);
	}
}
