/*
 * Builds one Querydsl query over person-role links, inner-joined to agency, role parameter and
 * person, plus a second root on applications matched by code. Optional filters on visible
 * applications, person, entity and role are added as AND conditions before each row is projected
 * into PersonneRoleApplication. Rows are ordered by person name, first name, then agency name.
 */
package fr.fenritix.referentiel.repository;

import com.querydsl.jpa.JPAExpressions;
import com.querydsl.jpa.JPQLQuery;
import com.querydsl.jpa.impl.JPAQuery;

import fr.fenritix.referentiel.entity.QT000Parametre;
import fr.fenritix.referentiel.entity.QT005Agence;
import fr.fenritix.referentiel.entity.QT011Personne;
import fr.fenritix.referentiel.entity.QT020PersonneRole;
import fr.fenritix.referentiel.entity.QT911Application;
import fr.fenritix.referentiel.entity.QT925AppliRole;
import fr.fenritix.referentiel.entity.T020PersonneRole;
import fr.fenritix.referentiel.entity.droitpersonne.PersonneRoleApplication;
import fr.fenritix.referentiel.entity.droitpersonne.QPersonneRoleApplication;

import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;

public class PersonneRoleTransverseRepositoryImpl implements PersonneRoleTransverseRepositoryCustom {

    @Autowired
    private EntityManager em;

    @Override
    public List<PersonneRoleApplication> listByIds(Long utilisateurIdFiltre, Long personneId, Long entiteIdFiltre, Long roleIdFiltre, boolean tousLesDroits) {
        // Inner joins drop any link that lacks an entity, a role or a person.
        JPQLQuery<T020PersonneRole> query = new JPAQuery<T020PersonneRole>(em).from(QT020PersonneRole.t020PersonneRole)
                .join(QT020PersonneRole.t020PersonneRole.entite, QT005Agence.t005Agence)
                .join(QT020PersonneRole.t020PersonneRole.role, QT000Parametre.t000Parametre)
                .join(QT020PersonneRole.t020PersonneRole.personne, QT011Personne.t011Personne)
                .orderBy(QT011Personne.t011Personne.nom.asc(), QT011Personne.t011Personne.prenom.asc(), QT005Agence.t005Agence.nom.asc());

        if (!tousLesDroits) {
            // Keeps roles whose libelleComplementaire2 equals, as text, the id of an application
            // the filtering user has in T925AppliRole; stringValue turns id 7 into "7" so it
            // compares with that string field.
            query.where(QT000Parametre.t000Parametre.libelleComplementaire2.in(
                    JPAExpressions.select(QT925AppliRole.t925AppliRole.application.id.stringValue()).from(QT925AppliRole.t925AppliRole)
                            .where(QT925AppliRole.t925AppliRole.personne.id.eq(utilisateurIdFiltre))
            ));
        }

        // Each filter applies only when its id is non-null, and every where call is ANDed with the
        // earlier ones.
        if (personneId != null) {
            query.where(QT011Personne.t011Personne.id.eq(personneId));
        }
        if (entiteIdFiltre != null) {
            query.where(QT005Agence.t005Agence.id.eq(entiteIdFiltre));
        }
        if (roleIdFiltre != null) {
            query.where(QT000Parametre.t000Parametre.id.eq(roleIdFiltre));
        }

        // The extra from adds T911Application as a cross join limited to
        // role.libelleComplementaire1 equal to the application code, so a role with no matching
        // code yields no row.
        query.from(QT911Application.t911Application).where(QT020PersonneRole.t020PersonneRole.role.libelleComplementaire1.eq(QT911Application.t911Application.code));

        // Generated constructor projection whose argument order follows the
        // PersonneRoleApplication constructor it was built from.
        QPersonneRoleApplication personneRoleApp = new QPersonneRoleApplication(
                QT020PersonneRole.t020PersonneRole.id,
                QT011Personne.t011Personne.id,
                QT005Agence.t005Agence.id,
                QT000Parametre.t000Parametre.id,
                QT011Personne.t011Personne.nom,
                QT011Personne.t011Personne.prenom,
                QT011Personne.t011Personne.mail,
                QT005Agence.t005Agence.nom,
                QT911Application.t911Application.id,
                QT911Application.t911Application.libelle,
                QT000Parametre.t000Parametre.code,
                QT000Parametre.t000Parametre.libelle,
                QT000Parametre.t000Parametre.libelleComplementaire3
        );

        // An empty list comes back when no link passes the filters.
        return query.select(personneRoleApp).fetch();
    }
}
