/*
 * Runs SalarieMapperImpl with its four repositories mocked, so coded values resolve only to the
 * objects stubbed before each test, and checks that an unknown code is rejected.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.salarie.SalarieSave;
import fr.fenritix.referentiel.dto.salarie.UtilisateurRHSave;
import fr.fenritix.referentiel.dto.salarie.UtilisateurSISave;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T013Population;
import fr.fenritix.referentiel.repository.AgenceRepository;
import fr.fenritix.referentiel.repository.ParametresRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;
import fr.fenritix.referentiel.repository.PopulationRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.runners.MockitoJUnitRunner;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.Mockito.when;

@RunWith(MockitoJUnitRunner.class)
public class SalarieMapperImplTest {

    @Mock
    private PersonneRepository personneRepository;
    @Mock
    private ParametresRepository parametresRepository;
    @Mock
    private AgenceRepository agenceRepository;
    @Mock
    private PopulationRepository populationRepository;
    /**
     * Mockito puts the mocks into the mapper's autowired fields by type.
     */
    @InjectMocks
    private SalarieMapperImpl mapper;

    private final T000Parametre sexe = new T000Parametre();
    private final T000Parametre filiere = new T000Parametre();
    private final T000Parametre college = new T000Parametre();
    private final T000Parametre ad = new T000Parametre();
    private final T005Agence agence = new T005Agence();
    private final T013Population population = new T013Population();

    @Before
    public void codes() {
        // Each stub pairs a sub-table code with one code. Any other arguments get Mockito's
        // default null, which the mapper turns into a MappingException.
        when(parametresRepository.findByCodeSousTableAndCode("0206", "F")).thenReturn(sexe);
        when(parametresRepository.findByCodeSousTableAndCode("0006", "OUV")).thenReturn(filiere);
        when(parametresRepository.findByCodeSousTableAndCode("0001", "C2")).thenReturn(college);
        when(parametresRepository.findByCodeSousTableAndCode("0149", "LGINT")).thenReturn(ad);
        when(agenceRepository.findByCode("AG1")).thenReturn(agence);
        when(populationRepository.findByCodePopulation("P1")).thenReturn(population);
    }

    /**
     * Every coded field holds a value known to the stubs except sexe, which the caller chooses. A
     * null id keeps the person repository out of the call.
     */
    private static SalarieSave salarie(Long id, String codeSexe) {
        UtilisateurSISave si = new UtilisateurSISave();
        si.setNom("MARTIN");
        si.setTypeCompteAD("LGINT");
        UtilisateurRHSave rh = new UtilisateurRHSave();
        rh.setCodeRh("M001");
        rh.setCodePopulation("P1");
        rh.setCodeSexe(codeSexe);
        rh.setCodeFiliere("OUV");
        rh.setCodeCollege("C2");
        rh.setCodeEntite("AG1");
        SalarieSave save = new SalarieSave();
        save.setId(id);
        save.setSalarieSI(si);
        save.setSalarieRH(rh);
        return save;
    }

    @Test
    public void anUnknownCodeIsRejected() {
        // Trace: the null id gives a new person, LGINT resolves the AD type, and population,
        // filière and collège resolve before sexe. X is therefore the first code to fail, giving
        // the message Code inconnu pour TYPE_SEXE : X. This holds only if TypeParametre's
        // sub-table codes equal the stubbed ones; otherwise an earlier lookup fails with another
        // message.
        assertThatThrownBy(() -> mapper.to(salarie(null, "X")))
                .isInstanceOf(MappingException.class)
                .hasMessageContaining("TYPE_SEXE").hasMessageContaining("X");
    }
}
