package fr.fenritix.referentiel;

import static org.assertj.core.api.Assertions.assertThat;

import fr.fenritix.referentiel.constante.GroupMemberRole;
import fr.fenritix.referentiel.entity.T011Personne;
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
 * data layer (cache keys and nulls, person list).
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class ReferentielRepositoriesTest {

    @Autowired
    private PersonneRepository personneRepository;
    @Autowired
    private GroupMemberRepository groupMemberRepository;
    @Autowired
    private ApplicationRepository applicationRepository;
    @Autowired
    private AgenceRepository agenceRepository;

    @PersistenceContext
    private EntityManager em;

    private T011Personne personne(final String nom) {
        final T011Personne personne = new T011Personne();
        personne.setNom(nom);
        personne.setPrenom("Jean");
        personne.setSamAccountName(nom.toLowerCase());
        em.persist(personne);
        return personne;
    }

    private T911Application application(final long id, final boolean commun) {
        final T911Application application = T911Application.builder().id(id).code("APP" + id).libelle("Appli " + id)
                .commun(commun).nonDiffuser(false).build();
        em.persist(application);
        return application;
    }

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
        em.flush();

        assertThat(applicationRepository.findByGroupe("martin")).containsExactly(application);
        assertThat(groupMemberRepository.findIdGroupeMembrePourUnGroupeEtUneEntity(groupe.getId(), martin.getId(), "PERSONNE"))
                .isEqualTo(membre);
        groupMemberRepository.deleteMembre(membre.getId());
        em.clear();
        assertThat(groupMemberRepository.findIdGroupeMembrePourUnGroupeEtUneEntity(groupe.getId(), martin.getId(), "PERSONNE"))
                .isNull();
    }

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
        em.clear();

        assertThat(personneRepository.getPersonneList(new PageRequest(0, 10)))
                .extracting(T011Personne::getId).containsOnly(martin.getId(), durand.getId()).hasSize(2);
    }
}
