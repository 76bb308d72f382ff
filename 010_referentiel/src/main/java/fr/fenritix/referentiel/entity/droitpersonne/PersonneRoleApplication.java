/*
 * Holds one flattened row that ties a person to a role within an entity and an application, with
 * names, mail and labels carried next to the ids. Instances come either from Querydsl, which calls
 * the annotated constructor through QPersonneRoleApplication for each selected row, or from the
 * Lombok builder, or from the no-argument constructor followed by the setters.
 */
package fr.fenritix.referentiel.entity.droitpersonne;

import com.querydsl.core.annotations.QueryProjection;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
public class PersonneRoleApplication {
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

    /**
     * Argument order must match QPersonneRoleApplication exactly, since Querydsl finds this
     * constructor by its parameter types and fills it by position.
     */
    @QueryProjection
    public PersonneRoleApplication(Long id, Long idPersonne, Long idEntite, Long idRole, String nomPersonne, String prenomPersonne, String mailPersonne, String nomEntite, Long idApplication, String libelleApplication, String codeRole, String libelleRole, String libelleComplementaire3Role) {
        this.id = id;
        this.idPersonne = idPersonne;
        this.idEntite = idEntite;
        this.idRole = idRole;
        this.nomPersonne = nomPersonne;
        this.prenomPersonne = prenomPersonne;
        this.mailPersonne = mailPersonne;
        this.nomEntite = nomEntite;
        this.idApplication = idApplication;
        this.libelleApplication = libelleApplication;
        this.codeRole = codeRole;
        this.libelleRole = libelleRole;
        this.libelleComplementaire3Role = libelleComplementaire3Role;
    }
}
