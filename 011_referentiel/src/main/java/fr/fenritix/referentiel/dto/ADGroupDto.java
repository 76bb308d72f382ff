package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.fenritix.common.dto.Dto;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Partie commune d'un groupe AD (T025), avec ou sans son groupe.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
abstract class ADGroupDto implements Dto {

    private Long id;
    private String login;
    private Date synchronizedAt;

}
