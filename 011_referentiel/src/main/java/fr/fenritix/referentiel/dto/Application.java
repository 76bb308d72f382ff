/*
 * Lombok bean with builder; JSON leaves out null and empty fields. commun and nonDiffuser are
 * Boolean and may be null, while initialesObligatoire is a primitive that defaults to false.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Application (T911), sans ses profils.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Application {

    private Long id;
    private String code;
    private String libelle;
    private Boolean commun;
    private Boolean nonDiffuser;
    private boolean initialesObligatoire;
    private String link;
    private Parametre type;

}
