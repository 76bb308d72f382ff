/*
 * Serializable data holder for an entity's contact details, address, region, people, companies,
 * audit dates and several parameter classifications. Lombok generates accessors, equality, both
 * constructors and a builder, so instances can be filled field by field or built in one chain.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.sql.Date;
import java.util.Collection;
import java.util.List;

/**
 * Null fields, empty strings and empty collections are left out of the JSON output.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class Entite {
    private Long id;
    private String code;
    private String nom;
    private String telephone;
    private String mail;
    private String service;
    private Collection<TauxMajoFraisEntite> tauxMajoFraisEntite;
    private Adresse adresse;
    private Region region;
    private Collection<Personne> personnes;
    private List<Societe> societes;
    private boolean bilanManuel;
    private String memoChangement;
    /**
     * These are java.sql.Date values, so they carry a calendar date rather than a time of day.
     */
    private Date dateCreation;
    private Date dateModification;
    private Parametre type;
    private Parametre classificationConseilSurveillance;
    private Parametre classificationPartielle;
    private Parametre autresTypePrevisionsCA;

}
