/*
 * Request body that adds one nullable Long, NEC011Personne, to what GoogleKeyRequestBody already
 * carries.
 */
package fr.fenritix.referentiel.dto.request.googlekey.bulk;

import fr.fenritix.referentiel.dto.request.googlekey.GoogleKeyRequestBody;

public class GoogleUserKeyBulkBody extends GoogleKeyRequestBody {
	/**
	 * Boxed, so it stays null until the setter runs.
	 */
	private Long NEC011Personne;

	public Long getNEC011Personne() {
		return NEC011Personne;
	}

	public void setNEC011Personne(Long NEC011Personne) {
		this.NEC011Personne = NEC011Personne;
	}
}
