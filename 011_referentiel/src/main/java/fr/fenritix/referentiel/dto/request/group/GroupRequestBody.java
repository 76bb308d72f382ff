package fr.fenritix.referentiel.dto.request.group;

import fr.fenritix.common.dto.request.RequestBody;

/**
 * Corps commun des requêtes de création et de modification d'un groupe.
 */
public abstract class GroupRequestBody extends RequestBody {
	private String name;
	private String description;

	public String getName() {
		return name;
	}
	public String getDescription() {
		return description;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
