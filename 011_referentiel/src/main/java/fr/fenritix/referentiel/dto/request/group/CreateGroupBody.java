/*
 * Declares nothing beyond GroupRequestBody, so only the class type marks a create request.
 */
package fr.fenritix.referentiel.dto.request.group;

public class CreateGroupBody extends GroupRequestBody { }
