/*
 * Declares nothing beyond GroupRequestBody, so only the class type marks an update request.
 */
package fr.fenritix.referentiel.dto.request.group;

public class UpdateGroupBody extends GroupRequestBody { }
