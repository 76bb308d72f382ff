/*
 * Declares nothing beyond GroupDiffRequestBody, so only its type marks a create request.
 */
package fr.fenritix.referentiel.dto.request.group.diffusion;

public class CreateGroupDiffBody extends GroupDiffRequestBody { }
