/*
 * Declares nothing beyond GroupMemberRequestBody, so only its type marks a patch request.
 */
package fr.fenritix.referentiel.dto.request.group.member;

public class PatchGroupMemberBody extends GroupMemberRequestBody {
}
