package fr.fenritix.referentiel.services.droitpersonne;

import fr.fenritix.referentiel.entity.droitpersonne.PersonneRoleApplication;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PersonneRoleTransverseService {

	public List<PersonneRoleApplication> listByIds(Long utilisateurId, Long applicationId, Long personneId, Long entiteId, Long roleId) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 7"); }
}
