package fr.fenritix.google.dao.body;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Body of a member addition event: the target group's key and the member to add to it.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class AddMemberEventTypeBody extends EventTypeBody {
    private String googleGroupKey;
    private String email;
    private String role;
    private String type;
    private String deliverySettings;
}
