/*
 * Carries an application with its profiles and per-entity role entries; Lombok generates
 * accessors, equals, hashCode, toString, a builder and both constructors.
 */
package fr.fenritix.referentiel.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ApplicationFull {

    private long id;
    private String code;
    private String libelle;
    /**
     * Boxed flags, so they can be null, whereas primitive initialesObligatoire defaults to false.
     */
    private Boolean commun;
    private Boolean nonDiffuser;
    private boolean initialesObligatoire;
    private String link;
    private Parametre type;

    private List<ApplicationProfil> profils;
    private List<ApplicationDroitEntiteDto> roleApplicationsEntites;

}
