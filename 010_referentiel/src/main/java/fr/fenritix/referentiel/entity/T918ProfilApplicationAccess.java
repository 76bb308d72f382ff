/*
 * JPA entity for table T918PROFILAPPLIUTIL, keyed by person, application and profile code, with an
 * optional delegate person. The profile link reuses key columns read-only. logs is the inverse
 * side of T912ProfilApplicationAccessLog, whose embedded id holds the owning reference.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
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
@Table(name = "T918PROFILAPPLIUTIL")
@Entity
public class T918ProfilApplicationAccess implements EntityPersistable<T918ProfilApplicationAccessId> {
  private static final long serialVersionUID = -1877864955630031015L;

  @EmbeddedId
  private T918ProfilApplicationAccessId id;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name="NECPERSDEL_011_918")
  private T011Personne personneDelegue;

  /**
   * This link is read-only because NECAPP_911_918 and CODPROFIL_916_918 are written through id.
   * Many-to-one fetches eagerly by default, so it loads with each row.
   */
  @ManyToOne
  @JoinColumns({
      @JoinColumn(name = "NECAPP_911_918", referencedColumnName = "NECAPP_911_916", insertable = false, updatable = false),
      @JoinColumn(name = "CODPROFIL_916_918", referencedColumnName = "COD_916", insertable = false, updatable = false)})
  private T916ProfilApplication profilApplication;

  /**
   * This is not the owning side: adding entries here persists nothing. Reading it lazily needs an
   * open persistence context.
   */
  @OneToMany(mappedBy = "id.profilAppliAccess", fetch = FetchType.LAZY)
  private List<T912ProfilApplicationAccessLog> logs;
}
