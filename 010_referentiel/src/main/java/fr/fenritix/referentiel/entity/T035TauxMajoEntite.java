/*
 * Entity for table T035TXMAJOENTITE. Each row holds three rates for one agency: general overhead,
 * reference markup and gross margin. A start and end date bound each row. Lombok builds the
 * constructors and the builder from the fields, and equality uses only id.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;

import java.sql.Date;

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

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString(of = { "id" })
@Builder
@Entity
@Table(name = "T035TXMAJOENTITE")
public class T035TauxMajoEntite implements EntityPersistable<Long> {

    // No strategy is given, so the JPA provider chooses how to generate the key.
    @Id
    @GeneratedValue
    @Column(name = "NEC_035", nullable = false)
    private Long id;

    // The java.sql.Date type keeps only the day. Either bound may be null because neither column
    // is declared non-null.
    @Column(name = "DATDEB_035")
    private Date dateDebut;

    @Column(name = "DATFIN_035")
    private Date dateFin;

    // Boxed Double, so a rate absent from the row is null rather than 0.
    @Column(name = "TXFRGEN_035")
    private Double tauxFraisGeneraux;

    @Column(name = "TXMAJOREF_035")
    private Double tauxMajoReference;

    @Column(name = "TXMARGEBRUTE_035")
    private Double tauxMargeBrute;

    // The agency is loaded with each row.
    @OneToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "NECAG_005_035")
    private T005Agence agence;

}
