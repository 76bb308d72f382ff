package fr.fenritix.referentiel.services.entity;

import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T026GoogleEventBasic;

import org.springframework.stereotype.Service;

@Service
public class GoogleEventService {

	public T026GoogleEventBasic create(GoogleEventType type, T011Personne personne, String groupGoogleKey, String author) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 5"); }
}
