/*
 * Lombok bean with builder, serialized without null or empty fields. The address spans three lines
 * plus postcode and city, and actif is a primitive, so a chantier built without it reads as
 * inactive.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Chantier (T007).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Chantier {

    private Long id;
    private String code;
    private String nom;
    private boolean actif;
    private String codeAncien;
    private String adresse1;
    private String adresse2;
    private String adresse3;
    private String cp;
    private String ville;
    private String telephone;
    private String fax;
    private Date date;

}
