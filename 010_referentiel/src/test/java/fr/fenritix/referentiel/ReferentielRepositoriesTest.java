package fr.fenritix.referentiel;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

import fr.fenritix.referentiel.constante.GroupMemberRole;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T010MailAlias;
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
import fr.fenritix.referentiel.repository.ChantierRepository;
import fr.fenritix.referentiel.repository.GroupMemberRepository;
import fr.fenritix.referentiel.repository.PersonneProfilApplicationRepository;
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
 * data layer (cache keys and nulls, profile delegates, person list).
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class ReferentielRepositoriesTest {

    private static final long DAY = 86_400_000L;

    @Autowired
    private PersonneRepository personneRepository;
    @Autowired
    private GroupMemberRepository groupMemberRepository;
    @Autowired
    private ApplicationRepository applicationRepository;
    @Autowired
    private AgenceRepository agenceRepository;
    @Autowired
    private ChantierRepository chantierRepository;
    @Autowired
    private PersonneProfilApplicationRepository profilApplicationRepository;

    @PersistenceContext
    private EntityManager em;

    private T000Parametre typeAd(final String code, final String lcou2) {
        final T000Parametre type = new T000Parametre();
        type.setCode(code);
        type.setLibelleComplementaire2(lcou2);
        em.persist(type);
        return type;
    }

    private T011Personne personne(final String nom, final String mail, final Date sortieSi, final T000Parametre ad) {
        final T011Personne personne = SqlServerStandInTest.personne(em, nom, nom.toLowerCase());
        personne.setMail(mail);
        personne.setDateSortieSi(sortieSi);
        personne.setAd(ad);
        return personne;
    }

    private T911Application application(final long id, final boolean commun) {
        final T911Application application = T911Application.builder().id(id).code("APP" + id).libelle("Appli " + id)
                .commun(commun).nonDiffuser(false).build();
        em.persist(application);
        return application;
    }

    @Test
    public void nativePersonQueriesReturnTheRightRows() {
        final Date hier = new Date(System.currentTimeMillis() - DAY);
        final T000Parametre interne = typeAd("INTERNE", "INTERNE");
        final T011Personne martin = personne("MARTIN", "pierre.martin@entreprise.example", null, interne);
        final T011Personne durand = personne("DURAND", "paul.durand@entreprise.example", new Date(hier.getTime() - DAY), interne);
        personne("LEROY", "leroy@entreprise.example", null, typeAd("PRESTA", "EXTERNE"));
        personne("ROUX", "roux@entreprise.example", null, typeAd("LGDELEGATION", "INTERNE"));
        personne("BLANC", "", null, interne);
        for (final String alias : new String[]{"p.martin@entreprise.example", "pierre.martin@entreprise.example"}) {
            em.persist(T010MailAlias.builder().alias(alias).personne(martin).build());
        }
        em.flush();

        assertThat(personneRepository.findPersonnesActivesAvecMailSansExternes(hier)).containsOnly(martin);
        assertThat(personneRepository.findPersonnesSortiesAvecMailSansExternes(hier)).containsOnly(durand);
        assertThat(personneRepository.findByMailOrAlias("p.martin@entreprise.example")).containsExactly(martin);
        assertThat(personneRepository.findByMailOrAlias("pierre.martin@entreprise.example")).containsExactly(martin);
        assertThat(personneRepository.findFirst15ByNomOrPrenomOrSamAccountNameOrId("martin j%")).containsExactly(martin);
        assertThat(personneRepository.findFirst15ByNomOrPrenomOrSamAccountNameOrId(martin.getId().toString())).containsExactly(martin);
        assertThat(personneRepository.findFirst15ByNomOrPrenomOrSamAccountNameOrId("DURAND%")).isEmpty();
    }

    @Test
    public void groupMembershipAndApplicationLinksGoThroughNativeQueries() {
        final T011Personne martin = personne("MARTIN", "pierre.martin@entreprise.example", null, null);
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
        assertThat(applicationRepository.findDiffusion("martin")).isEmpty();
        assertThat(applicationRepository.findDiffusionFiliere("martin")).isEmpty();
        assertThat(chantierRepository.findBySamAccountName("martin")).isNull();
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
    public void profileAccessesNameTheirDelegateAndPersonsAreListedOnce() {
        final T011Personne martin = personne("MARTIN", null, null, null);
        final T011Personne durand = personne("DURAND", null, null, null);
        for (final T911Application application : new T911Application[]{application(11L, false), application(12L, false)}) {
            em.persist(T916ProfilApplication.builder().code("USER").application(application).build());
            em.persist(T918ProfilApplicationAccess.builder().personneDelegue(durand)
                    .id(new T918ProfilApplicationAccessId(martin, application, "USER")).build());
        }
        em.flush();
        em.clear();

        assertThat(profilApplicationRepository.listByIds(null, martin.getId(), null, true))
                .extracting("idPersonneDelegue", "nomPersonneDelegue")
                .containsExactly(tuple(durand.getId(), "DURAND"),
                        tuple(durand.getId(), "DURAND"));
        assertThat(personneRepository.getPersonneList(new PageRequest(0, 10)))
                .extracting(T011Personne::getId).containsOnly(martin.getId(), durand.getId()).hasSize(2);
    }
}
