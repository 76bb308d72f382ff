package fr.fenritix.referentiel.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Une ligne du fichier CSV de la carte BTP. Chaque champ est une colonne, dans l'ordre de
 * déclaration : seuls des champs texte, sans autre champ (même statique).
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class InformationCarteBtp {

    private String nomDeFamille;
    private String nomUsage;
    private String prenom1;
    private String sexe;
    private String dateNaissance;
    private String paysNaissance;
    private String departementNaissance;
    private String communeNaissance;
    private String nationalite1;
    private String natureContratTravail;
    private String dateDebutContrat;
    private String dateFinContrat;
    private String photo;

}
