package fr.fenritix.referentiel.constante;

import fr.fenritix.referentiel.entity.groupe.GoogleAlias;

/**
 * Contient les contances spécifiques aux groupes google.
 *
 */
public enum GroupMemberRole implements GoogleAlias {
	/**
	 * Each role carries the member role string sent to Google, taken from GoogleAliases.
	 */
	GESTIONNAIRE(GoogleAliases.GESTIONNAIRE),
    MEMBRE(GoogleAliases.MEMBRE);
	
	/*
	 * Le role google associ aux alias
	 */
    private final String googleAlias;
    
	private GroupMemberRole(final String googleAlias) {
		this.googleAlias = googleAlias;
		
	}

	@Override
	public String getGoogleAlias() {
		return this.googleAlias;
	}
	
    /**
     * Rôles Google correspondant à chaque rôle de membre.
     */
    public static class GoogleAliases {
    	/**
    	 * These are compile-time constants, so they can be used outside the enum wherever a
    	 * constant string is required.
    	 */
    	public static final String GESTIONNAIRE = "MANAGER";
        public static final String MEMBRE       = "MEMBER";

    }
    
}
