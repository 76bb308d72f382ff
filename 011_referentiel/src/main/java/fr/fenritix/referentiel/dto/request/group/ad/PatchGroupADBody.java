/*
 * Patch body with one synchronizedAt Date, which its getter returns as the same mutable instance.
 */
package fr.fenritix.referentiel.dto.request.group.ad;

import java.util.Date;

public class PatchGroupADBody extends GroupADRequestBody {
	private Date synchronizedAt;

	public Date getSynchronizedAt() {
		return synchronizedAt;
	}

	public void setSynchronizedAt(Date synchronizedAt) {
		this.synchronizedAt = synchronizedAt;
	}
}
