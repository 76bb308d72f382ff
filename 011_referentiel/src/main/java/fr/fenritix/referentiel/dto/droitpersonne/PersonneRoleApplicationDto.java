/*
 * Lombok-generated data holder pairing numeric ids with display text for a person, entity,
 * application and role.
 */
package fr.fenritix.referentiel.dto.droitpersonne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PersonneRoleApplicationDto {

    /**
     * The all-args constructor takes fields in declaration order, so reordering or inserting
     * fields changes its positional parameters.
     */
    private Long id;
    private Long idPersonne;
    private Long idEntite;
    private Long idRole;
    private String nomPersonne;
    private String prenomPersonne;
    private String mailPersonne;
    private String nomEntite;
    private Long idApplication;
    private String libelleApplication;
    private String codeRole;
    private String libelleRole;
    private String libelleComplementaire3Role;
}
