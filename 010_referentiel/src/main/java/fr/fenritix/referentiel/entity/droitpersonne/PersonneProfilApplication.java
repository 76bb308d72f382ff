/*
 * Holds one flat row of a Querydsl query result, linking a person, an application with its label
 * and URL, a profile code and a second, delegate person. Lombok generates accessors, equality, a
 * builder and an empty constructor, so rows can also be built by hand.
 */
package fr.fenritix.referentiel.entity.droitpersonne;

import com.querydsl.core.annotations.QueryProjection;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Classe permettant de représenter le résultat issu d'une requête Querydsl
 */
@Data
@Builder
@NoArgsConstructor
public class PersonneProfilApplication {

    private Long idPersonne;
    private String nomPersonne;
    private String prenomPersonne;

    private Long idApplication;
    private String libelleApplication;
    private String urlApplication;

    private String codeProfil;

    /**
     * The delegate fields repeat the person's id, last name and first name pattern for a second
     * person on the same row.
     */
    private Long idPersonneDelegue;
    private String nomPersonneDelegue;
    private String prenomPersonneDelegue;

    /**
     * Querydsl generates a projection type from this constructor, whose arguments bind to these
     * parameters by position, so reordering them changes which column fills which field.
     */
    @QueryProjection
    public PersonneProfilApplication(Long idPersonne, String nomPersonne, String prenomPersonne,
                                     Long idApplication, String libelleApplication, String urlApplication,
                                     String codeProfil,
                                     Long idPersonneDelegue, String nomPersonneDelegue, String prenomPersonneDelegue) {
        this.idPersonne = idPersonne;
        this.nomPersonne = nomPersonne;
        this.prenomPersonne = prenomPersonne;
        this.idApplication = idApplication;
        this.libelleApplication = libelleApplication;
        this.urlApplication = urlApplication;
        this.codeProfil = codeProfil;
        this.idPersonneDelegue = idPersonneDelegue;
        this.nomPersonneDelegue = nomPersonneDelegue;
        this.prenomPersonneDelegue = prenomPersonneDelegue;
    }

}
