package fr.fenritix.referentiel.entity;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Entité T004SocAGId.
 */
@Embeddable
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class T004SocAGId implements Serializable {

    /**
     * Version de sérialisation.
     */
    private static final long serialVersionUID = 7159094302845707816L;

    /**
     * Société.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECSOC_003_004")
    private T003Societe societe;

    /**
     * Agence.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECAG_005_004")
    private T005Agence agence;

}
