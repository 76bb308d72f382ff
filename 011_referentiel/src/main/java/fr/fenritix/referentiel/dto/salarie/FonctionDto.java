package fr.fenritix.referentiel.dto.salarie;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Fonction (T915) accordée à un profil d'application.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FonctionDto {
    private String code;
    private String libelle;
    private String memo;
}
