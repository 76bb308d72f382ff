/*
 * Mutable bean of seven nullable Long ids with Lombok-generated accessors, equality and toString;
 * only the implicit no-argument constructor exists.
 */
package fr.fenritix.referentiel.dto.droitpersonne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class PersonneDroitEntiteApplicationFiltre {
    private Long utilisateurId;
    private Long applicationId;
    private Long personneId;
    private Long typeActeurId;
    private Long entiteId;
    private Long societeId;
    private Long regionId;
}
