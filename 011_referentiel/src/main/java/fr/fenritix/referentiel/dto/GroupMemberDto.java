/*
 * Package-private base shared by the member types with and without group. The member is held as
 * entity and also as entityId plus entityType. role is a plain string, and the audit fields pair
 * dates with minimal persons.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.fenritix.common.dto.Dto;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Partie commune d'un membre de groupe (T022), avec ou sans son groupe.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
abstract class GroupMemberDto implements Dto {

    private Long id;
    private GroupMemberEntity entity;
    private Long entityId;
    private String entityType;
    private String role;
    private Date createdAt;
    private PersonneMinimal createdBy;
    private Date lastModifiedAt;
    private PersonneMinimal lastModifiedBy;

}
