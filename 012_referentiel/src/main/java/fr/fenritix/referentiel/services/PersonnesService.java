package fr.fenritix.referentiel.services;

import fr.fenritix.referentiel.StatusTraitement;
import fr.fenritix.referentiel.constante.TypePhoto;
import fr.fenritix.referentiel.constante.TypePhotoFormat;
import fr.fenritix.referentiel.constante.TypeStatutPhoto;
import fr.fenritix.referentiel.dto.Link;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.Photo;
import fr.fenritix.referentiel.dto.QueryResult;
import fr.fenritix.referentiel.entity.T011Personne;

import java.util.Collection;
import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
public class PersonnesService {

	public StatusTraitement envoieMailDateSortieSI(String sAMAccountName) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public StatusTraitement envoieMailDateSortieRH(String sAMAccountName) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Personne personneParId(Long personneId) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Collection<QueryResult> findPersonnes(String query) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public T011Personne personneParSamAccountName(String samAccountName) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public ResponseEntity<byte[]> photoPersonneAvecFormat(TypePhoto typePhoto, Long personneId, Integer width, Integer height, TypePhotoFormat format) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Photo getCaracteristiquePhotoPersonne(TypePhoto typePhoto, Long personneId) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public void updatePhotoStatut(TypePhoto typePhoto, Long personneId, TypeStatutPhoto typeStatut) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Collection<Personne> retrievePersonUsingThatMail(String mail) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Collection<Personne> personneParIds(List<Long> personneIds) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Collection<Personne> personnesParEntite(Long entiteId) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Collection<Personne> annuairePersonne() { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Personne updateDateSortieAd(String loginAd) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public boolean anonymiserPersonne(String sAMAccountName) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Link clickToCall(String samAccountName) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Collection<Personne> personnesActivesAvecMailSansExternes() { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public Collection<Personne> personnesSortiesAvecMailSansExternes() { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }
}
