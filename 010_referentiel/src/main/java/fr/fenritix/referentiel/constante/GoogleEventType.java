package fr.fenritix.referentiel.constante;

/**
 * Enum correspondant aux différentes requêtes Google
 * <li>AJOUT_GROUPE : Création d'un groupe Google</li>
 * <li>AJOUT_MEMBRE : Ajout d'un membre du groupe Google</li>
 * <li>MAJ_INFOS_GEN_GPE : Mise à jour des informations générales du groupe</li>
 * <li>MAJ_INFOS_MAIL_GPE : Mise à jour de l'adresse mail principale du
 * groupe</li>
 * <li>SUPPRESSION_MEMBRE : Suppression d'un membre du groupe Google</li>
 * <li>SUPPRESSION_GROUPE : Suppression du groupe Google</li>
 *
 */
public enum GoogleEventType {
    /**
     * There is no explicit code, so any stored value depends on the constant names staying
     * unchanged.
     */
    AJOUT_GROUPE, AJOUT_MEMBRE, MAJ_INFOS_GEN_GPE, MAJ_INFOS_MAIL_GPE, SUPPRESSION_MEMBRE, SUPPRESSION_GROUPE;

}
