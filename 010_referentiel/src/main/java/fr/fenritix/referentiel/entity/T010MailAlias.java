/*
 * JPA entity for table T010ALIAS: each row pairs an alias string with one T011Personne through
 * NECPERS_011_010, so one person can own several aliases. Lombok supplies accessors, builder and
 * constructors, with equality and toString on id only.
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
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString(of = "id")
@EqualsAndHashCode(of = "id")
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Table(name = "T010ALIAS")
@Entity
public class T010MailAlias implements EntityPersistable<Long>{

    @Id
    @GeneratedValue
    @Column(name = "NEC_010", nullable = false)
    private Long id;

    @Column(name = "LLONALIAS_010")
    private String alias;

    /**
     * The person is loaded lazily, on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECPERS_011_010")
    private T011Personne personne;
}
