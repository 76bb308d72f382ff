package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.fenritix.common.dto.Dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Source d'un groupe automatique : type est l'alias en base du type de source.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AutomaticGroupSource implements Dto {

    private Long id;
    private String name;
    private String type;

}
