package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.fenritix.common.dto.Dto;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Partie commune d'un groupe automatique (T023), avec ou sans son groupe.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
abstract class AutomaticGroupDto implements Dto {

    private Long id;
    private AutomaticGroupSource source;
    private Long sourceId;
    private String sourceType;

}
