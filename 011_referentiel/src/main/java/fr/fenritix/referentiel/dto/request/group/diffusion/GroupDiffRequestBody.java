package fr.fenritix.referentiel.dto.request.group.diffusion;

import fr.fenritix.common.dto.request.RequestBody;

/**
 * Corps commun des requêtes sur un groupe de diffusion.
 */
public abstract class GroupDiffRequestBody extends RequestBody {
	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
