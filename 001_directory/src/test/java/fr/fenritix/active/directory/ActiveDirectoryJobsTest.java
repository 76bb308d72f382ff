/*
 * Runs each AD job end to end through MockMvc, then checks the result in the in-memory LDAP
 * directory, in the login changes recorded by the intranet stub, or in the H2 tables. The static
 * block starts both servers before the Spring context exists and publishes their ports as system
 * properties, so the application connects to them. H2 runs in SQL Server mode and loads
 * sqlserver-stub.sql, then ad-stub-data.sql. The LDAP server is static and nothing here resets it,
 * so entries written by one test remain for the tests after it.
 */
package fr.fenritix.active.directory;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import fr.fenritix.active.directory.helper.NommageCompte;
import fr.fenritix.stubs.intranet.IntranetStub;
import fr.fenritix.stubs.ldap.LdapStub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.util.NestedServletException;

/**
 * Each AD job through the controllers, against the LDAP and intranet stand-ins started in this JVM and the
 * rows of ad-stub-data.sql; then the rules the jobs rest on.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@TestPropertySource(properties = {
        "spring.datasource.url=jdbc:h2:mem:ad;MODE=MSSQLServer;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:sqlserver-stub.sql'",
        "spring.datasource.data=classpath:ad-stub-data.sql",
        "ldap.trust-store=classpath:" + LdapStub.KEYSTORE, "ldap.trust-store-password=" + LdapStub.KEYSTORE_PASSWORD})
public class ActiveDirectoryJobsTest {

    // Base DN for every user, group and Sorties DN built below.
    private static final String ROOT = "DC=CORP-EXEMPLE,DC=EXAMPLE";
    private static final InMemoryDirectoryServer LDAP;
    private static final IntranetStub INTRANET;

    static {
        try {
            // Port 0 lets the system choose a free port, and getListenPort reads it back
            // afterwards. The intranet stub is started the same way.
            LDAP = LdapStub.start(0);
            INTRANET = IntranetStub.start(0);
        } catch (Exception e) {
            // A startup failure makes the class fail to load, so no test in it runs.
            throw new IllegalStateException(e);
        }
        // These properties must be set before the Spring context resolves ldap.port and
        // intranet.api.url, or the application would target other hosts.
        System.setProperty("ldap.port", String.valueOf(LDAP.getListenPort()));
        System.setProperty("intranet.api.url", "http://127.0.0.1:" + INTRANET.getPort() + "/");
    }

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private NommageCompte nommageCompte;

    // Asserts HTTP 200 and returns the actions so further expectations can be chained.
    private ResultActions ok(ResultActions result) throws Exception {
        return result.andExpect(status().isOk());
    }

    // Runs the synchronisation job, for example sync("personne", "JDUPONT") is GET
    // /ad/synchronize/personne/JDUPONT, and requires the returned Status code to be 0 (success).
    private ResultActions sync(String kind, String sam) throws Exception {
        return ok(mvc.perform(get("/ad/synchronize/" + kind + "/" + sam))).andExpect(jsonPath("$.code").value(0));
    }

    // Example: user("DURAND Luc", "Compagnons") gives CN=DURAND
    // Luc,OU=Compagnons,OU=Utilisateurs,DC=CORP-EXEMPLE,DC=EXAMPLE.
    private static String user(String cn, String ou) {
        return "CN=" + cn + ",OU=" + ou + ",OU=Utilisateurs," + ROOT;
    }

    // The group entry must already exist under OU=Groupes; getEntry returns null for an absent
    // entry, and the call on it then throws.
    private static boolean isMember(String group, String dn) throws Exception {
        return LDAP.getEntry("CN=" + group + ",OU=Groupes," + ROOT).hasAttributeValue("member", dn);
    }

    // The attributes are name/value pairs, for example "sAMAccountName", "LEGKNOWN". An odd count
    // throws an index error when the last value is read.
    private static void addUser(String dn, String... attributes) throws Exception {
        Entry entry = new Entry(dn);
        entry.addAttribute("objectClass", "top", "person", "organizationalPerson", "user");
        for (int i = 0; i < attributes.length; i += 2) {
            entry.addAttribute(attributes[i], attributes[i + 1]);
        }
        LDAP.add(LdapStub.withAdAttributes(entry));
    }

    @Test
    public void resetPasswordMovesAnInitialisedCompagnonToAutorisation() throws Exception {
        // The first sync puts the new account into the Initialisation group, and that is the state
        // the reset has to move it out of.
        sync("personne", "LDURAND");
        String dn = user("DURAND Luc", "Compagnons");
        assertThat(isMember("GU-F5_Compagnons-Initialisation", dn)).isTrue();

        // The password travels as Base64 of its UTF-8 bytes; the accented letter checks that
        // non-ASCII characters survive the decoding.
        ok(mvc.perform(post("/ad/resetPassword").header("samAccountName", "LDURAND").contentType(MediaType.APPLICATION_JSON)
                .content("{\"base64Passwd\":\"" + Base64.getEncoder().encodeToString("S3crét!".getBytes(StandardCharsets.UTF_8)) + "\"}")))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.status").value(true));

        // The stored unicodePwd is the password in double quotes, encoded in UTF-16LE, which is
        // the form AD expects for this attribute.
        assertThat(LDAP.getEntry(dn).getAttributeValueBytes("unicodePwd")).isEqualTo("\"S3crét!\"".getBytes(StandardCharsets.UTF_16LE));
        assertThat(isMember("GU-F5_Compagnons-Initialisation", dn)).isFalse();
        assertThat(isMember("GU-F5_Compagnons-Autorisation", dn)).isTrue();
    }

    @Test
    public void proposesTheNextFreeHomonymLogin() throws Exception {
        // JDUPONT already belongs to Jean Dupont in the data, so the next free homonym login is
        // J2DUPONT, and the mail prefix follows it as J2.DUPONT.
        String body = ok(mvc.perform(post("/ad/retrieve/personnes/samaccountname").contentType(MediaType.APPLICATION_JSON)
                .content("{\"nom\":\"Dupont\",\"prenom\":\"Julie\"}")))
                .andExpect(jsonPath("$.samAccountName").value("J2DUPONT"))
                .andExpect(jsonPath("$.mailPrefix").value("J2.DUPONT"))
                .andReturn().getResponse().getContentAsString();
        // The proposed password is returned in Base64; it must be 8 characters long and must not
        // consist of digits only.
        String password = new String(Base64.getDecoder().decode(JsonPath.<String>read(body, "$.base64Password")));
        assertThat(password).hasSize(8).doesNotMatch("[0-9]*");
    }

    // No handler turns the failure into a response, so the controller's exception reaches MockMvc
    // wrapped in NestedServletException.
    @Test(expected = NestedServletException.class)
    public void failsWhereNoLoginCanBeMade() throws Exception {
        mvc.perform(post("/ad/retrieve/personnes/samaccountname").contentType(MediaType.APPLICATION_JSON)
                .content("{\"nom\":\"O\",\"prenom\":\"Minji\"}"));
    }

    @Test
    public void proposesAGroupLoginOfLettersDigitsAndUnderscores() throws Exception {
        // Group 9203 of the data gets a login made only of capital letters, digits and
        // underscores.
        ok(mvc.perform(get("/ad/groups/9203/generateLogin"))).andExpect(jsonPath("$.loginAD").value("RD_EQUIPE_LYON"));
    }

    @Test
    public void legacyRules() throws Exception {
        addUser("CN=Known,CN=Users," + ROOT, "sAMAccountName", "LEGKNOWN", "extensionAttribute2", "interne");
        addUser("CN=Unknown,CN=Users," + ROOT, "sAMAccountName", "LEGUNKNOWN", "extensionAttribute2", "ANCIEN");
        addUser("CN=Without,CN=Users," + ROOT, "sAMAccountName", "LEGWITHOUT");

        // Each pair holds an account and its expected legacy flag: the value "interne" counts as
        // known, while "ANCIEN", a missing extensionAttribute2 and a missing account give true,
        // true and false.
        for (String[] c : new String[][]{{"LEGKNOWN", "false"}, {"LEGUNKNOWN", "true"}, {"LEGWITHOUT", "true"}, {"NOBODY", "false"}}) {
            ok(mvc.perform(get("/ad/legacy/" + c[0]))).andExpect(jsonPath("$.legacy").value(Boolean.valueOf(c[1])));
        }
    }

    @Test
    public void createsThenUpdatesAPersonAndTellsTheIntranet() throws Exception {
        // Creation fills employeeNumber, the type attribute, the primary SMTP address and the
        // default group, and tells the intranet about the new login with previousLogin "".
        sync("personne", "JDUPONT");
        String dn = user("DUPONT Jean", "Collaborateurs");
        Entry entry = LDAP.getEntry(dn);
        assertThat(entry.getAttributeValue("employeeNumber")).isEqualTo("9101");
        assertThat(entry.getAttributeValue("extensionAttribute2")).isEqualTo("INTERNE");
        assertThat(entry.getAttributeValues("proxyAddresses")).contains("SMTP:jean.dupont@corp.example");
        assertThat(isMember("GU-MozyUtilisateurs", dn)).isTrue();
        assertThat(INTRANET.getLoginChanges()).contains("{\"id\":\"9101\",\"login\":\"JDUPONT\",\"previousLogin\":\"\"}");

        // The phone number is changed directly in AD so that the second sync has to write the
        // referentiel value 0102030405 back over it.
        LDAP.modify(dn, new Modification(ModificationType.REPLACE, "telephoneNumber", "0999"));
        sync("personne", "JDUPONT");
        assertThat(LDAP.getEntry(dn).getAttributeValue("telephoneNumber")).isEqualTo("0102030405");
    }

    @Test
    public void movesAnExitedPersonToSorties() throws Exception {
        // Person 9103 already has an account under Collaborateurs, and the data marks this person
        // as exited.
        addUser(user("MARTIN Paul", "Collaborateurs"), "employeeNumber", "9103", "sAMAccountName", "PMARTIN");

        sync("personne", "PMARTIN");

        // The move keeps the OU path of the entry and re-roots it under OU=Sorties.
        Entry moved = LDAP.getEntry("CN=MARTIN Paul,OU=Collaborateurs,OU=Utilisateurs,OU=Sorties," + ROOT);
        assertThat(moved.getAttributeValue("extensionAttribute2")).isEqualTo("SORTIE");
        // The distinguishedName attribute must follow the rename; a stale value would no longer
        // match the entry's DN.
        assertThat(moved.getAttributeValue("distinguishedName")).isEqualTo(moved.getDN());
        // The job also records the deactivation date on the person's row.
        assertThat(jdbc.queryForObject("SELECT DATDESACTIVAD_011 FROM T011PERS WHERE NEC_011 = 9103", String.class)).startsWith("2020-01-31");
    }

    @Test
    public void deletesAPersonWhereAdHasIt() throws Exception {
        sync("personne", "MPETIT");
        String dn = user("PETIT Marc", "Collaborateurs");
        // The delete job reads the person's AD type from this column, so it is changed here, after
        // the account is created and before the call.
        jdbc.update("UPDATE T011PERS SET NECPARTYPEAD_000_011 = 9003 WHERE NEC_011 = 9106");

        ok(mvc.perform(delete("/ad/delete/personne/MPETIT"))).andExpect(jsonPath("$.code").value(0));

        assertThat(LDAP.getEntry(dn)).isNull();
    }

    @Test
    public void synchronisesAGroupAndItsMembers() throws Exception {
        sync("personne", "ABERNARD");
        String member = user("BERNARD Anne", "Externes");
        String group = "CN=EQUIPE_LYON,OU=Applications,OU=Groupes," + ROOT;

        sync("group", "EQUIPE_LYON");
        // Exactly one member, the account synced just above; gidNumber takes the group's
        // identifier 9201 from T025GROUPEAD.
        assertThat(LDAP.getEntry(group).getAttributeValues("member")).containsExactly(member);
        assertThat(LDAP.getEntry(group).getAttributeValue("gidNumber")).isEqualTo("9201");
        // A successful group sync stamps DATSYNCHRO_025 on the group's row.
        assertThat(jdbc.queryForObject("SELECT DATSYNCHRO_025 FROM T025GROUPEAD WHERE NEC_021_025 = 9201", Object.class)).isNotNull();

        // diff on an existing group: a stray member leaves, the display name is rewritten
        LDAP.modify(group, new Modification(ModificationType.ADD, "member", "CN=Stray," + ROOT),
                new Modification(ModificationType.REPLACE, "displayName", "old"));
        sync("group", "EQUIPE_LYON");
        assertThat(LDAP.getEntry(group).getAttributeValues("member")).containsExactly(member);
        assertThat(LDAP.getEntry(group).getAttributeValue("displayName")).isEqualTo("Equipe Lyon");
    }

    @Test
    public void reportsAGroupAlreadyUpToDateAsSynchronised() throws Exception {
        // Running the sync again on a group that is already up to date must still return code 0
        // each time, not an error.
        for (int i = 0; i < 3; i++) {
            sync("group", "PROJET_NORD");
        }
    }

    @Test
    public void deletesAGroup() throws Exception {
        sync("group", "PROJET_NORD");
        ok(mvc.perform(delete("/ad/groups/PROJET_NORD"))).andExpect(jsonPath("$.code").value(0));
        assertThat(LDAP.getEntry("CN=PROJET_NORD,OU=Applications,OU=Groupes," + ROOT)).isNull();
    }

    @Test
    public void previewsAGroup() throws Exception {
        // Attribute names come back as lower-case keys, each holding an array of values.
        ok(mvc.perform(get("/ad/groups/EQUIPE_LYON")))
                .andExpect(jsonPath("$.samAccountName").value("EQUIPE_LYON"))
                .andExpect(jsonPath("$.attributes.displayname[0]").value("Equipe Lyon"));
    }

    @Test
    public void previewsAPerson() throws Exception {
        // The UPN is the login followed by @CORP.EXAMPLE.
        ok(mvc.perform(get("/ad/personne/JDUPONT")))
                .andExpect(jsonPath("$.dn").value(user("DUPONT Jean", "Collaborateurs")))
                .andExpect(jsonPath("$.userPrincipalName").value("JDUPONT@CORP.EXAMPLE"));
    }

    @Test
    public void chantierEndsOnTheStatusOfItsMapping() throws Exception {
        // Code 666 is the application-error code of Status; the job stops without creating the
        // generic account.
        ok(mvc.perform(get("/ad/synchronize/chantier/123456"))).andExpect(jsonPath("$.code").value(666));
        assertThat(LDAP.getEntry("CN=Chantier - PONT NEUF,OU=Generiques,OU=Utilisateurs," + ROOT)).isNull();
    }

    @Test
    public void loginsWithParticles() {
        // Examples: "Andrade Silva" gives MANDRADESILVA, "Dupont du Plessis" keeps a hyphen and
        // drops "du", and "de Gaulle" keeps "de" joined to the name.
        String[][] cases = {{"Andrade Silva", "Maria", "MANDRADESILVA"}, {"Dupont du Plessis", "Anne", "ADUPONT-PLESSIS"},
                {"de Gaulle", "Charles", "CDEGAULLE"}};
        for (String[] c : cases) {
            assertThat(nommageCompte.genereLoginBeforeInsertion(null, c[0], c[1]).getSamAccountName()).as(c[0]).isEqualTo(c[2]);
        }
    }

    @Test
    public void loginsOfConcurrentCallsStayApart() throws Exception {
        // Two threads run 100 interleaved calls. Dupont calls sit at even indexes and Lefebvre
        // calls at odd ones, because the two kinds are submitted alternately.
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<String>> logins = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            logins.add(pool.submit(() -> nommageCompte.genereLoginBeforeInsertion(null, "Dupont", "Julie").getSamAccountName()));
            logins.add(pool.submit(() -> nommageCompte.genereLoginBeforeInsertion(null, "Lefebvre", "Paul").getSamAccountName()));
        }
        for (int i = 0; i < logins.size(); i++) {
            // Every Dupont call must get J2DUPONT and every Lefebvre call PLEFEBVRE, so concurrent
            // proposals never take each other's name or counter.
            assertThat(logins.get(i).get()).isEqualTo(i % 2 == 0 ? "J2DUPONT" : "PLEFEBVRE");
        }
        pool.shutdown();
    }
}
