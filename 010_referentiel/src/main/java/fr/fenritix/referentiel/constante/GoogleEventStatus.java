package fr.fenritix.referentiel.constante;

/**
 * Enum representant chaque status d'un évènement/requête google
 * <li>NT : Non traitée</li>
 * <li>OK : Traitée avec succès</li>
 * <li>KO : Traitée et en échec</li>
 *
 */
public enum GoogleEventStatus {
    /**
     * These constants carry no code, so their name or ordinal identifies them; renaming or
     * reordering changes what is stored or compared.
     */
    NT, OK, KO;
}
