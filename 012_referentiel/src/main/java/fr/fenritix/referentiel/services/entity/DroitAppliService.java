package fr.fenritix.referentiel.services.entity;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DroitAppliService {

	public boolean isUserAllowed(Long personneId, Long appliId, String fonction) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public boolean isUserAllowed(Long personneId, String appliCode, String fonction) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public List<String> userApplicationPermissions(Long personneId, Long appliId) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }

	public List<String> userApplicationPermissions(Long personneId, String appliCode) { throw new UnsupportedOperationException("TODO: skeleton, replaced by the issue 6"); }
}
