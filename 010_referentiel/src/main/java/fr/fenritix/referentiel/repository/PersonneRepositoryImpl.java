/*
 * Builds a Querydsl JPA query over persons that fetch-joins their RH record, population and
 * application profile accesses, then applies a Spring Data Pageable to it. The injected
 * EntityManager backs both the Querydsl helper and the query. It runs as the custom fragment
 * behind PersonneRepository.getPersonneList.
 */
package fr.fenritix.referentiel.repository;

import com.querydsl.core.types.dsl.PathBuilderFactory;
import com.querydsl.jpa.impl.JPAQuery;

import fr.fenritix.referentiel.entity.QT011Personne;
import fr.fenritix.referentiel.entity.QT012PersonneRH;
import fr.fenritix.referentiel.entity.QT918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.T011Personne;

import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.support.Querydsl;

public class PersonneRepositoryImpl implements PersonneRepositoryCustom {
    @Autowired
    private EntityManager em;

    @Override
    public List<T011Personne> getPersonneList(Pageable pageable) {
        // The path built for T011Personne lets the Pageable's sort properties resolve against the
        // person entity.
        Querydsl querydsl = new Querydsl(em, new PathBuilderFactory().create(T011Personne.class));
        // Fetches rh, population, profilsApplications and their application and profile in one
        // query, avoiding a select per row. Left joins keep persons missing any of them; distinct
        // keeps each person once, not once per profile access.
        JPAQuery<T011Personne> query = new JPAQuery<T011Personne>(em)
                .from(QT011Personne.t011Personne).distinct()
                .leftJoin(QT011Personne.t011Personne.rh, QT012PersonneRH.t012PersonneRH)
                .fetchJoin()
                .leftJoin(QT012PersonneRH.t012PersonneRH.population)
                .fetchJoin()
                .leftJoin(QT011Personne.t011Personne.profilsApplications, QT918ProfilApplicationAccess.t918ProfilApplicationAccess)
                .fetchJoin()
                .leftJoin(QT918ProfilApplicationAccess.t918ProfilApplicationAccess.id.application)
                .fetchJoin()
                .leftJoin(QT918ProfilApplicationAccess.t918ProfilApplicationAccess.profilApplication)
                .fetchJoin();
        // applyPagination adds the offset, the page size and any sort; page 2 of size 20 skips 40
        // persons and returns at most 20.
        return querydsl.applyPagination(pageable, query).fetch();
    }
}
