package fr.fenritix.referentiel.repository;

import fr.fenritix.referentiel.entity.droitpersonne.PersonneRoleApplication;

import java.util.List;

/**
 * Role listing that returns flat PersonneRoleApplication projections instead of entities, built
 * with Querydsl in PersonneRoleTransverseRepositoryImpl.
 */
public interface PersonneRoleTransverseRepositoryCustom {

    /**
     * @param utilisateurIdFiltre id de l'utilisateur avec qui on filtre. Seuls les droits qu'il a le droit de voir seront récupérés.
     * @param personneId          id correspondant à la personne dont le droit a attribuer.
     * @param entiteIdFiltre      id correspondant à l'entité a filtrer agence.
     * @param roleIdFiltre        id correspondant au rôle a filtrer droit.
     * @param tousLesDroits       indique si on veut tous les droits ou seulement ceux que l'utilisateur peut voir.
     */
    List<PersonneRoleApplication> listByIds(Long utilisateurIdFiltre, Long personneId, Long entiteIdFiltre, Long roleIdFiltre, boolean tousLesDroits);
}
