/*
 * Lombok bean with builder holding one search hit (id, names and login), serialized without null
 * or empty fields.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Ligne de résultat de la recherche rapide de personnes.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class QueryResult {

    private Long id;
    private String nom;
    private String prenom;
    private String samAccountName;

}
