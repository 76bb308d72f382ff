/*
 * Holds one postal address as six optional text fields, filled through the Lombok builder,
 * all-args constructor or setters, and written to JSON by Jackson.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Lombok generates equals and hashCode over all six fields.
 */
@Data
@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Adresse {
    private String ligne1;
    private String ligne2;
    private String ligne3;
    private String boitePostale;
    private String cp;
    private String ville;
}
