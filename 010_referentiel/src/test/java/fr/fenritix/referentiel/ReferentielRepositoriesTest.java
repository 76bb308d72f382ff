/*
 * Spring Boot integration tests of the referentiel repositories. Spring rolls each test's
 * transaction back once the test ends. Each test persists its own rows through the shared
 * EntityManager and flushes them so the repository queries can read them. Some tests also clear
 * the persistence context, so that results are built from the database and not from managed
 * instances. The helpers personne and application create the rows most tests start from, and jour
 * builds the midnight dates used by the date-based tests.
 */
package fr.fenritix.referentiel;

import static org.assertj.core.api.Assertions.assertThat;

import fr.fenritix.referentiel.constante.GroupMemberRole;
import fr.fenritix.referentiel.entity.T000Filiere;
import fr.fenritix.referentiel.entity.T000RoleTransverse;
import fr.fenritix.referentiel.entity.T003Societe;
import fr.fenritix.referentiel.entity.T004SocAG;
import fr.fenritix.referentiel.entity.T004SocAGId;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T010MailAlias;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T035TauxMajoEntite;
import fr.fenritix.referentiel.entity.T040SeuilVirement;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T916ProfilApplication;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccessId;
import fr.fenritix.referentiel.entity.T921AppliGroupe;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.repository.AgenceRepository;
import fr.fenritix.referentiel.repository.ApplicationRepository;
import fr.fenritix.referentiel.repository.GroupMemberRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;
import fr.fenritix.referentiel.repository.SocieteRepository;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * The referentiel's native queries that jobs use, on data the test makes, and the faults of the
 * data layer (cache keys and nulls, person list, entity equality and cascades).
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class ReferentielRepositoriesTest {

    /**
     * Repositories under test, injected by Spring; they join the test's transaction, so they see
     * every row flushed through em.
     */
    @Autowired
    private PersonneRepository personneRepository;
    @Autowired
    private GroupMemberRepository groupMemberRepository;
    @Autowired
    private ApplicationRepository applicationRepository;
    @Autowired
    private AgenceRepository agenceRepository;
    @Autowired
    private SocieteRepository societeRepository;

    /**
     * Same persistence context as the repositories inside the transaction; used to persist, flush,
     * clear and reload rows directly.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Persists a person with first name Jean and a login equal to the lowercased name, so
     * personne("MARTIN") has login martin, the value later passed to findByGroupe.
     */
    private T011Personne personne(final String nom) {
        final T011Personne personne = new T011Personne();
        personne.setNom(nom);
        personne.setPrenom("Jean");
        personne.setSamAccountName(nom.toLowerCase());
        em.persist(personne);
        return personne;
    }

    /**
     * Persists an application with the given id, code APP plus id and label Appli plus id:
     * application(91L, false) gives code APP91. Ids are set by hand, so one test must not reuse an
     * id.
     */
    private T911Application application(final long id, final boolean commun) {
        final T911Application application = T911Application.builder().id(id).code("APP" + id).libelle("Appli " + id)
                .commun(commun).nonDiffuser(false).build();
        em.persist(application);
        return application;
    }

    /**
     * The person is a member of the group, and the group is tied to the application. The lookup of
     * applications by login must find that application, and the member lookup by group, entity id
     * and type must find the member, until the member is deleted.
     */
    @Test
    public void groupMembershipAndApplicationLinksGoThroughNativeQueries() {
        final T011Personne martin = personne("MARTIN");
        final T021Group groupe = T021Group.builder().name("EGLG").slug("eglg").createdAt(new Date()).createdBy(martin)
                .lastModifiedAt(new Date()).lastModifiedBy(martin).build();
        em.persist(groupe);
        final T022GroupMember membre = T022GroupMember.builder().relatedGroup(groupe).entity(martin).role(GroupMemberRole.MEMBRE)
                .createdAt(new Date()).createdBy(martin).lastModifiedAt(new Date()).lastModifiedBy(martin).build();
        em.persist(membre);
        final T911Application application = application(91L, false);
        em.persist(T921AppliGroupe.builder().application(application).group(groupe).build());
        // Flush writes the inserts so that the native queries below can read them.
        em.flush();

        assertThat(applicationRepository.findByGroupe("martin")).containsExactly(application);
        assertThat(groupMemberRepository.findIdGroupeMembrePourUnGroupeEtUneEntity(groupe.getId(), martin.getId(), "PERSONNE"))
                .isEqualTo(membre);
        // Clearing after the delete drops the managed member, so the next lookup reads the
        // database instead of returning the instance still held in the context.
        groupMemberRepository.deleteMembre(membre.getId());
        em.clear();
        assertThat(groupMemberRepository.findIdGroupeMembrePourUnGroupeEtUneEntity(groupe.getId(), martin.getId(), "PERSONNE"))
                .isNull();
    }

    /**
     * Only application 1 is common and not withheld, so the finder returns it alone while findAll
     * still sees both rows; an unknown agency id is asked twice and both answers must be null.
     */
    @Test
    public void cachedFindersKeepTheirOwnAnswersAndGiveNull() {
        final T911Application commune = application(1L, true);
        application(2L, false);
        em.flush();

        assertThat(applicationRepository.findByCommunIsTrueAndNonDiffuserIsFalse()).containsExactly(commune);
        assertThat(applicationRepository.findAll()).hasSize(2);
        assertThat(agenceRepository.findById(-1L)).isNull();
        assertThat(agenceRepository.findById(-1L)).isNull();
    }

    /**
     * Martin gets a USER profile access on two applications, with Durand as delegate on both; the
     * person list must still hold each of them once, two entries in all, although Martin has two
     * access rows.
     */
    @Test
    public void personsWithSeveralProfileAccessesAreListedOnce() {
        final T011Personne martin = personne("MARTIN");
        final T011Personne durand = personne("DURAND");
        for (final T911Application application : new T911Application[]{application(11L, false), application(12L, false)}) {
            em.persist(T916ProfilApplication.builder().code("USER").application(application).build());
            em.persist(T918ProfilApplicationAccess.builder().personneDelegue(durand)
                    .id(new T918ProfilApplicationAccessId(martin, application, "USER")).build());
        }
        em.flush();
        // Clear so that the paged query builds the persons from the database, not from the managed
        // instances.
        em.clear();

        assertThat(personneRepository.getPersonneList(new PageRequest(0, 10)))
                .extracting(T011Personne::getId).containsOnly(martin.getId(), durand.getId()).hasSize(2);
    }

    /**
     * Midnight in the JVM's zone, shifted by the given number of days: jour(-1) is yesterday at
     * 00:00, jour(1) tomorrow at 00:00.
     */
    private static Date jour(final int jours) {
        return Date.from(LocalDate.now().plusDays(jours).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * A filière and a transverse role are reloaded after a clear, then detached by a second clear.
     * Each must equal a fresh load, which is a distinct instance, and toString on the detached
     * ones must still print their ids.
     */
    @Test
    public void filieresAndRolesLoadedTwiceAreEqualAndPrintOutsideTheirSession() {
        final T000Filiere filiere = new T000Filiere();
        filiere.setCodeSousTable("0006");
        final T000RoleTransverse role = new T000RoleTransverse();
        role.setCodeSousTable("0205");
        em.persist(filiere);
        em.persist(role);
        em.flush();
        em.clear();
        final T000Filiere filiereLue = em.find(T000Filiere.class, filiere.getId());
        final T000RoleTransverse roleLu = em.find(T000RoleTransverse.class, role.getId());
        // This clear detaches filiereLue and roleLu, so the finds below return new instances and
        // the toString runs outside any session.
        em.clear();

        assertThat(filiereLue.equals(em.find(T000Filiere.class, filiere.getId()))).isTrue();
        assertThat(roleLu.equals(em.find(T000RoleTransverse.class, role.getId()))).isTrue();
        assertThat(filiereLue + " " + roleLu).contains("id=" + filiere.getId(), "id=" + role.getId());
    }

    /**
     * A rate tied to an agency and a threshold tied to a person and a company are persisted, then
     * both removed; the referenced rows must survive, so the removal does not cascade to them.
     */
    @Test
    public void deletingARateOrAThresholdKeepsTheAgencyPersonAndCompany() {
        final T005Agence agence = T005Agence.builder().code("AG1").nom("Agence").build();
        final T003Societe societe = T003Societe.builder().code("S1").nom("Societe").build();
        final T011Personne martin = personne("MARTIN");
        em.persist(agence);
        em.persist(societe);
        final T035TauxMajoEntite taux = T035TauxMajoEntite.builder().agence(agence).build();
        final T040SeuilVirement seuil = T040SeuilVirement.builder().personne(martin).societe(societe).build();
        em.persist(taux);
        em.persist(seuil);
        // The first flush inserts the rows, so the removals below turn into real deletes.
        em.flush();
        em.remove(taux);
        em.remove(seuil);
        em.flush();
        // Clear so that each find reads the database instead of returning a managed instance.
        em.clear();

        assertThat(em.find(T005Agence.class, agence.getId())).isNotNull();
        assertThat(em.find(T003Societe.class, societe.getId())).isNotNull();
        assertThat(em.find(T011Personne.class, martin.getId())).isNotNull();
    }

    @Test
    public void personsAreFoundByMailOrAlias() {
        final T011Personne martin = personne("MARTIN");
        // The person is still managed, so the flush below writes the new mail without another
        // persist.
        martin.setMail("jean.martin@test.example");
        em.persist(T010MailAlias.builder().alias("j.martin@test.example").personne(martin).build());
        em.flush();

        // The alias finds the person; the transverse-role lookup by the main mail finds him too.
        assertThat(personneRepository.findByMailOrAlias("j.martin@test.example")).containsExactly(martin);
        assertThat(personneRepository.findPersonWithRoleTransverse("jean.martin@test.example")).containsExactly(martin);
    }

    /**
     * Parti left yesterday and Present leaves tomorrow; at today's midnight only Present counts as
     * active, and since he also has a mail he is the only result of both queries.
     */
    @Test
    public void activePersonsAreThoseNotGoneYet() {
        final T011Personne parti = personne("PARTI");
        parti.setDateSortieSi(jour(-1));
        final T011Personne present = personne("PRESENT");
        present.setDateSortieSi(jour(1));
        present.setMail("present@test.example");
        em.flush();

        assertThat(personneRepository.findPersonnesActives(jour(0))).containsExactly(present);
        assertThat(personneRepository.findPersonnesActivesAvecMail(jour(0))).containsExactly(present);
    }

    @Test
    public void agenciesOfACompanyAndRecentlyClosedCompanies() {
        final T003Societe active = T003Societe.builder().code("S1").nom("Active").actif(true).build();
        // Closed company: no active flag but a date; the query must still return it next to the
        // active one.
        final T003Societe fermee = T003Societe.builder().code("S2").nom("Fermee").date(java.sql.Date.valueOf("2020-06-01")).build();
        final T005Agence agence = T005Agence.builder().code("AG1").nom("Agence").build();
        em.persist(active);
        em.persist(fermee);
        em.persist(agence);
        // A second agency with no company link, which findAgences must leave out.
        em.persist(T005Agence.builder().code("AG2").nom("Autre").build());
        // The only join row: agency AG1 belongs to the active company.
        em.persist(new T004SocAG(new T004SocAGId(active, agence)));
        em.flush();

        assertThat(agenceRepository.findAgences(active.getId())).containsExactly(agence);
        assertThat(societeRepository.findByActifAndDate()).containsOnly(active, fermee);
    }
}
