package fr.fenritix.referentiel.services.droitpersonne;

import fr.fenritix.referentiel.entity.droitpersonne.PersonneDroitEntiteApplication;
import fr.fenritix.referentiel.repository.PersonneDroitEntiteApplicationRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Droits entités par application des personnes (acteurs, T103).
 */
@Service
@Transactional(readOnly = true)
public class DroitUtilisateurApplicationService {

	private final PersonneDroitEntiteApplicationRepository repository;

	@Autowired
	public DroitUtilisateurApplicationService(PersonneDroitEntiteApplicationRepository repository) {
		this.repository = repository;
	}

	/**
	 * Liste filtrée des droits ; un id null ne filtre pas. Avec un utilisateur, seuls les droits des applications
	 * dont il est acteur sont rendus ; sans utilisateur, tous les droits.
	 */
	public List<PersonneDroitEntiteApplication> listByIds(Long utilisateurId, Long applicationId, Long personneId, Long entiteId, Long societeId, Long regionId, Long typeActeurId) {
		return repository.listByIds(utilisateurId, personneId, entiteId, societeId, regionId, typeActeurId, utilisateurId == null).stream()
				.filter(droit -> applicationId == null || applicationId.equals(droit.getIdApplication()))
				.collect(Collectors.toList());
	}
}
