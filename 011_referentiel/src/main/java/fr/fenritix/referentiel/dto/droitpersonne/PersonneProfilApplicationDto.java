/*
 * Carries one flat record linking a person, an application (id, label, URL) and a profile code,
 * plus a second person's id and names; Lombok generates accessors, equality, toString, both
 * constructors and a builder.
 */
package fr.fenritix.referentiel.dto.droitpersonne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@AllArgsConstructor
@NoArgsConstructor
@ToString
@Builder
public class PersonneProfilApplicationDto {
    private Long idPersonne;
    private String nomPersonne;
    private String prenomPersonne;
    private Long idApplication;
    private String libelleApplication;
    private String urlApplication;
    private String codeProfil;
    /**
     * The three Delegue fields describe a separate person, set independently of idPersonne and its
     * names.
     */
    private Long idPersonneDelegue;
    private String nomPersonneDelegue;
    private String prenomPersonneDelegue;
}
