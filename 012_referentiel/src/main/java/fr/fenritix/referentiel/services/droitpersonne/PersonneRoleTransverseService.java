package fr.fenritix.referentiel.services.droitpersonne;

import fr.fenritix.referentiel.entity.droitpersonne.PersonneRoleApplication;
import fr.fenritix.referentiel.repository.PersonneRoleTransverseRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Rôles transverses des personnes par entité (T020).
 */
@Service
@Transactional(readOnly = true)
public class PersonneRoleTransverseService {

	private final PersonneRoleTransverseRepository repository;

	@Autowired
	public PersonneRoleTransverseService(PersonneRoleTransverseRepository repository) {
		this.repository = repository;
	}

	/**
	 * Liste filtrée des rôles ; un id null ne filtre pas. Avec un utilisateur, seuls les rôles des applications
	 * auxquelles il est rattaché (T925) sont rendus ; sans utilisateur, tous les rôles.
	 */
	public List<PersonneRoleApplication> listByIds(Long utilisateurId, Long applicationId, Long personneId, Long entiteId, Long roleId) {
		return repository.listByIds(utilisateurId, personneId, entiteId, roleId, utilisateurId == null).stream()
				.filter(role -> applicationId == null || applicationId.equals(role.getIdApplication()))
				.collect(Collectors.toList());
	}
}
