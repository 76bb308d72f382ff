/*
 * Update body with a googleGroupKey string and a synchronizedAt Date, matching PatchGroupDiffBody
 * field for field.
 */
package fr.fenritix.referentiel.dto.request.group.diffusion;

import java.util.Date;

public class UpdateGroupDiffBody extends GroupDiffRequestBody {
	private String googleGroupKey;
	/**
	 * The getter hands back this same mutable Date, so a caller's changes reach this body.
	 */
	private Date synchronizedAt;

	public String getGoogleGroupKey() {
		return googleGroupKey;
	}
	public Date getSynchronizedAt() {
		return synchronizedAt;
	}

	public void setGoogleGroupKey(String googleGroupKey) {
		this.googleGroupKey = googleGroupKey;
	}
	public void setSynchronizedAt(Date synchronizedAt) {
		this.synchronizedAt = synchronizedAt;
	}
}
