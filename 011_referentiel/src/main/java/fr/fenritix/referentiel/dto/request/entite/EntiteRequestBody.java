/*
 * Common abstract supertype for entity request bodies; declares no members itself.
 */
package fr.fenritix.referentiel.dto.request.entite;

import fr.fenritix.common.dto.Dto;

public abstract class EntiteRequestBody implements Dto {
}
