/*
 * JPA entity for table T013POPU holding a population code, its description and three more text
 * columns. Lombok generates the accessors, a builder and both constructors.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Table(name = "T013POPU")
@Entity
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString(onlyExplicitlyIncluded = true)
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class T013Population implements EntityPersistable<Long> {

  private static final long serialVersionUID = -8450515112062953803L;

  /**
   * Only the generated id takes part in equals, hashCode and toString. Two unsaved instances, both
   * with a null id, therefore compare equal, and an instance's hash code changes once the id is
   * assigned.
   */
  @Id
  @GeneratedValue
  @Column(name = "NEC_013")
  @EqualsAndHashCode.Include
  @ToString.Include
  private Long id;

  @Column(name = "COD_013")
  private String codePopulation;

  @Column(name = "DES_013")
  private String description;

  @Column(name = "NECUSALIMP_201_013")
  private String entiteSalaireImportation;

  @Column(name = "NECUSALDEP_201_013")
  private String entiteSalaireDepart;

  @Column(name = "COEFGRATSUPPL_013")
  private String coeficientGratificationSupplementaire;
}
