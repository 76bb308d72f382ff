package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * objet transfert {@link TauxMajoFraisEntite}.
 */
@Builder
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Getter
@Setter
public class TauxMajoFraisEntite {
    /** identifiant majoration. */
    private Long id;

    /** taux majaration de  reference. */
    private BigDecimal tauxMajoReference;

    /** taux frais generaux. */
    private BigDecimal tauxFraisGeneraux;

    /** taux marge brute. */
    private BigDecimal tauxMargeBrute;

    /** date debut. */
    private Date dateDebut;

    /** date fin. */
    private Date dateFin;    

}
