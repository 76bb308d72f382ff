package fr.fenritix.referentiel;

import static org.assertj.core.api.Assertions.assertThat;

import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T012PersonneRH;
import fr.fenritix.referentiel.repository.PersonneRepository;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * Hibernate on all entities against H2 with the SQL Server stand-in (stubs/sqlserver).
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class SqlServerStandInTest {

    @Autowired
    private PersonneRepository personneRepository;

    @PersistenceContext
    private EntityManager em;

    static T011Personne personne(final EntityManager em, final String nom, final String login) {
        final T011Personne personne = new T011Personne();
        personne.setNom(nom);
        personne.setPrenom("Jean");
        personne.setSamAccountName(login);
        em.persist(personne);
        return personne;
    }

    @Test
    public void birthDateIsWrittenAndReadThroughTheDboFunctionsWithTheSymmetricKey() {
        em.createNativeQuery("OPEN SYMMETRIC KEY SKey DECRYPTION BY CERTIFICATE LGCer").executeUpdate();
        final T011Personne personne = personne(em, "DUPONT", "JDUPONT");
        em.persist(T012PersonneRH.builder().personne(personne).codeRh("RH1").dateNaissance(java.sql.Date.valueOf("1980-05-17")).build());
        em.flush();
        em.clear();

        assertThat(personneRepository.findOne(personne.getId()).getRh().getDateNaissance()).hasToString("1980-05-17");
        em.createNativeQuery("CLOSE SYMMETRIC KEY SKey").executeUpdate();
    }

    @Test
    public void likeBracketClassFindsOneDigitHomonymsAndTheExactLogin() {
        final T011Personne self = personne(em, "DUPONT", "JDUPONTX");
        for (final String login : new String[]{"JDUPONT", "J1DUPONT", "J2DUPONT", "J12DUPONT", "JADUPONT", "K1DUPONT"}) {
            personne(em, "DUPONT", login);
        }
        em.flush();

        assertThat(personneRepository.findPersonnesLikeSamAccountName(self.getId(), "J[0-9]DUPONT", "JDUPONT"))
                .extracting(T011Personne::getSamAccountName).containsOnly("JDUPONT", "J1DUPONT", "J2DUPONT");
    }
}
