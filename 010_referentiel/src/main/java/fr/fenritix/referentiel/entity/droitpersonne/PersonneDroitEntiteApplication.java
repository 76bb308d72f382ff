/*
 * A flat, read-only-style row that links a person, with name and mail, to an actor type, an
 * entity, a company, a region and an application, carrying each key beside its display text.
 * QueryDSL queries can select directly into it through the annotated constructor, while the
 * builder and no-argument constructor let other code assemble it by hand.
 */
package fr.fenritix.referentiel.entity.droitpersonne;

import com.querydsl.core.annotations.QueryProjection;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Builder
@EqualsAndHashCode()
@NoArgsConstructor
@Data
@ToString
public class PersonneDroitEntiteApplication {

    private Long id;
    private Long idPersonne;
    private String nomPersonne;
    private String prenomPersonne;
    private String mailPersonne;
    private Long idTypeActeur;
    private String codeTypeActeur;
    private String libelleTypeActeur;
    private Long idEntite;
    private String nomEntite;
    private Long idSociete;
    private String nomSociete;
    private Long idRegion;
    private String nomRegion;
    private Long idApplication;
    private String libelleApplication;

    /**
     * The generated QueryDSL projection takes these sixteen arguments in this exact order and
     * type, so a select list must supply matching expressions positionally.
     */
    @QueryProjection
    public PersonneDroitEntiteApplication(Long id, Long idPersonne, String nomPersonne, String prenomPersonne, String mailPersonne, Long idTypeActeur, String codeTypeActeur, String libelleTypeActeur, Long idEntite, String nomEntite, Long idSociete, String nomSociete, Long idRegion, String nomRegion, Long idApplication, String libelleApplication) {
        this.id = id;
        this.idPersonne = idPersonne;
        this.idEntite = idEntite;
        this.idTypeActeur = idTypeActeur;
        this.nomPersonne = nomPersonne;
        this.prenomPersonne = prenomPersonne;
        this.mailPersonne = mailPersonne;
        this.nomEntite = nomEntite;
        this.idApplication = idApplication;
        this.libelleApplication = libelleApplication;
        this.codeTypeActeur = codeTypeActeur;
        this.libelleTypeActeur = libelleTypeActeur;
        this.idSociete = idSociete;
        this.nomSociete =nomSociete;
        this.idRegion = idRegion;
        this.nomRegion = nomRegion;
    }
}
