package fr.fenritix.referentiel.services.droitpersonne;

import fr.fenritix.referentiel.entity.droitpersonne.PersonneProfilApplication;
import fr.fenritix.referentiel.repository.PersonneProfilApplicationRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Profils applicatifs des personnes (T918).
 */
@Service
@Transactional(readOnly = true)
public class ProfilApplicationService {

	private final PersonneProfilApplicationRepository repository;

	@Autowired
	public ProfilApplicationService(PersonneProfilApplicationRepository repository) {
		this.repository = repository;
	}

	/**
	 * Liste filtrée des profils (personne, code profil, application) ; un id null ou un code vide ne filtre pas.
	 */
	public List<PersonneProfilApplication> listByIds(Long utilisateurId, Long applicationId, Long personneId, String profilCode) {
		return repository.listByIds(utilisateurId, personneId, profilCode, utilisateurId == null).stream()
				.filter(profil -> applicationId == null || applicationId.equals(profil.getIdApplication()))
				.collect(Collectors.toList());
	}
}
