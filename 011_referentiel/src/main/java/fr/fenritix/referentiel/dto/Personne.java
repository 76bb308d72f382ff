/*
 * Carries a person's identity, contact details, entry and exit dates, photos, entity, aliases,
 * roles and application rights as a data object. Lombok generates the accessors, constructors and
 * builder, while equality is defined by the id alone.
 */
package fr.fenritix.referentiel.dto;

import static com.fasterxml.jackson.annotation.JsonInclude.Include.NON_EMPTY;

import com.fasterxml.jackson.annotation.JsonInclude;

import fr.fenritix.referentiel.dto.droitpersonne.PersonneDroitEntiteApplicationDto;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneProfilApplicationDto;

import java.sql.Date;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(NON_EMPTY)
public class Personne {

  private Long id;
  private String initiale;
  private String notesId;
  private String sexe;
  private String nom;
  private String nomUsage;
  private String prenom;
  private String samAccountName;
  private String mail;
  private String fonction;
  private String telephoneFixe;
  private String telephoneInterne;
  private String telephoneMobile;
  private String filiere;
  private String population;
  private String mailPrefix;
  private String base64Password;
  private Date dateEntree;
  private Date dateSortie;
  private Photo photoTrombinoscope;
  private Photo photoCarteBTP;
  private Entite entite;
  private List<AliasDto> alias;
  private List<PersonneRole> roleTransverses;
  private List<PersonneProfilApplicationDto> profilsApplications;
  private List<PersonneDroitEntiteApplicationDto> droitsUtilisateursApplications;
  private Collection<Link> outilsLol;

  /**
   * Two persons with the same id are equal whatever their other fields hold, and Objects.equals
   * also makes two null ids equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Personne)) {
      return false;
    }
    Personne personne = (Personne) o;
    return Objects.equals(id, personne.id);
  }

  @Override
  public int hashCode() {
    // Uses only the id, matching equals, so equal persons share a hash code.
    return id.hashCode();
  }
}
