package fr.fenritix.referentiel.dto.salarie;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Partie SI (T011) d'un salarié à enregistrer. typeCompteAD est le code du paramètre "type de
 * compte AD" (sous-table 0149).
 */
@Data
@NoArgsConstructor
public class UtilisateurSISave {
    private String nom;
    private String prenom;
    private String nomAffichage;
    private String mail;
    private String initiale;
    private String samAccountName;
    private String domaineAd;
    private String motDePasse;
    private String telephoneFixe;
    private String telephoneInterne;
    private String telephoneMobile;
    private String entiteCode;
    private String type;
    private String typeCompteAD;
    private Long typeAnnuaire;
    private Date dateSortie;
    private Date dateSortieSi;
    private Date dateSortieAd;
    private boolean synchroContact;
}
