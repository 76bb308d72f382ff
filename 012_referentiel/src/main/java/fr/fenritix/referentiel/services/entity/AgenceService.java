package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.repository.AgenceRepository;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class AgenceService extends EntityPersistableService<Long, T005Agence, AgenceRepository> implements IGroupAutoSourceService<T005Agence> {

	public AgenceService(AgenceRepository repository) {
		super(repository);
	}

	@Override
	public List<T005Agence> groupAutoEligibleSearch(String displayName) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 5"); }
}
