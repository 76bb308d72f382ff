/*
 * Links an application, an entity and a person under a type, carrying each one's id beside its
 * display text; it has no JsonInclude rule.
 */
package fr.fenritix.referentiel.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class ApplicationDroitEntiteDto {
    /**
     * Ids are boxed Long, so an unset one stays null, unlike the primitive ids in AliasDto.
     */
    private Long id;
    private Long applicationId;
    private String applicationLibelle;
    private Long entiteId;
    private String entiteLibelle;
    private Parametre type;
    private Long personneId;
    private String personneNom;
    private String personnePrenom;
}
