/*
 * JPA entity for table T921APPLIGROUPE, linking one T911Application to one T021Group under a
 * database-generated surrogate key. Both links are lazy and declared non-null.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.referentiel.entity.groupe.T021Group;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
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
@Table(name = "T921APPLIGROUPE")
public class T921AppliGroupe implements EntityPersistable<Long> {

  /**
   * IDENTITY leaves id null until the insert runs, and equals and hashCode use only id. As a
   * result, all unsaved instances compare equal, and an instance's hash changes once it is
   * persisted.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "NEC_921", nullable = false)
  private Long id;

  /**
   * nullable false marks the column NOT NULL for schema generation; the same holds for the group
   * column.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECAPP_911_921", nullable = false)
  private T911Application application;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "NECGRP_021_921", nullable = false)
  private T021Group group;
}
