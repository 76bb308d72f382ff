package fr.fenritix.referentiel.mapper.entite;

/**
 * Source de l'import SAP des centres de profit, pendant de EntiteMappingTarget.
 */
public class EntiteMappingSource {
}
