/*
 * JPA entity for a DPC chain. It stores a site id and a client id as plain numbers, and reaches
 * its negotiated market through a one-to-one join.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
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
 * La table Chaine DPC contenant les identifiants des chaines DPC.
 */
@Getter
@Setter
@ToString(of = { "id" })
@EqualsAndHashCode(of = { "id" })
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Table(name="T158CHAINEDPC")
@Entity
public class T158ChaineDPC implements EntityPersistable<Long> {

  @Id
  @GeneratedValue
  @Column(name = "NEC_158", nullable = false)
  private Long id;

  @Column(name = "NECCH_007_158")
  private Long chantierId;

  @Column(name = "NECCLIENT_001_158")
  private Long idclient;

  // The mapping reuses this row's own key column NEC_158 as the join column and matches it against
  // the market table's NECCHNDPC_158_159. The market found is therefore the one whose chaineDPC
  // equals this id.
  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NEC_158", referencedColumnName = "NECCHNDPC_158_159")
  private T159MarcheCHDPC marcheCHDPC;
}
