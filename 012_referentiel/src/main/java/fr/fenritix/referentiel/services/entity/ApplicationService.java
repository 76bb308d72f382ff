package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.repository.ApplicationRepository;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ApplicationService extends EntityPersistableService<Long, T911Application, ApplicationRepository> implements IGroupAutoSourceService<T911Application> {

	public ApplicationService(ApplicationRepository repository) {
		super(repository);
	}

	@Override
	public List<T911Application> groupAutoEligibleSearch(String displayName) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 5"); }
}
