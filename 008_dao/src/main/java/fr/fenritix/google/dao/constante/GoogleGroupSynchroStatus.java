package fr.fenritix.google.dao.constante;

/**
 * Liste les status des synchronisations possible par Google.
 */
public enum GoogleGroupSynchroStatus {
	SYNCHRONISE,
	EN_ERREUR,
	/**
	 * The ATTENTE_ values are derived from pending event types by
	 * T026GoogleEvent.getSynchroStatus.
	 */
	ATTENTE_CREATION,
	ATTENTE_SUPPRESSION, 
	ATTENTE_SYNCHRO_MEMBRE,
	ATTENTE_SYNCHRO_INFOS;
}
