/*
 * Create body naming the group by groupId and the member by entityId plus an entityType string.
 */
package fr.fenritix.referentiel.dto.request.group.member;

public class CreateGroupMemberBody extends GroupMemberRequestBody {
	/**
	 * These are primitive longs, so an unset id reads as 0 and never as null, and a missing value
	 * cannot be told from id 0.
	 */
	private long groupId;
	private long entityId;
	private String entityType;

	public long getGroupId() {
		return groupId;
	}
	public long getEntityId() {
		return entityId;
	}
	public String getEntityType() {
		return entityType;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public void setEntityId(long entityId) {
		this.entityId = entityId;
	}
	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
}
