/*
 * Application roles of a group member; each code equals the constant's own name.
 */
package fr.fenritix.referentiel.constante;

public enum GroupeMembreRoleApplication {

	GESTIONNAIRE("GESTIONNAIRE"), MEMBRE("MEMBRE");

	/**
	 * Code référentiel
	 */
	private final String             code;

	public String getCode() {
		return this.code;
	}

	private GroupeMembreRoleApplication(final String code) {
		this.code = code;
	}
}
