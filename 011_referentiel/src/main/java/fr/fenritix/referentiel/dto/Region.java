/*
 * Lombok bean with builder: id, code and label of a region, serialized without null or empty
 * fields.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Région de la hiérarchie (T100), sans son agence.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Region {

    private Long id;
    private String code;
    private String libelle;

}
