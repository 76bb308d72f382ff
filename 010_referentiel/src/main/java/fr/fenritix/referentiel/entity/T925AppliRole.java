/*
 * JPA entity for table T925APPLIROLE, tying an application, a person and a T000Parametre row used
 * as role under a numeric key.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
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
@Table(name = "T925APPLIROLE")
public class T925AppliRole implements EntityPersistable<Long> {

  @Id
  @Column(name = "NEC_925")
  private Long id;

  /**
   * Many-to-one fetches eagerly by default, so all three links load with each row.
   */
  @ManyToOne
  @JoinColumn(name = "NECAPPLI_911_925")
  private T911Application application;

  @ManyToOne
  @JoinColumn(name = "NECPERS_011_925")
  private T011Personne personne;

  @ManyToOne
  @JoinColumn(name = "NECPARROLE_000_925")
  private T000Parametre role;
}
