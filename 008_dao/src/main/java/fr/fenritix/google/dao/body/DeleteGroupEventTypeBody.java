/*
 * Payload for a group-deletion event, holding only the key of the Google group to delete, with
 * Lombok-generated accessors, builder and equality.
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
public class DeleteGroupEventTypeBody extends EventTypeBody {
    /**
     * Key that identifies the Google group targeted by the deletion.
     */
    private String googleGroupKey;
}
