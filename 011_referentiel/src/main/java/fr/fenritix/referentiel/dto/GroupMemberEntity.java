/*
 * Plain data holder for a group member; Lombok generates accessors, equality, a builder and both
 * constructors, and Jackson leaves null or empty values out of the JSON.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import fr.fenritix.common.dto.Dto;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Entity : group member
 *
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(Include.NON_EMPTY)
public class GroupMemberEntity implements Dto {

    /**
     * Field order here sets the parameter order of the all-arguments constructor.
     */
    private Long id;
    private String slug;
    private String name;
    private String type;
    private boolean anonymized;
    private String googleEventObjectType;
    private String email;
    private String googleKey;
    private String adObjectType;
    private String loginAd;
}
