/*
 * Composite key of a function: an application row, joined on NECAPP_911_915, plus the code in
 * COD_915. @Data gives equals and hashCode over both fields, which JPA needs to compare keys.
 */
package fr.fenritix.referentiel.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Clé d'une fonction : l'application et le code de la fonction.
 */
@Embeddable
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class T915FonctionId implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The key holds an entity reference, so key equality rests on the application object's own
     * equals.
     */
    @ManyToOne
    @JoinColumn(name = "NECAPP_911_915")
    private T911Application application;

    @Column(name = "COD_915")
    private String code;
}
