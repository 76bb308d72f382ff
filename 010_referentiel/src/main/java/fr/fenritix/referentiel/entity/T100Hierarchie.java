/*
 * JPA entity for one level of a commercial hierarchy. Each level has a code, a label and lazy
 * one-to-one links to its parent level and to an agency. getAgenceFillialeEtChantierCommun walks
 * up the parent chain.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * La table "Hiérarchie Commerciale" contenant les données des hiérarchies
 * commerciales. Spécialisation N/N+1.
 */
@Getter
@Setter
@ToString(of = { "id" })
@EqualsAndHashCode(of = { "id" })
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Table(name="T100Hierarch")
@Entity
public class T100Hierarchie implements EntityPersistable<Long> {

  // The id is not generated, so it must be set before persisting. equals, hashCode and toString
  // use only this id.
  @Id
  @Column(name = "NEC_100")
  private Long id;

  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECHIER_100_100", referencedColumnName = "NEC_100")
  private T100Hierarchie parent;

  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECAG_005_100", referencedColumnName = "NEC_005")
  private T005Agence agence;

  @Column(name = "COD_100", nullable = false)
  private String code;

  @Column(name = "DES_100", nullable = false)
  private String libelle;

  /**
   * Remonte la hiérarchie jusqu'au niveau dont le parent a le code "LG"
   * (ou jusqu'à la racine).
   */
  public T100Hierarchie getAgenceFillialeEtChantierCommun() {
    // The loop climbs while the current level's parent exists and that parent's code is not "LG".
    // For A→B→C, where C has code "LG", it moves from A to B, then stops and returns B. With no
    // "LG" ancestor it returns the root. If this level's own parent is "LG", it returns this. Each
    // lazy getParent() call may query the database.
    T100Hierarchie region = this;
    while(!Objects.isNull(region) && !Objects.isNull(region.getParent()) && !"LG".equals(region.getParent().getCode())) {
      region = region.getParent();
    }
    return region;
  }
}
