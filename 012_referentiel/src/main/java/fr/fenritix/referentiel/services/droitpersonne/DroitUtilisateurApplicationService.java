package fr.fenritix.referentiel.services.droitpersonne;

import fr.fenritix.referentiel.entity.droitpersonne.PersonneDroitEntiteApplication;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DroitUtilisateurApplicationService {

	public List<PersonneDroitEntiteApplication> listByIds(Long utilisateurId, Long applicationId, Long personneId, Long entiteId, Long societeId, Long regionId, Long typeActeurId) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 7"); }
}
