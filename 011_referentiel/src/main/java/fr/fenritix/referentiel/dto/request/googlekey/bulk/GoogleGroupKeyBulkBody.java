/*
 * Request body that adds one nullable Long, NEC021Groupe, to the fields inherited from
 * GoogleKeyRequestBody.
 */
package fr.fenritix.referentiel.dto.request.googlekey.bulk;

import fr.fenritix.referentiel.dto.request.googlekey.GoogleKeyRequestBody;

public class GoogleGroupKeyBulkBody extends GoogleKeyRequestBody {
	/**
	 * Boxed, so it stays null until the setter runs.
	 */
	private Long NEC021Groupe;

	public Long getNEC021Groupe() {
		return NEC021Groupe;
	}

	public void setNEC021Groupe(Long NEC021Groupe) {
		this.NEC021Groupe = NEC021Groupe;
	}
}
