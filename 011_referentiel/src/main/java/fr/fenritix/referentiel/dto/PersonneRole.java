/*
 * Data holder tying a person to a role and an entity by their identifiers. Lombok generates the
 * accessors, builder, constructors, equals/hashCode and toString.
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

/**
 * objet transfert {@link PersonneRole}.
 */
@Builder
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Getter
@Setter
public class PersonneRole {
    /** identifiant role unique. */
    private Long id;

    /** id role. */
    private Long roleId;

    /** identifiant entite. */
    private Long entiteId;

    /** identifiant personne. */
    private Long personneId;

    /**
     * Role label sent alongside roleId. A null or empty value is left out of JSON output because
     * of NON_EMPTY.
     */
    private String roleLibelle;

    /**
     * Entity label sent alongside entiteId, and dropped from JSON in the same way when null or
     * empty.
     */
    private String entiteLibelle;

}
