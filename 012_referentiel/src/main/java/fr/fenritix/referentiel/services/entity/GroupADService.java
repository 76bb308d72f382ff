package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.dto.request.group.ad.CreateGroupADBody;
import fr.fenritix.referentiel.dto.request.group.ad.PatchGroupADBody;
import fr.fenritix.referentiel.dto.request.group.ad.UpdateGroupADBody;
import fr.fenritix.referentiel.entity.groupe.T025GroupAD;
import fr.fenritix.referentiel.repository.GroupADRepository;

import org.springframework.stereotype.Service;

@Service
public class GroupADService extends EntityPersistableService<Long, T025GroupAD, GroupADRepository> {

	public GroupADService(GroupADRepository repository) {
		super(repository);
	}

	public T025GroupAD create(Long groupId, CreateGroupADBody body) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 5"); }

	public T025GroupAD update(Long id, UpdateGroupADBody body) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 5"); }

	public T025GroupAD patch(Long id, PatchGroupADBody body) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 5"); }
}
