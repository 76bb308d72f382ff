/*
 * Builds the actor-rights listing with QueryDSL as one query over T103Acteur, joined to its
 * personne, droit parameter and application and to its optional agence, société and hiérarchie.
 * The query is narrowed by whichever filters are given and projected straight into
 * PersonneDroitEntiteApplication rows. listByIds adds where clauses one by one, then selects the
 * projection and fetches every matching row unpaged.
 */
package fr.fenritix.referentiel.repository;

import com.querydsl.jpa.JPAExpressions;
import com.querydsl.jpa.JPQLQuery;
import com.querydsl.jpa.impl.JPAQuery;

import fr.fenritix.referentiel.entity.QT000Parametre;
import fr.fenritix.referentiel.entity.QT003Societe;
import fr.fenritix.referentiel.entity.QT005Agence;
import fr.fenritix.referentiel.entity.QT011Personne;
import fr.fenritix.referentiel.entity.QT100Hierarchie;
import fr.fenritix.referentiel.entity.QT103Acteur;
import fr.fenritix.referentiel.entity.QT911Application;
import fr.fenritix.referentiel.entity.T103Acteur;
import fr.fenritix.referentiel.entity.droitpersonne.PersonneDroitEntiteApplication;
import fr.fenritix.referentiel.entity.droitpersonne.QPersonneDroitEntiteApplication;

import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;

public class PersonneDroitEntiteApplicationRepositoryImpl implements PersonneDroitEntiteApplicationRepositoryCustom {

    /**
     * Entity manager the QueryDSL query runs on; it is injected by Spring, so the class only works
     * as a Spring bean.
     */
    @Autowired
    private EntityManager em;

    /**
     * Retourne la liste des droits
     */
    public List<PersonneDroitEntiteApplication> listByIds(Long utilisateurId, Long personneId, Long entiteId, Long societeId,
                                                          Long regionId, Long typeActeurId, boolean tousLesDroits) {
        // Agence, société and hiérarchie are left joins, so an actor with none of them is kept
        // with null ids and names; droit, personne and application are inner joins and drop any
        // actor missing one. Rows sort by person surname, then first name, then agence name.
        JPQLQuery<T103Acteur> query = new JPAQuery<T103Acteur>(em)
                .from(QT103Acteur.t103Acteur)
                .leftJoin(QT103Acteur.t103Acteur.agence, QT005Agence.t005Agence)
                .leftJoin(QT103Acteur.t103Acteur.societe, QT003Societe.t003Societe)
                .leftJoin(QT103Acteur.t103Acteur.hierarchie, QT100Hierarchie.t100Hierarchie)
                .join(QT103Acteur.t103Acteur.droit, QT000Parametre.t000Parametre)
                .join(QT103Acteur.t103Acteur.personne, QT011Personne.t011Personne)
                .join(QT103Acteur.t103Acteur.application, QT911Application.t911Application)
                .orderBy(QT011Personne.t011Personne.nom.asc(), QT011Personne.t011Personne.prenom.asc(), QT005Agence.t005Agence.nom.asc());

        // When all rights are requested, the subquery is skipped and utilisateurId is not read.
        // Otherwise the subquery lists the application ids of actors whose personne id is
        // utilisateurId, as strings, and compares them with the droit's libelleComplementaire3:
        // with ids 3 and 5, a droit labelled "5" is kept and one labelled "4" is dropped.
        if (!tousLesDroits) {
            // Ne garde que les droits liés aux applications sur lesquelles l'utilisateur est acteur
            query.where(QT000Parametre.t000Parametre.libelleComplementaire3.in(
                    JPAExpressions.select(QT103Acteur.t103Acteur.application.id.stringValue())
                            .from(QT103Acteur.t103Acteur)
                            .where(QT103Acteur.t103Acteur.personne.id.eq(utilisateurId))
            ));
        }

        // Each where call is ANDed with the previous ones, and a null argument adds no condition,
        // so passing only personneId returns every right of that person. entiteId is matched
        // against the agence id, regionId against the hiérarchie id and typeActeurId against the
        // droit parameter id.
        if (personneId != null) {
            query.where(QT011Personne.t011Personne.id.eq(personneId));
        }
        if (entiteId != null) {
            query.where(QT005Agence.t005Agence.id.eq(entiteId));
        }
        if (societeId != null) {
            query.where(QT003Societe.t003Societe.id.eq(societeId));
        }
        if (regionId != null) {
            query.where(QT100Hierarchie.t100Hierarchie.id.eq(regionId));
        }
        if (typeActeurId != null) {
            query.where(QT000Parametre.t000Parametre.id.eq(typeActeurId));
        }


        // The sixteen expressions feed the projection constructor by position, so their order must
        // match its parameters; fields from left-joined entities come back null when absent.
        QPersonneDroitEntiteApplication personneDroitEntiteApp = new QPersonneDroitEntiteApplication(
                QT103Acteur.t103Acteur.id,
                QT011Personne.t011Personne.id,
                QT011Personne.t011Personne.nom,
                QT011Personne.t011Personne.prenom,
                QT011Personne.t011Personne.mail,
                QT000Parametre.t000Parametre.id,
                QT000Parametre.t000Parametre.code,
                QT000Parametre.t000Parametre.libelle,
                QT005Agence.t005Agence.id,
                QT005Agence.t005Agence.nom,
                QT003Societe.t003Societe.id,
                QT003Societe.t003Societe.nom,
                QT100Hierarchie.t100Hierarchie.id,
                QT100Hierarchie.t100Hierarchie.libelle,
                QT911Application.t911Application.id,
                QT911Application.t911Application.libelle);

        // No limit is applied, so every matching row is loaded.
        return query.select(personneDroitEntiteApp).fetch();
    }

}
