/*
 * JPA entity for an application actor. It holds only an id and lazy one-to-one links to a person,
 * an application, an agency, a company, a hierarchy level and an access-right parameter.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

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
 * La table Acteur contenant les données des acteurs (collaborateurs exploitants
 * de l'application, internes ou externes), rattachés à une personne, une
 * application, une agence, une société et une hiérarchie.
 */
@Getter
@Setter
@ToString(of = { "id" })
@EqualsAndHashCode(of = { "id" })
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Table(name = "T103ACTEUR")
@Entity
public class T103Acteur implements EntityPersistable<Long> {

  // The id is not generated, so the caller assigns it. This id alone drives equals, hashCode and
  // toString.
  @Id
  @Column(name = "NEC_103")
  private Long id;

  // These join columns name no referenced column, so each one points at the target entity's
  // primary key. Lazy fetching loads a related row only on first access, and that access needs an
  // open persistence context.
  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECPERS_011_103")
  private T011Personne personne;

  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECAPPLI_911_103")
  private T911Application application;

  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECAG_005_103")
  private T005Agence agence;

  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECSOC_003_103")
  public T003Societe societe;

  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECHIERARCHIE_100_103")
  public T100Hierarchie hierarchie;
  
  @OneToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECPARTYPACT_000_103")
  private T000Parametre droit;
}
