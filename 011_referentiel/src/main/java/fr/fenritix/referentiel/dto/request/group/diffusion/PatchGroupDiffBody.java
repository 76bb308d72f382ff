/*
 * Patch body with a googleGroupKey string and a synchronizedAt Date, the same two fields that
 * UpdateGroupDiffBody declares.
 */
package fr.fenritix.referentiel.dto.request.group.diffusion;

import java.util.Date;

public class PatchGroupDiffBody extends GroupDiffRequestBody {
	private String googleGroupKey;
	/**
	 * Both fields stay null until set, and the Date getter returns the stored mutable instance.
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
