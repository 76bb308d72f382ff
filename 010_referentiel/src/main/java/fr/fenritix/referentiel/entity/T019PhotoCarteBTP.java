/*
 * JPA entity for table T019PHOTOCARTEBTP, mapped like T018PhotoTrombinoscope but on its own table
 * and columns. Each row holds the image bytes, a format code, a creation date, the owning person
 * and a status parameter. Implementing T01xPhoto lets code handle both photo kinds alike.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Table(name = "T019PHOTOCARTEBTP")
@Entity
@Data
@Builder()
@NoArgsConstructor
@AllArgsConstructor
@ToString(onlyExplicitlyIncluded = true)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class T019PhotoCarteBTP implements EntityPersistable<Long>, T01xPhoto {

  /**
   * The database fills this IDENTITY id on insert. Before that it is null, and equals, hashCode
   * and toString rely on it alone.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "NEC_019", nullable = false)
  @ToString.Include
  @EqualsAndHashCode.Include
  private Long id;

  /**
   * Loaded lazily, and required by the non-null join column.
   */
  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECPERS_011_019", nullable = false)
  private T011Personne personne;

  @OneToOne
  @JoinColumn(name = "NECPARSTATUT_000_019", nullable = false)
  private T000Parametre statut;

  @Column(name = "DAT_019")
  private Date dateCreation;

  @Lob
  @Column(name = "BIN_019")
  private byte[] data;

  @Column(name = "CODFORMAT_019")
  private String formatPhoto;

}
