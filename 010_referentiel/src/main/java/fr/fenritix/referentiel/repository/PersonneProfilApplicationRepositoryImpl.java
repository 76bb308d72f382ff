/*
 * Lists profile accesses with QueryDSL as T918ProfilApplicationAccess rows joined to their
 * personne, their application and an optional delegate. Results are filtered by person and profile
 * code when these are given and projected into PersonneProfilApplication. Rows come sorted by
 * person surname, first name and application label, and all matches are fetched at once.
 */
package fr.fenritix.referentiel.repository;

import com.google.common.base.Strings;
import com.querydsl.jpa.JPQLQuery;
import com.querydsl.jpa.impl.JPAQuery;

import fr.fenritix.referentiel.entity.QT011Personne;
import fr.fenritix.referentiel.entity.QT911Application;
import fr.fenritix.referentiel.entity.QT918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.droitpersonne.PersonneProfilApplication;
import fr.fenritix.referentiel.entity.droitpersonne.QPersonneProfilApplication;

import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;

public class PersonneProfilApplicationRepositoryImpl implements PersonneProfilApplicationRepositoryCustom {

    @Autowired
    private EntityManager em;

    /**
     * Retourne la liste des droits
     */
    public List<PersonneProfilApplication> listByIds(Long utilisateurId, Long personneId, String codeProfil, boolean tousLesDroits) {
        // Inner joins: an access row whose personne or application is missing is dropped. The
        // delegate is a left join, so an access with no delegate keeps null delegate fields.
        QT011Personne delegue = new QT011Personne("delegue");
        // The delegate gets its own alias, so its id, nom and prenom come from a second join on
        // the person table rather than from the access's own personne.
        JPQLQuery<T918ProfilApplicationAccess> query = new JPAQuery<T918ProfilApplicationAccess>(em)
                .from(QT918ProfilApplicationAccess.t918ProfilApplicationAccess)
                .join(QT918ProfilApplicationAccess.t918ProfilApplicationAccess.id.personne, QT011Personne.t011Personne)
                .join(QT918ProfilApplicationAccess.t918ProfilApplicationAccess.id.application, QT911Application.t911Application)
                .leftJoin(QT918ProfilApplicationAccess.t918ProfilApplicationAccess.personneDelegue, delegue)
                .orderBy(QT011Personne.t011Personne.nom.asc(),QT011Personne.t011Personne.prenom.asc(),QT911Application.t911Application.libelle.asc());


        // A null personneId leaves the person unfiltered; where clauses add up with AND.
        if (personneId != null) {
            query.where(QT011Personne.t011Personne.id.eq(personneId));
        }

        // Guava's check treats null and the empty string alike, so both leave every profile code
        // in and a blank filter never restricts results to an empty code.
        if (!Strings.isNullOrEmpty(codeProfil)) {
            query.where(QT918ProfilApplicationAccess.t918ProfilApplicationAccess.id.code.eq(codeProfil));
        }

        // Projection du résultat vers PersonneProfilApplication
        QPersonneProfilApplication personneProfilApp = new QPersonneProfilApplication(
                QT011Personne.t011Personne.id,
                QT011Personne.t011Personne.nom,
                QT011Personne.t011Personne.prenom,
                QT911Application.t911Application.id,
                QT911Application.t911Application.libelle,
                QT911Application.t911Application.link,
                QT918ProfilApplicationAccess.t918ProfilApplicationAccess.id.code,
                delegue.id,
                delegue.nom,
                delegue.prenom);

        // The ten projected values map by position onto the PersonneProfilApplication constructor,
        // and the three delegate values are null when the access has no delegate.
        return query.select(personneProfilApp).fetch();
    }


}
