/*
 * Declares nothing beyond GroupMemberRequestBody, so only its type marks an update request.
 */
package fr.fenritix.referentiel.dto.request.group.member;

public class UpdateGroupMemberBody extends GroupMemberRequestBody {
}
