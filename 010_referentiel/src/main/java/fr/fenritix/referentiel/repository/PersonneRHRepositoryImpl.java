/*
 * Loads one page of T012PersonneRH with entite, sexe, population, college and filiere fetched in
 * the same query. Spring Data's Querydsl helper applies the Pageable's offset, size and sort.
 */
package fr.fenritix.referentiel.repository;

import com.querydsl.core.types.dsl.PathBuilderFactory;
import com.querydsl.jpa.impl.JPAQuery;

import fr.fenritix.referentiel.entity.QT012PersonneRH;
import fr.fenritix.referentiel.entity.T012PersonneRH;

import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.support.Querydsl;

public class PersonneRHRepositoryImpl implements PersonneRHRepositoryCustom  {

    @Autowired
    private EntityManager em;

    public List<T012PersonneRH> getPersonneList(Pageable pageable) {

        // PathBuilderFactory names the path after the uncapitalized class name, the same alias
        // QT012PersonneRH.t012PersonneRH uses, so sort properties from the Pageable resolve
        // against the queried root.
        Querydsl querydsl = new Querydsl(em, new PathBuilderFactory().create(T012PersonneRH.class));
        // These are inner fetch joins, so a person missing any of the five links is left out of
        // the list.
        JPAQuery<T012PersonneRH> query = new JPAQuery<T012PersonneRH>(em)
                .from(QT012PersonneRH.t012PersonneRH)
                .join(QT012PersonneRH.t012PersonneRH.entite)
                .fetchJoin()
                .join(QT012PersonneRH.t012PersonneRH.sexe)
                .fetchJoin()
                .join(QT012PersonneRH.t012PersonneRH.population)
                .fetchJoin()
                .join(QT012PersonneRH.t012PersonneRH.college)
                .fetchJoin()
                .join(QT012PersonneRH.t012PersonneRH.filiere)
                .fetchJoin();

        // Returns only the page content; no total count is run.
        return  querydsl.applyPagination(pageable, query).fetch();
    }

}
