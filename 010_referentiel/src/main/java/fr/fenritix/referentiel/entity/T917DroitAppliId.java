/*
 * Embeddable composite key for T917DroitAppli: a lazy reference to T911Application plus two string
 * codes, Serializable as JPA requires of id classes.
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
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@Embeddable
public class T917DroitAppliId implements Serializable {
  private static final long serialVersionUID = -9089428314483331761L;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECAPP_911_917")
  private T911Application application;

  @Column(name = "CODFONC_915_917")
  private String codeFonction;

  @Column(name = "CODPROFIL_916_917")
  private String codeProfile;
}
