package fr.fenritix.referentiel.dto.request.googlekey;

import fr.fenritix.common.dto.request.RequestBody;

/**
 * Clé Google à affecter à un groupe ou à un utilisateur.
 */
public class GoogleKeyRequestBody extends RequestBody {
	private String googleKey;

	public String getGoogleKey() {
		return googleKey;
	}

	public void setGoogleKey(String googleKey) {
		this.googleKey = googleKey;
	}
}
