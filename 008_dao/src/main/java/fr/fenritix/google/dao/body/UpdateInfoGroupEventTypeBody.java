package fr.fenritix.google.dao.body;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Body of an event that changes a group's name and description, with the group identified by its key.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class UpdateInfoGroupEventTypeBody extends EventTypeBody {
    private String googleGroupKey;
    private String name;
    private String description;
}
