package fr.fenritix.google.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import fr.fenritix.common.dto.Dto;
import fr.fenritix.google.dao.body.EventTypeBody;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Événement à traiter par le Hub : le corps de l'appel Google à faire (typeBody) et l'objet visé
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(Include.NON_EMPTY)
public class GoogleHubEvent implements Dto {
    private Long id;
    private String type;
    private EventTypeBody typeBody;
    private GoogleEventObject object;
    private String extraBody;
}
