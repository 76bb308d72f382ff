/*
 * Lombok-backed holder of five nullable Long filter criteria, each null until set.
 */
package fr.fenritix.referentiel.dto.droitpersonne;

import lombok.Data;

@Data
public class PersonneRoleFiltre {
    private Long utilisateurId;
    private Long applicationId;
    private Long personneId;
    private Long roleId;
    private Long entiteId;
}
