package fr.fenritix.google.dao.body;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Body of a group creation event: the new group's name, description and email.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class AddGroupEventTypeBody extends EventTypeBody {
    private String name;
    private String description;
    private String email;
}
