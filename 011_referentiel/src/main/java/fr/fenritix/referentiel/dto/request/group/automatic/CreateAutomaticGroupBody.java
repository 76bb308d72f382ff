package fr.fenritix.referentiel.dto.request.group.automatic;

import fr.fenritix.referentiel.dto.request.group.CreateGroupBody;

/**
 * Création d'un groupe automatique : le groupe et sa source (sourceType est le nom d'un
 * GroupAutoSourceType).
 */
public class CreateAutomaticGroupBody extends CreateGroupBody {
	private Long sourceId;
	private String sourceType;

	public Long getSourceId() {
		return sourceId;
	}
	public String getSourceType() {
		return sourceType;
	}

	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
}
