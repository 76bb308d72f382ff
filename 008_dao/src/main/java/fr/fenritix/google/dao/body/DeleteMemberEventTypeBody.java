/*
 * Payload for a member-removal event, naming both the group and the member to remove, with
 * Lombok-generated accessors, constructors, builder and equality.
 */
package fr.fenritix.google.dao.body;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class DeleteMemberEventTypeBody extends EventTypeBody {
    private String googleGroupKey;
    private String googleMemberKey;
}
