/*
 * JPA entity for table T020PERSROLE linking a person to a role parameter within an agency. All
 * three links are many-to-one and loaded lazily. The entity also offers a T000RoleTransverse view
 * built from the role.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Table(name = "T020PERSROLE")
@Entity
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString(onlyExplicitlyIncluded = true)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class T020PersonneRole implements EntityPersistable<Long> {

  /**
   * Equality, hash code and toString use only this generated id.
   */
  @Id
  @GeneratedValue
  @Column(name = "NEC_020", nullable = false)
  @EqualsAndHashCode.Include
  @ToString.Include
  private Long id;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECAG_005_020")
  private T005Agence entite;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECPARROLE_000_020")
  private T000Parametre role;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECPERS_011_020")
  private T011Personne personne;

  /**
   * Creates a new T000RoleTransverse on every call and fills it from the role through buildFrom.
   * Because the role is lazy, calling this after the persistence context closes may fail.
   */
  public T000RoleTransverse getRoleTransverse() {
    T000RoleTransverse roleTransverse = new T000RoleTransverse();
    roleTransverse.buildFrom(getRole());
    return roleTransverse;
  }
}
