package fr.fenritix.referentiel.mapper.personne;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Messages produits par la synchronisation d'un groupe avec les personnes.
 */
@Data
@NoArgsConstructor
public class PersonneMappingTarget {
    private List<String> erreurList;
}
