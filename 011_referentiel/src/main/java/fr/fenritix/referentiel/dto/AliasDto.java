/*
 * Links one alias string to a person by that person's numeric id, as a JSON-ready Lombok bean.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AliasDto {
    /**
     * Primitive longs here read 0 when never set, never null.
     */
    private long id;
    private String alias;
    private long personneId;
}
