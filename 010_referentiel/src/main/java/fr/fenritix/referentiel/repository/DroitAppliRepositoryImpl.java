/*
 * QueryDSL implementation of the permission lookups. Each method cross-joins T917DroitAppli with
 * T918ProfilApplicationAccess and adds WHERE conditions, which QueryDSL combines with AND, tying
 * each right to a profile the person holds on the same application. The code-based variants also
 * join T911Application to turn codeApp into an id. getDroits returns whole right rows for one
 * function, while getPermissions returns deduplicated function codes through mapPermissions.
 */
package fr.fenritix.referentiel.repository;

import static fr.fenritix.referentiel.entity.QT911Application.t911Application;
import static fr.fenritix.referentiel.entity.QT917DroitAppli.t917DroitAppli;
import static fr.fenritix.referentiel.entity.QT918ProfilApplicationAccess.t918ProfilApplicationAccess;

import com.querydsl.jpa.JPQLQuery;
import com.querydsl.jpa.impl.JPAQuery;

import fr.fenritix.referentiel.entity.T917DroitAppli;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.springframework.beans.factory.annotation.Autowired;

public class DroitAppliRepositoryImpl implements DroitAppliRepositoryCustom {

  /**
   * Injected JPA EntityManager used to build every query.
   */
  @Autowired
  private EntityManager em;

  @Override
  public List<T917DroitAppli> getDroits(Long idPersonne, Long idApp, String fonction) {

    JPQLQuery<T917DroitAppli> query = new JPAQuery(em).from(t917DroitAppli)
        .from(t918ProfilApplicationAccess);

    // Both the application match and the profile-code match are needed; without either, rights
    // from other applications or other profiles would be counted for the person.
    query.where(t917DroitAppli.id.application.id.eq(t918ProfilApplicationAccess.id.application.id));

    query.where(t918ProfilApplicationAccess.id.code.eq(t917DroitAppli.id.codeProfile));

    query.where(t918ProfilApplicationAccess.id.personne.id.eq(idPersonne));

    // A person holding two profiles that grant the same function gets one row per profile, so
    // duplicates can appear here.
    query.where(t917DroitAppli.id.application.id.eq(idApp));
    query.where(t917DroitAppli.id.codeFonction.eq(fonction));

   return query.fetch();
  }

  @Override
  public List<T917DroitAppli> getDroits(Long idPersonne, String codeApp, String fonction) {
    JPQLQuery<T917DroitAppli> query = new JPAQuery(em).from(t917DroitAppli)
        .from(t918ProfilApplicationAccess).from(t911Application);

    query.where(t917DroitAppli.id.application.id.eq(t918ProfilApplicationAccess.id.application.id));

    query.where(t918ProfilApplicationAccess.id.code.eq(t917DroitAppli.id.codeProfile));

    // Resolves codeApp through T911Application instead of taking an id.
    query.where(t917DroitAppli.id.application.id.eq(t911Application.id));

    query.where(t918ProfilApplicationAccess.id.personne.id.eq(idPersonne));

    query.where(t917DroitAppli.id.codeFonction.eq(fonction));

    query.where(t911Application.code.eq(codeApp));

    return  query.fetch();

  }

  @Override
  public List<String> getPermissions(Long idPersonne, Long idApp) {

	// The select is deferred: mapPermissions projects codeFonction onto this query, so the row
	// type is only fixed there.
	JPQLQuery<String> query = new JPAQuery(em).from(t917DroitAppli)
	 .from(t918ProfilApplicationAccess);

	query.where(t917DroitAppli.id.application.id.eq(t918ProfilApplicationAccess.id.application.id));

	query.where(t918ProfilApplicationAccess.id.code.eq(t917DroitAppli.id.codeProfile));

	query.where(t918ProfilApplicationAccess.id.personne.id.eq(idPersonne));

	query.where(t917DroitAppli.id.application.id.eq(idApp));
  
  return mapPermissions(query);
	 
  }
  @Override
  public List<String> getPermissions(Long idPersonne, String codeApp) {

	JPQLQuery<String> query = new JPAQuery(em).from(t917DroitAppli)
	 .from(t918ProfilApplicationAccess).from(t911Application);

	query.where(t917DroitAppli.id.application.id.eq(t918ProfilApplicationAccess.id.application.id));

	query.where(t918ProfilApplicationAccess.id.code.eq(t917DroitAppli.id.codeProfile));

	query.where(t917DroitAppli.id.application.id.eq(t911Application.id));

	query.where(t918ProfilApplicationAccess.id.personne.id.eq(idPersonne));

	query.where(t911Application.code.eq(codeApp));
	  
	  return mapPermissions(query);

  }

  /**
   * Selects codeFonction, trims each value and drops duplicates while keeping first-seen order, so
   * rows 'EDIT ', 'EDIT' and 'READ' give ['EDIT', 'READ'].
   */
  private List<String> mapPermissions(JPQLQuery<String> query) {
    return query.select(t917DroitAppli.id.codeFonction).fetch().stream()
        .map(String::trim)
        .distinct()
        .collect(Collectors.toList());
  }


}
