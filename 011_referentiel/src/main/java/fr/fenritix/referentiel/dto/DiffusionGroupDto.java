/*
 * Package-private abstract base holding a diffusion group's id, group key, email and last
 * synchronization time.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.fenritix.common.dto.Dto;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Jackson's NON_EMPTY drops null fields and empty strings from the serialized JSON.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
abstract class DiffusionGroupDto implements Dto {

    private Long id;
    private String googleGroupKey;
    private String email;
    private Date synchronizedAt;

}
