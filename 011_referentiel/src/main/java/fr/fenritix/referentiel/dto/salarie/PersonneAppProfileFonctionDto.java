/*
 * Lombok-built holder pairing an application and profile with a FonctionDto list and an
 * UtilisateurSIDelegue's id and names.
 */
package fr.fenritix.referentiel.dto.salarie;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PersonneAppProfileFonctionDto {

    private Long idApplication;
    private String libelleApplication;
    private String urlApplication;
    private String codeProfil;
    private String libelleProfil;
    /**
     * Null when built without it, because neither the builder nor the no-args constructor gives it
     * a default.
     */
    private List<FonctionDto> fonctions;

    private Long idUtilisateurSIDelegue;
    private String nomUtilisateurSIDelegue;
    private String prenomUtilisateurSIDelegue;

}
