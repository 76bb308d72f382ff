/*
 * JPA entity for table T917DROITAPPLI, keyed by an embedded composite of application, function
 * code and profile code. Two eager many-to-one links reach T916ProfilApplication and T915Fonction
 * through those same key columns. They therefore act as read-only views of the key. toString,
 * equals and hashCode use only id.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString(of = "id")
@EqualsAndHashCode(of = "id")
@Entity
@Table(name = "T917DROITAPPLI")
public class T917DroitAppli implements EntityPersistable<T917DroitAppliId> {

  @EmbeddedId
  private T917DroitAppliId id;

  /**
   * The join is marked insertable and updatable false because both columns are already written
   * through the embedded id. Setting this field never changes the stored row; change id instead.
   */
  @ManyToOne
  @JoinColumns({
      @JoinColumn(name = "NECAPP_911_917", referencedColumnName = "NECAPP_911_916", insertable = false, updatable = false),
      @JoinColumn(name = "CODPROFIL_916_917", referencedColumnName = "COD_916", insertable = false, updatable = false)})
  private T916ProfilApplication profilApplication;

  /**
   * This join shares NECAPP_911_917 with the link above, so the same read-only rule applies.
   */
  @ManyToOne
  @JoinColumns({
      @JoinColumn(name = "NECAPP_911_917", referencedColumnName = "NECAPP_911_915", updatable = false, insertable = false),
      @JoinColumn(name = "CODFONC_915_917", referencedColumnName = "COD_915", updatable = false, insertable = false)})
  private T915Fonction fonction;
}
