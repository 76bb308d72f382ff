/*
 * Lombok bean pairing the shared automatic group fields with the full group; equals and hashCode
 * include the inherited id and source fields.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Groupe automatique avec son groupe.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
@Data
public class AutomaticGroup extends AutomaticGroupDto {

    private Group group;

}
