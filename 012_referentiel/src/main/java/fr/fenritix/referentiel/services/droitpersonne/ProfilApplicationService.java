package fr.fenritix.referentiel.services.droitpersonne;

import fr.fenritix.referentiel.entity.droitpersonne.PersonneProfilApplication;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ProfilApplicationService {

	public List<PersonneProfilApplication> listByIds(Long utilisateurId, Long applicationId, Long personneId, String profilCode) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 7"); }
}
