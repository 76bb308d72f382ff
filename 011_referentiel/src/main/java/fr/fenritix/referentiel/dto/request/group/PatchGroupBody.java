/*
 * Declares nothing beyond GroupRequestBody, so only the class type marks a patch request.
 */
package fr.fenritix.referentiel.dto.request.group;

public class PatchGroupBody extends GroupRequestBody { }
