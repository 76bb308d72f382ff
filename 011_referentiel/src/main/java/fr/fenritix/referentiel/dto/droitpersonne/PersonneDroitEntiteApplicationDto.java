/*
 * Holds one flattened record linking a person and an actor type to an entity, its company and
 * region, and an application, each as an id plus display text; Lombok generates accessors, a
 * builder and both constructors.
 */
package fr.fenritix.referentiel.dto.droitpersonne;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * Generated equals and hashCode compare all sixteen fields, labels included, so two records with
 * equal ids but different names are unequal.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
@EqualsAndHashCode
@FieldDefaults(level = AccessLevel.PRIVATE)
public class PersonneDroitEntiteApplicationDto {
    Long id;
    Long idPersonne;
    String nomPersonne;
    String prenomPersonne;
    String mailPersonne;
    Long idTypeActeur;
    String codeTypeActeur;
    String libelleTypeActeur;
    Long idEntite;
    String nomEntite;
    Long idSociete;
    String nomSociete;
    Long idRegion;
    String nomRegion;
    Long idApplication;
    String libelleApplication;
}
