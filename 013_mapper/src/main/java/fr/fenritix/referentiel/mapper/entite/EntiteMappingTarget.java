package fr.fenritix.referentiel.mapper.entite;

import fr.fenritix.referentiel.entity.referentiel.CentreProfit;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Résultat de l'import SAP des centres de profit : les lignes lues et les messages produits.
 */
@Data
@NoArgsConstructor
public class EntiteMappingTarget {
    private List<CentreProfit> entiteList;
    private List<String> erreurList;
}
