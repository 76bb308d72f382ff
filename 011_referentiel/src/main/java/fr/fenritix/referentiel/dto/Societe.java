/*
 * Lombok bean with builder: id, code, name, a primitive active flag that defaults to false, and a
 * type parameter.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Société (T003).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Societe {

    private Long id;
    private String code;
    private String nom;
    private boolean actif;
    private Parametre type;

}
