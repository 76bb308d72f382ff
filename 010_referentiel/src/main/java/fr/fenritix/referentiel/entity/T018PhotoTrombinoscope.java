/*
 * JPA entity for table T018PHOTOTROMBI storing one photo per row: the image bytes, a format code,
 * a creation date, the owning person and a status parameter. It implements T01xPhoto, so callers
 * can read it through the same getters as T019PhotoCarteBTP.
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

@Table(name = "T018PHOTOTROMBI")
@Entity
@Data
@Builder()
@NoArgsConstructor
@AllArgsConstructor
@ToString(onlyExplicitlyIncluded = true)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class T018PhotoTrombinoscope implements EntityPersistable<Long>, T01xPhoto {

  /**
   * With IDENTITY the database assigns the id on insert, so it stays null until the row is
   * flushed. Equality and toString use this id alone.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "NEC_018", nullable = false)
  @ToString.Include
  @EqualsAndHashCode.Include
  private Long id;

  /**
   * The person is loaded lazily, which needs an open persistence context. The join column is
   * non-null, so a person must be set before saving.
   */
  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECPERS_011_018", nullable = false)
  private T011Personne personne;

  @OneToOne
  @JoinColumn(name = "NECPARSTATUT_000_018", nullable = false)
  private T000Parametre statut;

  @Column(name = "DAT_018")
  private Date dateCreation;

  @Lob
  @Column(name = "BIN_018")
  private byte[] data;

  @Column(name = "CODFORMAT_018")
  private String formatPhoto;

}
