package fr.fenritix.google.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import fr.fenritix.common.dto.Dto;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Objet visé par un événement Google : un groupe de diffusion (GROUPE) ou une personne (PERSONNE)
 */
@Data
@NoArgsConstructor
@JsonInclude(Include.NON_EMPTY)
public class GoogleEventObject implements Dto {
    private Long id;
    private String name;
    private String type;
    private String email;
    private String googleKey;
}
