package fr.fenritix.referentiel.dto.request.group.member;

import fr.fenritix.common.dto.request.RequestBody;

/**
 * Corps commun des requêtes sur un membre de groupe : role est le nom d'un GroupMemberRole.
 */
public abstract class GroupMemberRequestBody extends RequestBody {
	private String role;

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
