/*
 * Lombok bean with builder, serialized without null or empty fields. The automatic, diffusion and
 * AD parts use their WithoutGroup forms, which have no group field, so serializing a group never
 * loops back to it. Creation, modification and deletion each pair a date with a minimal person.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.fenritix.common.dto.Dto;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Groupe (T021). Les membres n'y figurent pas : ils se lisent par les services de membres.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Group implements Dto {

    private Long id;
    private String name;
    private String slug;
    private String description;
    private AutomaticGroupWithoutGroup groupAuto;
    private DiffusionGroupWithoutGroup groupDiff;
    private ADGroupWithoutGroup groupAD;
    private Date createdAt;
    private PersonneMinimal createdBy;
    private Date lastModifiedAt;
    private PersonneMinimal lastModifiedBy;
    private Date deletedAt;
    private PersonneMinimal deletedBy;

}
