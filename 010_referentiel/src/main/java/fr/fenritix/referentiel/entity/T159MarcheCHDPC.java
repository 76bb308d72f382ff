/*
 * JPA entity for a negotiated market of a DPC chain. It holds the market's pre-tax amount and the
 * id of the chain it belongs to.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * La table Marché CHDPC contenant les données sur les marchés de la chaine
 * CHDPC négociés.
 */
@Getter
@Setter
@ToString(of = { "id" })
@EqualsAndHashCode(of = { "id" })
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Table(name="T159MarcheCHDPC")
@Entity
public class T159MarcheCHDPC implements EntityPersistable<Long> {

  @Id
  @GeneratedValue
  @Column(name = "NEC_159", nullable = false)
  private Long id;
  
  // This is a plain id, not an association. The marcheCHDPC mapping in T158ChaineDPC joins on this
  // column to find its market.
  @Column(name = "NECCHNDPC_158_159")
  private Long chaineDPC;

  // BigDecimal keeps the amount exact, with no binary rounding.
  @Column(name = "MTHT_159")
  private BigDecimal montantHT;

}
