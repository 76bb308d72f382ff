package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T000Filiere;
import fr.fenritix.referentiel.repository.FiliereRepository;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class FiliereService extends EntityPersistableService<Long, T000Filiere, FiliereRepository> implements IGroupAutoSourceService<T000Filiere> {

	public FiliereService(FiliereRepository repository) {
		super(repository);
	}

	@Override
	public List<T000Filiere> groupAutoEligibleSearch(String displayName) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 5"); }
}
