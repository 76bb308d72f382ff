/*
 * Carries one parameter entry as a plain data object whose accessors, builder, both constructors,
 * toString, equals and hashCode are generated by Lombok over every field. When serialized by
 * Jackson, null or empty values are left out of the output.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.Date;

/**
 * Représente les informations de base d'un paramètre.
 */
@Builder
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Parametre {

    /**
     * Equality and hash code compare this identifier together with all other fields, so two
     * entries with the same id but different labels are not equal.
     */
    private Long id;
    private String codeSousTable;
    private String code;
    private String libelle;
    private String libelleCours;
    private String libelleComplementaire1;
    private String libelleComplementaire2;
    private String libelleComplementaire3;
    private String libelleComplementaire4;
    private String libelleComplementaire5;
    private String libelleComplementaire6;
    private String memo1;
    private String memo2;
    private Long ordre;
    private Long nree1;
    private Long nree2;
    private Long nree3;
    private Long nree4;
    private Date date1;
    private Date date2;
    private Date date3;
    private Date date4;
    private Long idLien1;
    private Long idLien2;
    private Long idLien3;
    private Long idLien4;
    /**
     * A primitive boolean, so it is false whenever the builder or no-argument constructor does not
     * set it, and unlike the other fields it is never null.
     */
    private boolean actif;
}
