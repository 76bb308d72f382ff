/*
 * Checks, through the Spring-wired ReferentielMapper, the BTP card built from a person and the
 * round trip of an agency address between entity and DTO.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.InformationCarteBtp;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T012PersonneRH;

import java.sql.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The mapper beans as Spring wires them: ReferentielMapper resolves to the decorated impl.
 */
@RunWith(SpringRunner.class)
@ContextConfiguration(classes = {ReferentielMapperImpl.class, ReferentielMapperImpl_.class, ReferentielMapperLightImpl.class})
public class ReferentielMapperTest {

    @Autowired
    private ReferentielMapper mapper;

    // Code and libelleComplementaire1 are given different values, H and M, so the expected card
    // shows that the sexe field comes from libelleComplementaire1.
    private static T000Parametre parametre(Long id, String code, String libelleComplementaire1) {
        T000Parametre parametre = new T000Parametre();
        parametre.setId(id);
        parametre.setCode(code);
        parametre.setLibelleComplementaire1(libelleComplementaire1);
        return parametre;
    }

    // Sets the HR record's back link to the person, since the builder sets only the person's side.
    private static T011Personne personne(Long id, T012PersonneRH rh) {
        T011Personne personne = T011Personne.builder().id(id).nom("DUPONT").nomAffichage("Dupont-Martin")
                .prenom("Jean").samAccountName("jdupont").rh(rh).build();
        rh.setPersonne(personne);
        return personne;
    }

    @Test
    public void toBtpFormatsDatesGivesCddEndDateAndNamesThePhotoAfterTheId() {
        // A cdd with every field set. Dates come out as dd/MM/yyyy, so 1990-03-05 gives
        // 05/03/1990; the end date is the HR leaving date; and the photo is the id plus .jpg,
        // giving 42.jpg.
        T011Personne cdd = personne(42L, T012PersonneRH.builder().sexe(parametre(1L, "H", "M"))
                .codePaysNaissance("FR").codeDepartementNaissance("99").communeNaissance("Lyon")
                .codeNationalite("FR").codeContratTravail("cdd")
                .dateNaissance(Date.valueOf("1990-03-05")).dateDebutTravail(Date.valueOf("2020-01-02"))
                .dateSortieRh(Date.valueOf("2021-06-30")).build());
        // A CDI with no birth or start date but with an HR leaving date, showing that the CDI
        // still gets no end date.
        T011Personne cdi = personne(7L, T012PersonneRH.builder().codeDepartementNaissance("75")
                .codeContratTravail("CDI").dateSortieRh(Date.valueOf("2021-06-30")).build());

        InformationCarteBtp btp = mapper.toBtp(cdd);
        assertThat(btp).isEqualTo(new InformationCarteBtp("DUPONT", "Dupont-Martin", "Jean", "M", "05/03/1990",
                "FR", null, "Lyon", "FR", "cdd", "02/01/2020", "30/06/2021", "42.jpg"));

        InformationCarteBtp other = mapper.toBtp(cdi);
        // Missing dates become placeholder text, not null.
        assertThat(other.getDateNaissance()).isEqualTo("?DateNaissance?");
        assertThat(other.getDateDebutContrat()).isEqualTo("?DateDebutContrat?");
        assertThat(other.getDateFinContrat()).isNull();
        assertThat(other.getDepartementNaissance()).isEqualTo("75");
        assertThat(other.getPhoto()).isEqualTo("7.jpg");
    }

    @Test
    public void entityAddressKeepsEveryLineBothWays() {
        T005Agence agence = T005Agence.builder().id(3L).code("AG1").ligne1("1 rue A").ligne2("Bat B").cp("69000").build();

        // Converts entity to DTO and back; only the address lines and postcode are checked, not
        // the id or code.
        T005Agence back = mapper.to(mapper.to(agence));

        assertThat(back.getLigne1()).isEqualTo("1 rue A");
        assertThat(back.getLigne2()).isEqualTo("Bat B");
        assertThat(back.getCp()).isEqualTo("69000");
    }
}
