/*
 * Holds four lookup criteria: user, application and person ids plus a profile code.
 */
package fr.fenritix.referentiel.dto.droitpersonne;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class PersonneProfilApplicationFiltre {
    private Long utilisateurId;
    private Long applicationId;
    private Long personneId;
    private String profilCode;
}
