/*
 * Drives the referentiel's REST controllers through MockMvc against rows loaded from a SQL script
 * before each test and removed by another script after it. Tests check JSON answers and downloaded
 * files, and use JdbcTemplate to check the rows the SAP import writes. Caches are emptied before
 * each test so answers cached by an earlier one cannot hide the fresh data. The helper mine keeps
 * only this data set's rows (codes starting with Q7, or ids 7000 to 7999), so other rows in the
 * database do not break exact-match assertions. One test starts an in-memory LDAP directory to
 * feed the mail-link lookup.
 */
package fr.fenritix.referentiel;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;

import fr.fenritix.referentiel.exception.ApplicationFailureException;
import fr.fenritix.stubs.ldap.LdapStub;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.cache.CacheManager;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Entities, companies, regions, parameters, applications, profiles and rights through the
 * controllers, on the rows of entites-droits-data.sql (committed, since some services read in a new
 * transaction, and removed after each test); then the rules they rest on.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Sql("/entites-droits-data.sql")
@Sql(scripts = "/entites-droits-clean.sql", executionPhase = Sql.ExecutionPhase.AFTER_TEST_METHOD)
public class EntitesDroitsJobsTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private CacheManager cacheManager;
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * Taken from the ldap.port property, so the stub directory listens on the same port the
     * application's LDAP settings use.
     */
    @Value("${ldap.port}")
    private int ldapPort;

    @Before
    public void clearCaches() {
        // Without this, a list cached by an earlier test or by a read earlier in the same test
        // could be served instead of rows the current test's SQL loaded.
        cacheManager.getCacheNames().forEach(name -> cacheManager.getCache(name).clear());
    }

    /**
     * Performs the request and fails the test unless the status is 200, returning the actions so
     * more expectations can be chained.
     */
    private ResultActions ok(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request).andExpect(status().isOk());
    }

    private static MockHttpServletRequestBuilder postJson(String url, String json) {
        // Sets the JSON content type so the controllers parse the body as JSON.
        return post(url).contentType(MediaType.APPLICATION_JSON_UTF8).content(json);
    }

    /** The values at path of this test's rows (codes Q7..., ids 7000-7999) in the answer. */
    private <T> List<T> mine(MockHttpServletRequestBuilder request, String path) throws Exception {
        // The filter keeps elements whose code matches the regex Q7.* or whose id lies in [7000,
        // 8000). For example, with path "code", the answer [{id:7201,code:"Q71"},{id:12,code:"X"}]
        // yields ["Q71"].
        return JsonPath.read(ok(request).andReturn().getResponse().getContentAsString(),
                "$[?(@.code =~ /Q7.*/ || (@.id >= 7000 && @.id < 8000))]." + path);
    }

    private static Integer[] ids(String csv) {
        // Turns "7801,7802" into {7801, 7802}. Values are not trimmed, so a space after a comma
        // would make Integer.valueOf throw.
        return Arrays.stream(csv.split(",")).map(Integer::valueOf).toArray(Integer[]::new);
    }

    @Test
    public void parametres() throws Exception {
        // The search string joins two field criteria with ';', and only parameter 7007 satisfies
        // both.
        ok(get("/parametres").param("search", "\"codeSousTable\":\"0055\";\"libelleComplementaire3\":\"7910\""))
                .andExpect(jsonPath("$.totalElements").value(1)).andExpect(jsonPath("$.content[0].id").value(7007));
        assertThat(this.<Integer>mine(get("/parametres/TYPE_ENTITE"), "id")).containsExactly(7001);
        ok(get("/parametres/TYPE_ENTITE/7001")).andExpect(jsonPath("$.code").value("DRS"));
        ok(get("/parametres/TYPE_ACTEUR/code/Q7L")).andExpect(jsonPath("$.id").value(7008));
        // Of the two posted ids, only 7007 belongs to TYPE_ACTEUR. Because value() unwraps a
        // one-element list, the answer must hold exactly that row.
        ok(post("/parametres/TYPE_ACTEUR").param("ids", "7007", "7001")).andExpect(jsonPath("$[*].id").value(7007));
    }

    @Test
    public void readEntites() throws Exception {
        // One read checks the region, the first company and the count of two rates attached to
        // entity Q71.
        ok(get("/entites/7201")).andExpect(jsonPath("$.code").value("Q71")).andExpect(jsonPath("$.region.code").value("Q7R1"))
                .andExpect(jsonPath("$.societes[0].code").value("Q7S1")).andExpect(jsonPath("$.tauxMajoFraisEntite.length()").value(2));
        ok(get("/entites/entite/Q72")).andExpect(jsonPath("$.id").value(7202));
        ok(get("/entites/AGENCE/7203")).andExpect(jsonPath("$.code").value("Q73"));
        // containsExactly also checks order: the entities come back in the order their ids were
        // posted.
        assertThat(this.<String>mine(postJson("/entites", "[7201,7204]"), "code")).containsExactly("Q71", "Q74");
        assertThat(this.<String>mine(get("/entites/AGENCE").param("typeFiltre", "ANNUAIRE"), "code")).containsExactlyInAnyOrder("Q71", "Q72", "Q74");
    }

    @Test
    public void eachTypeFiltre() throws Exception {
        // Each case gives filter, active flag and expected codes; the label built from filter and
        // flag names the failing case.
        String[][] cases = {{"ALL", "true", "Q71,Q72,Q73,Q74"}, {"ANNUAIRE", "true", "Q71,Q72,Q74"},
                // only entities with persons, and each entity once whatever its number of open rates
                {"TROMBINOSCOPE", "true", "Q71"}, {"PRISME", "true", "Q71"},
                {"NONE", "true", "Q71,Q72,Q73"}, {"OTHER", "false", "Q74"}};
        for (String[] c : cases) {
            assertThat(this.<String>mine(get("/entites").param("typeFiltre", c[0]).param("active", c[1])
                    .param("typeEntite", "DIR_REGION__SOUS_ENSEMBLE"), "code")).as(c[0] + c[1]).containsExactlyInAnyOrder(c[2].split(","));
        }
    }

    @Test
    public void carteBtpZipAndCsv() throws Exception {
        // The file name in Content-Disposition is the entity code followed by .zip.
        byte[] zip = ok(get("/entites/Q71/cartebtp").param("typeFichier", "ZIP"))
                .andExpect(header().string("Content-Disposition", "attachment; filename=Q71.zip")).andReturn().getResponse().getContentAsByteArray();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // The archive must hold exactly one entry, the photo named after person 7501.
            assertThat(in.getNextEntry().getName()).isEqualTo("7501.jpg");
            assertThat(in.getNextEntry()).isNull();
        }
        String csv = ok(get("/entites/Q71/cartebtp").param("typeFichier", "CSV")).andReturn().getResponse().getContentAsString();
        String[] lines = csv.split("\n");
        // Two lines: a first line plus the single person of Q71.
        assertThat(lines).hasSize(2);
        // Fields are separated by ';', dates are written dd/MM/yyyy, and the last field is the
        // photo file name.
        assertThat(lines[1]).startsWith("DURAND;").contains(";04/05/1980;").endsWith(";7501.jpg");
        ok(get("/personnes/7501/cartebtp").param("typeFichier", "CSV")).andExpect(content().string(containsString("Lyon;FR;CDI;01/03/2015;")));
    }

    @Test
    public void carteBtpOfAnEntiteIsAZipByDefault() throws Exception {
        // With no typeFichier parameter, the entity download still comes back as a ZIP.
        ok(get("/entites/Q71/cartebtp")).andExpect(header().string("Content-Disposition", "attachment; filename=Q71.zip"));
    }

    @Test
    public void carteBtpOfAnUnknownPersonFails() throws Exception {
        // An id with no person behind it gives a 500 here, not a 404.
        mvc.perform(get("/personnes/7999/cartebtp").param("typeFichier", "ZIP")).andExpect(status().isInternalServerError());
    }

    @Test
    public void sapImportChecksEachLineThenCreatesOrUpdates() throws Exception {
        // The last %s appends optional fields, with their leading comma, or nothing.
        String line = "{\"codeSociete\":\"%s\",\"codeCentreProfit\":\"%s\",\"nomCentreProfit\":\"%s\",\"typeCentreProfit\":\"%s\",\"bloqueCentreProfit\":\"%s\"%s}";
        // Nine lines: one creation, one update, then seven lines each breaking a single rule
        // (empty code, two-character code, empty name, empty company, unknown type, unknown
        // company, company not linked to the entity).
        String body = "[" + String.join(",",
                String.format(line, "Q7S1", "Q75", "Agence Neuve", "DRS", "0", ",\"dateHeureCreation\":\"05/03/2021 14:30\",\"villeCentreProfit\":\"Lille\""),
                String.format(line, "Q7S1", "Q72", "Agence Renommée", "DRS", "1", ",\"dateHeureModification\":\"06/03/2021 10:00\""),
                String.format(line, "Q7S1", "", "Sans code", "DRS", "0", ""),
                String.format(line, "Q7S1", "Q7", "Court", "DRS", "0", ""),
                String.format(line, "Q7S1", "Q76", "", "DRS", "0", ""),
                String.format(line, "", "Q76", "Sans société", "DRS", "0", ""),
                String.format(line, "Q7S1", "Q76", "Type inconnu", "Q7?", "0", ""),
                String.format(line, "Q7S9", "Q76", "Société inconnue", "DRS", "0", ""),
                String.format(line, "Q7S2", "Q71", "Sans lien", "DRS", "0", "")) + "]";
        // contains() requires exactly these messages in this order, one per input line. A rejected
        // line therefore does not stop the following ones, and the overall status stays OK.
        ok(postJson("/entites/creerupdate", body)).andExpect(jsonPath("$.status").value("OK")).andExpect(jsonPath("$.erreurs").value(contains(
                "INFO#AJOUT Q75 Agence Neuve", "INFO#UDPATE Q72 Agence Renommée", "ERROR# Entité sans code",
                "ERROR# Entité avec un code incorrect (3 caractères)", "ERROR# Entité sans libellé", "ERROR# Entité sans société",
                "ERROR#Q76 Aucun paramètre ne correspond aux codes [sousTable='0002', code='Q7?'",
                "ERROR# La société n'existe pas dans le référentiel Q7S9", "ERROR# Entité sans lien avec la table société")));

        // Joins the new agency to its company link row so both writes are checked in one query;
        // type 7001 is the DRS parameter.
        Map<String, Object> created = jdbc.queryForMap("select * from T005AG a join T004SOCAG l on l.NECAG_005_004 = a.NEC_005 where COD_005 = 'Q75'");
        assertThat(created).containsEntry("NOM_005", "Agence Neuve").containsEntry("DIGACTIF_005", true).containsEntry("NECPARTYPE_000_005", 7001L)
                .containsEntry("NECSOC_003_004", 7101L).containsEntry("VILL_005", "Lille");
        // The input 05/03/2021 14:30 (dd/MM/yyyy HH:mm) must be stored as 2021-03-05 14:30; only
        // the start of the timestamp text is compared.
        assertThat(created.get("DATCRE_005").toString()).startsWith("2021-03-05 14:30");
        Map<String, Object> updated = jdbc.queryForMap("select * from T005AG where COD_005 = 'Q72'");
        // bloqueCentreProfit "1" leaves the updated agency inactive, while "0" on the created line
        // gave DIGACTIF true.
        assertThat(updated).containsEntry("NOM_005", "Agence Renommée").containsEntry("DIGACTIF_005", false);
        assertThat(updated.get("DATMOD_005").toString()).startsWith("2021-03-06 10:00");
        // Neither rejected code, Q7 or Q76, produced a row.
        assertThat(jdbc.queryForObject("select count(*) from T005AG where COD_005 in ('Q7', 'Q76')", Long.class)).isZero();

        // a whole import that fails is reported KO
        ok(postJson("/entites/creerupdate", "[null]")).andExpect(jsonPath("$.status").value("KO"))
                .andExpect(jsonPath("$.erreurs[0]").value(containsString("FATAL#")));
    }

    @Test
    public void importStopsAtALineTheDatabaseRefuses() throws Exception {
        // A 300-character name passes the line checks, which report INFO#AJOUT, but the write
        // fails. The import then ends KO with a FATAL message.
        String nom = String.join("", Collections.nCopies(300, "N"));
        ok(postJson("/entites/creerupdate", "[{\"codeSociete\":\"Q7S1\",\"codeCentreProfit\":\"Q75\",\"nomCentreProfit\":\"" + nom
                + "\",\"typeCentreProfit\":\"DRS\",\"bloqueCentreProfit\":\"0\"}]")).andExpect(jsonPath("$.status").value("KO"))
                .andExpect(jsonPath("$.erreurs").value(contains(startsWith("INFO#AJOUT Q75"), startsWith("FATAL#"))));
    }

    @Test
    public void readEntitesAfterTheSapImportShowsWhatItWrote() throws Exception {
        assertThat(this.<String>mine(get("/entites").param("typeFiltre", "ALL"), "code")).doesNotContain("Q75");
        ok(postJson("/entites/creerupdate", "[{\"codeSociete\":\"Q7S1\",\"codeCentreProfit\":\"Q72\",\"nomCentreProfit\":\"Agence Renommée\",\"typeCentreProfit\":\"DRS\",\"bloqueCentreProfit\":\"0\"},"
                + "{\"codeSociete\":\"Q7S1\",\"codeCentreProfit\":\"Q75\",\"nomCentreProfit\":\"Agence Neuve\",\"typeCentreProfit\":\"DRS\",\"bloqueCentreProfit\":\"0\"}]"));
        // The name change made by the import is visible on the next read by code.
        ok(get("/entites/entite/Q72")).andExpect(jsonPath("$.nom").value("Agence Renommée"));
        assertThat(this.<String>mine(get("/entites").param("typeFiltre", "ALL"), "code")).contains("Q75");
    }

    @Test
    public void societes() throws Exception {
        // The plain list holds both companies, but the SOCIETE-typed list and the POST by ids keep
        // only Q7S1.
        assertThat(this.<String>mine(get("/societes"), "code")).containsExactlyInAnyOrder("Q7S1", "Q7S2");
        assertThat(this.<String>mine(get("/societes/SOCIETE"), "code")).containsExactly("Q7S1");
        assertThat(this.<String>mine(postJson("/societes/SOCIETE", "[7101,7102]"), "code")).containsExactly("Q7S1");
        ok(get("/societes/SOCIETE/7101")).andExpect(jsonPath("$.nom").value("Société Un"));
    }

    @Test
    public void regions() throws Exception {
        assertThat(this.<String>mine(get("/regions"), "code")).containsExactlyInAnyOrder("Q7R1", "Q7R2");
    }

    @Rule
    public OutputCapture output = new OutputCapture();

    @Test
    public void controllerCallsAreLogged() throws Exception {
        ok(get("/regions"));
        // The expected text, including the two spaces after INFO, must match the log layout
        // exactly.
        assertThat(output.toString()).contains("INFO  - null - /regions");
    }

    @Test
    public void applicationsFront() throws Exception {
        // The role and the entity codes are read from the first application returned for the
        // account Q7MARTIN.
        ok(get("/applications/REFERENTIEL").param("sAMAccountName", "Q7MARTIN")).andExpect(jsonPath("$[0].role.code").value("Q7R"))
                .andExpect(jsonPath("$[0].entites[*].code").value(containsInAnyOrder("Q71", "Q72", "Q73")));
        // Photo status is given per person: 7501 has a valid photo, 7502 none.
        ok(get("/applications/personnes/entites/7201")).andExpect(jsonPath("$[?(@.id == 7501)].photoCarteBTP.statut").value("VALIDE"))
                .andExpect(jsonPath("$[?(@.id == 7502)].photoCarteBTP.statut").value("SANS_PHOTO"));
        // The posted entity ids give one group per entity; the second group, for 7203, starts with
        // person 7503.
        ok(postJson("/applications/personnes/entites", "[7201,7203]")).andExpect(jsonPath("$[1].personnes[0].id").value(7503));
        assertThat(JsonPath.<List<String>>read(ok(get("/applications/liens/APPLICATIONS").header("samAccountName", "Q7MARTIN"))
                .andReturn().getResponse().getContentAsString(), "$[*].libelle")).contains("Appli Q7", "Référentiel Q7", "Wiki Q7");
        ok(get("/applications").param("applicationId", "7910")).andExpect(jsonPath("$[0].profils[?(@.code == 'USER')].personnes[0].id").value(7502))
                .andExpect(jsonPath("$[0].roleApplicationsEntites.length()").value(4));
        ok(postJson("/applications/applicationProfileUtilisateur", "{\"idPersonne\":7503,\"idApplication\":7910,\"codeProfil\":\"USER\"}"));
        // The assignment is checked in the T918 table, not only through the HTTP answer. The next
        // call fails inside the controller, and MockMvc rethrows that exception instead of
        // returning an error status, so its root cause is checked.
        assertThat(jdbc.queryForObject("select CODPROFIL_916_918 from T918PROFILAPPLIUTIL where NECPERS_011_918 = 7503", String.class)).isEqualTo("USER");
        // initials are required by this application and Q7MARTIN has none
        assertThatThrownBy(() -> mvc.perform(postJson("/applications/applicationProfileUtilisateur",
                "{\"idPersonne\":7502,\"idApplication\":7910,\"codeProfil\":\"ADMIN\"}"))).hasRootCauseInstanceOf(ApplicationFailureException.class);
    }

    @Test
    public void boiteMailFollowsTheAdAccount() throws Exception {
        // the test settings point the LdapRepository at this port; its connections are opened on demand
        InMemoryDirectoryServer ad = LdapStub.start(ldapPort);
        try {
            // Both accounts are created in the directory; only Q7MARTIN carries
            // extensionAttribute2, and that is what selects a different mail link.
            for (String login : new String[] {"Q7MARTIN", "Q7DURAND"}) {
                Entry user = new Entry("CN=" + login + ",OU=Collaborateurs,OU=Utilisateurs," + LdapStub.BASE_DN);
                user.addAttribute("objectClass", "top", "person", "organizationalPerson", "user");
                user.addAttribute("sAMAccountName", login);
                if (login.equals("Q7MARTIN")) {
                    user.addAttribute("extensionAttribute2", "_LEGACY_MIB");
                }
                ad.add(LdapStub.withAdAttributes(user));
            }
            // The account with the attribute gets the webmail link; the one without it gets the
            // Google mail link and the Messages label.
            ok(get("/applications/liens/BOITE_MAIL").header("samAccountName", "Q7MARTIN")).andExpect(jsonPath("$[0].link").value("http://webmail.company.example:85/"));
            ok(get("/applications/liens/BOITE_MAIL").header("samAccountName", "Q7DURAND"))
                    .andExpect(jsonPath("$[0].link").value("https://mail.google.com/a/company.example")).andExpect(jsonPath("$[0].libelle").value("Messages"));
        } finally {
            // shutDown(true) also closes open client connections, freeing the port for later
            // tests.
            ad.shutDown(true);
        }
    }

    @Test
    public void profilsApplication() throws Exception {
        // The profile with code USER on application 7910 has id 7921.
        ok(get("/profilParApplication/code/USER/appli/7910")).andExpect(jsonPath("$.id").value(7921));
        // Filtering by application and profile code leaves one row, person 7502, whose delegate
        // name DURAND is read along with it.
        ok(postJson("/profilParApplication/list", "{\"applicationId\":7910,\"profilCode\":\"USER\"}")).andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].idPersonne").value(7502)).andExpect(jsonPath("$[0].nomPersonneDelegue").value("DURAND"));
        ok(get("/profilParApplication/personne/7502/appli/7911/access")).andExpect(jsonPath("$[*].codeProfil").value("USER"));
    }

    @Test
    public void droitsParApplicationFiltres() throws Exception {
        String[][] cases = {{"{}", "7801,7802,7803,7804"},
                // a user sees only the rights of the applications he is actor of
                {"{\"utilisateurId\":7501}", "7801,7802"}, {"{\"applicationId\":7911,\"regionId\":7401}", "7803"},
                {"{\"personneId\":7502,\"societeId\":7101}", "7802"}, {"{\"typeActeurId\":7008,\"entiteId\":7203}", "7804"}};
        for (String[] c : cases) {
            // Each case is a JSON filter and the right ids it should return; the empty object
            // filters nothing and returns all four rights.
            assertThat(this.<Integer>mine(postJson("/droitsUtilisateursParApplication/list", c[0]), "id")).as(c[0])
                    .containsExactlyInAnyOrder(ids(c[1]));
        }
    }

    @Test
    public void rolesTransversesFiltres() throws Exception {
        String[][] cases = {{"{}", "7851,7852,7853"},
                // a user sees only the roles of the applications he is tied to
                {"{\"utilisateurId\":7501}", "7851,7853"}, {"{\"applicationId\":7912}", "7852"},
                {"{\"personneId\":7503,\"roleId\":7009}", "7853"}, {"{\"entiteId\":7201}", "7851,7853"}};
        for (String[] c : cases) {
            // Same layout: filter and expected role ids. Filtering by entity 7201 returns two of
            // the three roles.
            assertThat(this.<Integer>mine(postJson("/roleTransverse/list", c[0]), "id")).as(c[0])
                    .containsExactlyInAnyOrder(ids(c[1]));
        }
    }
}
