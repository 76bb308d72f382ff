/*
 * Embeddable composite key for T918ProfilApplicationAccess: lazy references to a person and an
 * application plus a profile code string, compared field by field through Lombok equals and
 * hashCode.
 */
package fr.fenritix.referentiel.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Builder
@Setter
@Getter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Embeddable
public class T918ProfilApplicationAccessId implements Serializable {
  private static final long serialVersionUID = -5281550293834446244L;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECPERS_011_918")
  private T011Personne personne;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECAPP_911_918")
  private T911Application application;

  /**
   * This is the same column the entity's profilApplication join reads, so changing it repoints
   * that link once the row is reloaded.
   */
  @Column(name = "CODPROFIL_916_918")
  private String code;
}
