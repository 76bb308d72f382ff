package fr.fenritix.referentiel.entity;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Paramètre de la table T000PAR, toutes sous-tables confondues.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@NoArgsConstructor
@ToString(callSuper = true)
@Entity
@Table(name = "T000PAR")
public class T000Parametre extends T000AbstractParam {
}
