/*
 * Integration tests that drive the group, membership, automatic-group and person endpoints through
 * MockMvc against the real Spring context, inside one transaction per test that is rolled back
 * afterwards. Each test builds its fixtures two ways: entities are persisted straight through the
 * EntityManager, and groups and memberships are posted through the endpoints themselves. Every
 * request goes through call, which flushes and clears the persistence context first so the
 * controllers see the test's rows as committed-looking data. Failing requests are read through
 * error, which returns the root cause's message so tests can match the French validation texts.
 */
package fr.fenritix.referentiel;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;

import fr.fenritix.referentiel.constante.GoogleEventStatus;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.T000Filiere;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T000RoleTransverse;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T020PersonneRole;
import fr.fenritix.referentiel.entity.T026GoogleEventBasic;
import fr.fenritix.referentiel.entity.T911Application;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.FlushModeType;
import javax.persistence.PersistenceContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.util.NestedServletException;

/**
 * The group endpoints through the controllers, then the rules they rest on: name
 * uniqueness, membership duplicates and cycles, eligibility of automatic group sources.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
public class GroupJobsTest {

    /**
     * Sends requests through the full servlet stack without a server; responses are checked
     * through jsonPath and content matchers.
     */
    @Autowired
    private MockMvc mvc;
    /**
     * Serializes the request bodies built by body, so they use the application's own Jackson
     * settings.
     */
    @Autowired
    private ObjectMapper objectMapper;
    /**
     * Shares the test's transaction with the services, so rows persisted here are visible to them
     * once flushed.
     */
    @PersistenceContext
    private EntityManager em;

    /**
     * Parameter row set as the AD reference of every person the personne helper creates.
     */
    private T000Parametre interne;
    /**
     * Id of the person every request body names as nec011Auteur; tests check it comes back as
     * createdBy or deletedBy.
     */
    private long auteur;

    @Before
    public void auteur() {
        // The services validate outside any transaction (their save is called from within), so
        // their queries flush nothing; the test's transaction must not flush before them either.
        em.setFlushMode(FlushModeType.COMMIT);
        // A persisted parameter coded INTERNE, created before any person because personne links
        // each one to it.
        interne = new T000Parametre();
        interne.setCode("INTERNE");
        interne.setLibelleComplementaire2("INTERNE");
        em.persist(interne);
        // The author is created before any test request, since body reads this field.
        auteur = personne("ADMIN", "admin@entreprise.example", "sadmin");
    }

    @Test
    public void searchesAndReadsGroups() throws Exception {
        // Two groups, but the name filter matches only one: the search is a substring match on
        // "Lyon".
        final long id = group("Equipe Lyon");
        group("Direction");
        // The search parameter is a JSON fragment of field and value; ids are cast to int because
        // the matcher compares with the numbers as parsed from JSON, which come back as Integer
        // for small values.
        call(get("/groups").param("search", "\"name\":\"Lyon\"")).andExpect(jsonPath("$.content[*].id").value(containsInAnyOrder((int) id)));
        call(get("/groups/" + id)).andExpect(jsonPath("$.name").value("Equipe Lyon")).andExpect(jsonPath("$.createdBy.id").value(auteur));
        call(get("/groups/" + id + "/exists")).andExpect(content().string("true"));
        // An id no group is expected to hold answers false rather than failing.
        call(get("/groups/0/exists")).andExpect(content().string("false"));
    }

    @Test
    public void updatesPatchesSoftDeletesRestoresAndDeletesAGroup() throws Exception {
        final long id = group("Equipe");
        // PUT replaces both name and description.
        call(send("PUT", "/groups/" + id, body("name", "Equipe 2", "description", "d2"))).andExpect(jsonPath("$.name").value("Equipe 2"));
        // A patch needs neither a name nor a description.
        call(send("PATCH", "/groups/" + id, body("description", "patch")))
                .andExpect(jsonPath("$.name").value("Equipe 2")).andExpect(jsonPath("$.description").value("patch"));
        // Soft delete stamps the author as deletedBy and keeps the row.
        call(send("PUT", "/groups/" + id + "/softDelete", body())).andExpect(jsonPath("$.deletedBy.id").value(auteur));
        // A second soft delete on a group already marked deleted is refused with a message.
        assertThat(error("PUT", "/groups/" + id + "/softDelete", body())).contains("déjà été identifié comme supprimé");
        // Restore clears deletedAt, so the field disappears from the JSON.
        call(send("PUT", "/groups/" + id + "/restore", body())).andExpect(jsonPath("$.deletedAt").doesNotExist());

        final long parent = group("Parent");
        // The group is made a member of another so the hard delete below can be seen to remove
        // that membership too.
        member(parent, id, "GROUPE");
        call(send("DELETE", "/groups/" + id, ""));
        call(get("/groups/" + id + "/exists")).andExpect(content().string("false"));
        // The parent has no member left once its only member group is deleted.
        call(get("/groups/" + parent + "/directMembers/count")).andExpect(content().string("0"));
    }

    @Test
    public void renewsSlugsAndEmptiesAutomaticGroups() throws Exception {
        // Inserted by native SQL with a fixed key, so the assertion below can expect that exact id
        // as the modifier recorded by the sync.
        em.createNativeQuery("INSERT INTO T011PERS (NEC_011, NOM_011, PREN_011, STATUTMAIL, SYNCCONTACT_011) VALUES (7878, 'BATCH', 'Sync', FALSE, FALSE)").executeUpdate();
        final long id = group("Equipe Lyon");
        // The slug is read before the sync so the renewed one can be compared with it.
        final String slug = JsonPath.read(call(get("/groups/" + id)).andReturn().getResponse().getContentAsString(), "$.slug");
        call(send("POST", "/groups/sync/slugs", ""));
        // The renewed slug keeps the name's lowercase hyphenated prefix but gains a new suffix,
        // and the sync records the native-inserted person as last modifier.
        call(get("/groups/" + id)).andExpect(jsonPath("$.slug", startsWith("equipe-lyon-"))).andExpect(jsonPath("$.slug", not(slug)))
                .andExpect(jsonPath("$.lastModifiedBy.id").value(7878));

        // Automatic group whose source is an application; a person is then added by hand so the
        // batch below has a member to drop.
        final long auto = automaticGroup("Auto", application(91L, "Messagerie"), "APPLICATION");
        member(auto, personne("MARTIN", "pierre.martin@entreprise.example", "pmartin"), "PERSONNE");
        // The batch answers with the ids of the automatic groups it emptied.
        call(send("POST", "/groups/sync/deleteGroupAutoMembers", "")).andExpect(jsonPath("$[*]").value(containsInAnyOrder((int) auto)));
        call(get("/groups/" + auto + "/directMembers/count")).andExpect(content().string("0"));
    }

    @Test
    public void setsTheGoogleKeysOfGroupsAndPersons() throws Exception {
        final long id = group("Equipe");
        // The group gets a diffusion part first; the googleKey endpoint writes into it, as the
        // groupDiff path of the answer shows.
        call(send("POST", "/groups/" + id + "/diffusion", body("email", "equipe@entreprise.example")));
        // Surrounding spaces are trimmed: " gk " is stored as "gk".
        call(send("PUT", "/groups/" + id + "/googleKey", body("googleKey", " gk "))).andExpect(jsonPath("$.groupDiff.googleGroupKey").value("gk"));
        // Bulk update: the first item names the real group, the second a group id that is expected
        // not to exist. The overall status is KO as soon as one item fails, yet the first item is
        // still applied and reported with its content.
        call(send("POST", "/groups/bulk/googleKey", "[" + body("googleKey", "gk2", "nec021Groupe", id) + "," + body("googleKey", "x", "nec021Groupe", 0) + "]"))
                .andExpect(jsonPath("$.status").value("KO")).andExpect(jsonPath("$.body[0].content.groupDiff.googleGroupKey").value("gk2"))
                .andExpect(jsonPath("$.body[1].status").value("KO"));

        final long personne = personne("MARTIN", "pierre.martin@entreprise.example", "pmartin");
        call(send("PUT", "/personnes/" + personne + "/googleKey", body("googleKey", "uk"))).andExpect(jsonPath("$.id").value(personne));
        // With its only item valid, the bulk call reports OK.
        call(send("POST", "/personnes/bulk/googleKey", "[" + body("googleKey", "uk2", "nec011Personne", personne) + "]")).andExpect(jsonPath("$.status").value("OK"));
        // Clearing the context makes find read the stored value instead of a cached entity.
        em.clear();
        assertThat(em.find(T011Personne.class, personne).getGoogleUserKey()).isEqualTo("uk2");
    }

    @Test
    public void generatesAGroupEmail() throws Exception {
        final long id = group("Équipe Île d'Azur");
        // The generated address folds accents, lowercases, turns spaces into hyphens and drops the
        // apostrophe: "Équipe Île d'Azur" gives "equipe-ile-dazur" before the domain.
        call(get("/groups/" + id + "/generateEmail")).andExpect(jsonPath("$.email").value("equipe-ile-dazur@entreprise.example"));
    }

    @Test
    public void managesTheAdPartOfAGroup() throws Exception {
        final long id = group("Equipe");
        // A member with an AD login, so the AD part can be created below.
        member(id, personne("MARTIN", "pierre.martin@entreprise.example", "pmartin"), "PERSONNE");
        // The AD login is trimmed before it is stored.
        call(send("POST", "/groups/" + id + "/ad", body("loginAD", " GG-EQUIPE "))).andExpect(jsonPath("$.login").value("GG-EQUIPE"));
        // Search by a fragment of the login finds the group.
        call(get("/groups/ad").param("search", "\"login\":\"EQUIPE\"")).andExpect(jsonPath("$.content[*].id").value(containsInAnyOrder((int) id)));
        call(get("/groups/" + id + "/ad")).andExpect(jsonPath("$.group.id").value(id));
        // A timestamp sent as text comes back as epoch milliseconds.
        call(send("PATCH", "/groups/" + id + "/ad", body("synchronizedAt", "2026-03-01T00:00:00.000+0000"))).andExpect(jsonPath("$.synchronizedAt").value(1772323200000L));
        // A PATCH without the field leaves synchronizedAt as it was.
        call(send("PATCH", "/groups/" + id + "/ad", body())).andExpect(jsonPath("$.synchronizedAt").value(1772323200000L));
        // A PUT without the field replaces it with nothing, so it is cleared.
        call(send("PUT", "/groups/" + id + "/ad", body())).andExpect(jsonPath("$.synchronizedAt").doesNotExist());

        final long autre = group("Autre");
        // An AD login is refused when another group already holds it.
        assertThat(error("POST", "/groups/" + autre + "/ad", body("loginAD", "GG-EQUIPE"))).contains("login AD est déjà assigné");
        // This member has a null login, which makes the next AD creation fail even with a free
        // login.
        member(autre, personne("DURAND", "paul.durand@entreprise.example", null), "PERSONNE");
        assertThat(error("POST", "/groups/" + autre + "/ad", body("loginAD", "GG-AUTRE"))).contains("membres doivent posséder un login AD");

        // Deleting the AD part leaves the group itself in place; only the part's exists check
        // turns false.
        call(send("DELETE", "/groups/" + id + "/ad", ""));
        call(get("/groups/" + id + "/ad/exists")).andExpect(content().string("false"));
    }

    @Test
    public void managesTheDiffusionPartOfAGroup() throws Exception {
        final long id = group("Equipe");
        // Without an explicit key, the Google group key starts out equal to the email.
        call(send("POST", "/groups/" + id + "/diffusion", body("email", "equipe@entreprise.example"))).andExpect(jsonPath("$.googleGroupKey").value("equipe@entreprise.example"));
        call(get("/groups/diffusion").param("search", "\"email\":\"equipe@\"")).andExpect(jsonPath("$.content[*].id").value(containsInAnyOrder((int) id)));
        // Patching the email moves the key along with it.
        call(send("PATCH", "/groups/" + id + "/diffusion", body("email", "lyon@entreprise.example"))).andExpect(jsonPath("$.googleGroupKey").value("lyon@entreprise.example"));
        // A PUT carrying an explicit key keeps that key instead of the email.
        call(send("PUT", "/groups/" + id + "/diffusion", body("email", "lyon@entreprise.example", "googleGroupKey", "k", "synchronizedAt", "2026-03-01T00:00:00.000+0000")))
                .andExpect(jsonPath("$.googleGroupKey").value("k"));
        call(get("/groups/" + id + "/diffusion")).andExpect(jsonPath("$.email").value("lyon@entreprise.example"));
        call(send("DELETE", "/groups/" + id + "/diffusion", ""));
        call(get("/groups/" + id + "/diffusion/exists")).andExpect(content().string("false"));
    }

    @Test
    public void createsAutomaticGroupsFromEligibleSources() throws Exception {
        final long application = application(91L, "Messagerie");
        // An agency, a filière and an application are created so that one source of each type can
        // be found as eligible.
        final T005Agence agence = T005Agence.builder().nom("Agence Lyon").build();
        em.persist(agence);
        final T000Filiere filiere = new T000Filiere();
        filiere.setCodeSousTable("0006");
        filiere.setLibelleCours("Travaux");
        em.persist(filiere);
        call(get("/automaticgroups/types")).andExpect(jsonPath("$").value(hasItems("ENTITE", "APPLICATION", "FILIERE")));
        // Eligible sources are filtered by a fragment of their name.
        call(get("/automaticgroups/sources/eligible/APPLICATION").param("name", "Mess")).andExpect(jsonPath("$[*].id").value(containsInAnyOrder((int) application)));
        call(get("/automaticgroups/sources/eligible/ENTITE").param("name", "Lyon")).andExpect(jsonPath("$[*].name").value(containsInAnyOrder("Agence Lyon")));
        call(get("/automaticgroups/sources/eligible/FILIERE").param("name", "Trav")).andExpect(jsonPath("$[*].name").value(containsInAnyOrder("Travaux")));

        // A group created from an eligible source, then read back with its source type and group
        // name.
        final long id = automaticGroup("Auto Msg", application, "APPLICATION");
        call(get("/automaticgroups/" + id)).andExpect(jsonPath("$.sourceType").value("APPLICATION")).andExpect(jsonPath("$.group.name").value("Auto Msg"));
        // Automatic groups can be searched by source id, written here as a string in the JSON
        // fragment.
        call(get("/automaticgroups").param("search", "\"sourceId\":\"" + application + "\"")).andExpect(jsonPath("$.content[*].id").value(containsInAnyOrder((int) id)));
        call(get("/automaticgroups/" + id + "/exists")).andExpect(content().string("true"));
        // A source already used by an automatic group cannot feed a second one.
        assertThat(error("POST", "/automaticgroups", body("name", "Auto 2", "description", "d", "sourceId", application, "sourceType", "APPLICATION")))
                .contains("déjà rattachée à un groupe automatique");
        // The agency and the filière are accepted as sources of their own types.
        automaticGroup("Auto Lyon", agence.getId(), "ENTITE");
        automaticGroup("Auto Trv", filiere.getId(), "FILIERE");
    }

    @Test
    public void managesMemberships() throws Exception {
        final long group = group("Equipe");
        final long personne = personne("MARTIN", "pierre.martin@entreprise.example", "pmartin");
        // Persons and groups are both offered as eligible members, found by name fragment.
        call(get("/groupmembers/entities/eligible/PERSONNE").param("name", "MARTIN")).andExpect(jsonPath("$[*].id").value(containsInAnyOrder((int) personne)));
        call(get("/groupmembers/entities/eligible/GROUPE").param("name", "Equipe")).andExpect(jsonPath("$[*].id").value(containsInAnyOrder((int) group)));
        call(get("/groupmembers/types")).andExpect(jsonPath("$").value(containsInAnyOrder("PERSONNE", "GROUPE")));
        // The membership roles are exactly these two.
        call(get("/groupmembers/roles")).andExpect(jsonPath("$").value(containsInAnyOrder("MEMBRE", "GESTIONNAIRE")));

        // A membership is created with the default MEMBRE role by the member helper.
        final long id = member(group, personne, "PERSONNE");
        call(get("/groupmembers/" + id)).andExpect(jsonPath("$.entity.id").value(personne)).andExpect(jsonPath("$.relatedGroup.id").value(group));
        call(get("/groupmembers").param("search", "\"relatedGroup\":\"" + group + "\"")).andExpect(jsonPath("$.content[*].id").value(containsInAnyOrder((int) id)));
        // Saving the membership itself is no duplicate.
        call(send("PUT", "/groupmembers/" + id, body("role", "GESTIONNAIRE"))).andExpect(jsonPath("$.role").value("GESTIONNAIRE"));
        // An empty PATCH keeps the role set by the PUT just before.
        call(send("PATCH", "/groupmembers/" + id, body())).andExpect(jsonPath("$.role").value("GESTIONNAIRE"));
        // Deleting the membership removes it entirely, not only its flag.
        call(send("DELETE", "/groupmembers/" + id, ""));
        call(get("/groupmembers/" + id + "/exists")).andExpect(content().string("false"));
    }

    @Test
    public void eglgBatchSwapsLeaversForActivePersonsAndWritesGoogleEvents() throws Exception {
        final long parti = personne("LEROY", "luc.leroy@entreprise.example", "lleroy");
        // Date(0) is the epoch, so this person's exit date lies in the past; the managed entity is
        // changed in place and written by the flush in call.
        em.find(T011Personne.class, parti).setDateSortieSi(new Date(0));
        final long actif = personne("MARTIN", "pierre.martin@entreprise.example", "pmartin");
        // The group is named EGLG and given the leaver as member and a diffusion email, so the
        // batch below has something to swap and an address to write into its events.
        final long eglg = group("EGLG");
        member(eglg, parti, "PERSONNE");
        call(send("POST", "/groups/" + eglg + "/diffusion", body("email", "eglg@entreprise.example")));

        // The batch answers OK with INFO lines naming each removed and added person by id, last
        // name and the first name set by personne.
        call(get("/groupmembers/" + eglg + "/majgroupeeglg")).andExpect(jsonPath("$.status").value("OK"))
                .andExpect(jsonPath("$.erreurs").value(hasItems("INFO#suppression membre : " + parti + " LEROY Jean", "INFO#ajout membre : " + actif + " MARTIN Jean")));
        // Afterwards the leaver is no longer a direct member and the active person is.
        call(get("/groups/" + eglg + "/hasDirectMember/PERSONNE/" + parti)).andExpect(content().string("false"));
        call(get("/groups/" + eglg + "/hasDirectMember/PERSONNE/" + actif)).andExpect(content().string("true"));
        // One Google event per change, carrying the person's id, the group's diffusion email as
        // extra body, status NT, no attempts yet and a label naming the batch and the action.
        assertThat(em.createQuery("select e from T026GoogleEventBasic e", T026GoogleEventBasic.class).getResultList())
                .extracting("type", "objectId", "extraBody", "status", "testsCount", "createdBy")
                .contains(tuple(GoogleEventType.SUPPRESSION_MEMBRE, parti, "eglg@entreprise.example",
                                GoogleEventStatus.NT, 0, "BATCH EGLG SUPPRESSION PERSONNE"),
                        tuple(GoogleEventType.AJOUT_MEMBRE, actif, "eglg@entreprise.example",
                                GoogleEventStatus.NT, 0, "BATCH EGLG AJOUT PERSONNE"));
    }

    @Test
    public void listsUsersMembersAndManagersOfAGroup() throws Exception {
        final long parent = group("Parent");
        final long child = group("Enfant");
        final long membre = personne("MARTIN", "pierre.martin@entreprise.example", "pmartin");
        final long gestionnaire = personne("DURAND", "paul.durand@entreprise.example", "pdurand");
        // Parent contains child as a group member; child holds one person as MEMBRE and, through
        // the POST below, another as GESTIONNAIRE.
        final long childMembership = member(parent, child, "GROUPE");
        final long membreMembership = member(child, membre, "PERSONNE");
        call(send("POST", "/groupmembers", body("groupId", child, "entityId", gestionnaire, "entityType", "PERSONNE", "role", "GESTIONNAIRE")));

        // Each row pairs a URL with its expected body. The hasUser and hasMember checks on the
        // parent are true only through the child, while the direct checks on the parent are false
        // or zero because its single direct member is a group. The child counts both of its
        // persons as direct users, the manager included, and exactly one manager.
        final String[][] expected = {
                {"/groups/" + parent + "/hasUser/" + membre, "true"},
                {"/groups/" + parent + "/hasMember/" + membreMembership, "true"},
                {"/groups/" + parent + "/hasMember/PERSONNE/" + gestionnaire, "true"},
                {"/groups/" + parent + "/directUsers/count", "0"},
                {"/groups/" + child + "/directUsers/count", "2"},
                {"/groups/" + child + "/hasDirectUser/" + membre, "true"},
                {"/groups/" + parent + "/hasDirectUser/" + membre, "false"},
                {"/groups/" + child + "/hasDirectUserFull/" + gestionnaire, "true"},
                {"/groups/" + parent + "/directMembers/count", "1"},
                {"/groups/" + parent + "/hasDirectMember/" + childMembership, "true"},
                {"/groups/" + parent + "/hasDirectMember/GROUPE/" + child, "true"},
                {"/groups/" + child + "/managers/count", "1"},
        };
        for (final String[] urlAndAnswer : expected) {
            // The URL is attached as the description, so a failure names the row that broke.
            assertThat(call(get(urlAndAnswer[0])).andReturn().getResponse().getContentAsString()).as(urlAndAnswer[0]).isEqualTo(urlAndAnswer[1]);
        }
        // Listing the child's direct users returns both persons, whatever their role.
        call(get("/groups/" + child + "/directUsers")).andExpect(jsonPath("$.content[*].id").value(containsInAnyOrder((int) membre, (int) gestionnaire)));
        call(get("/groups/" + parent + "/directMembers")).andExpect(jsonPath("$.content[*].entity.id").value(containsInAnyOrder((int) child)));
        // Only the GESTIONNAIRE membership is listed among the managers.
        call(get("/groups/" + child + "/managers")).andExpect(jsonPath("$.content[*].entity.id").value(containsInAnyOrder((int) gestionnaire)));
    }

    @Test
    public void listsTheManualAndAutomaticGroupsOfAPerson() throws Exception {
        final long personne = personne("MARTIN", "pierre.martin@entreprise.example", "pmartin");
        final long manuel = group("Equipe");
        final long relation = member(manuel, personne, "PERSONNE");
        // An active transverse role, linked to the person by a T020PersonneRole row, so the
        // automatic group built on it counts the person.
        final long role = roleTransverse("Responsable", true);
        em.persist(T020PersonneRole.builder().personne(em.find(T011Personne.class, personne)).role(em.find(T000Parametre.class, role)).build());
        final long auto = automaticGroup("Auto Resp", role, "ROLE_TRANSVERSE");

        // The manual groups come from direct memberships only.
        call(get("/personnes/" + personne + "/manualGroups")).andExpect(jsonPath("$.manualGroups[*].id").value(containsInAnyOrder((int) manuel)));
        call(get("/personnes/" + personne + "/manualGroups/relations")).andExpect(jsonPath("$.manualGroupsRelations[*].id").value(containsInAnyOrder((int) relation)));
        call(get("/personnes/" + personne + "/autoGroups")).andExpect(jsonPath("$.autoGroups[*].id").value(containsInAnyOrder((int) auto)));
        // Automatic relations are reported by source, here the role's id.
        call(get("/personnes/" + personne + "/autoGroups/relations")).andExpect(jsonPath("$.autoGroupsRelations[*].sourceId").value(containsInAnyOrder((int) role)));
    }

    // Rules ------------------------------------------------------------------------------------

    @Test
    public void aGroupNameBelongsToOneGroupOnly() throws Exception {
        final long id = group("Equipe");
        final long autre = group("Autre");
        // Saving a group under its own name is allowed.
        call(send("PUT", "/groups/" + id, body("name", "Equipe", "description", "meme nom")));
        // Creating another group with a taken name is refused, and so is renaming another group to
        // it by PATCH.
        assertThat(error("POST", "/groups", body("name", "Equipe", "description", "d"))).contains("Ce nom est déjà assigné");
        assertThat(error("PATCH", "/groups/" + autre, body("name", "Equipe"))).contains("Ce nom est déjà assigné");
    }

    @Test
    public void membershipsRefuseDuplicatesAndCyclesAtAnyDepth() throws Exception {
        final long a = group("A");
        final long b = group("B");
        final long c = group("C");
        // A contains B, B contains C: adding A under B or under C would close a loop, at depth one
        // and two.
        member(a, b, "GROUPE");
        member(b, c, "GROUPE");
        // The same entity cannot be added twice to one group.
        assertThat(error("POST", "/groupmembers", body("groupId", a, "entityId", b, "entityType", "GROUPE", "role", "MEMBRE"))).contains("déjà rattaché à ce groupe");
        // A group cannot be its own member.
        assertThat(error("POST", "/groupmembers", body("groupId", a, "entityId", a, "entityType", "GROUPE", "role", "MEMBRE"))).contains("à lui-même");
        assertThat(error("POST", "/groupmembers", body("groupId", b, "entityId", a, "entityType", "GROUPE", "role", "MEMBRE"))).contains("arborescence cyclique");
        assertThat(error("POST", "/groupmembers", body("groupId", c, "entityId", a, "entityType", "GROUPE", "role", "MEMBRE"))).contains("arborescence cyclique");
        // After the refusals, a person can still join C, so the hierarchy is left usable.
        member(c, personne("MARTIN", "pierre.martin@entreprise.example", "pmartin"), "PERSONNE");
    }

    @Test
    public void onlyTheChosenSourceEligibilityCounts() throws Exception {
        // Both labels contain "o", so the name filter matches both and only the active flag keeps
        // the inactive role out of the list.
        final long inactif = roleTransverse("Correspondant SI", false);
        final long actif = roleTransverse("Responsable", true);
        call(get("/automaticgroups/sources/eligible/ROLE_TRANSVERSE").param("name", "o")).andExpect(jsonPath("$[*].id").value(containsInAnyOrder((int) actif)));
        // Creating a group from the inactive role fails with a message naming that role.
        assertThat(error("POST", "/automaticgroups", body("name", "Auto CSI", "description", "d", "sourceId", inactif, "sourceType", "ROLE_TRANSVERSE")))
                .contains("L'entité 'Correspondant SI' n'est pas éligible");
        // The active role is accepted as a source.
        automaticGroup("Auto Resp", actif, "ROLE_TRANSVERSE");
    }

    // Helpers ----------------------------------------------------------------------------------

    private long personne(final String nom, final String mail, final String login) {
        // Every person gets the first name Jean and a display name equal to the last name; a null
        // login leaves the person without an AD login.
        final T011Personne personne = new T011Personne();
        personne.setNom(nom);
        personne.setPrenom("Jean");
        personne.setNomAffichage(nom);
        personne.setMail(mail);
        personne.setSamAccountName(login);
        // Links the person to the INTERNE parameter persisted in the setup, which must therefore
        // run first.
        personne.setAd(interne);
        em.persist(personne);
        // The id is read after persist, once the entity has one assigned.
        return personne.getId();
    }

    private long application(final long id, final String libelle) {
        // Applications take the id they are given, so the same value is returned without a read
        // back.
        em.persist(T911Application.builder().id(id).code("APP" + id).libelle(libelle).build());
        return id;
    }

    private long roleTransverse(final String libelle, final boolean actif) {
        final T000RoleTransverse role = new T000RoleTransverse();
        // Every transverse role shares this sub-table code; only the label and the active flag
        // vary.
        role.setCodeSousTable("0205");
        role.setLibelleCours(libelle);
        role.setActif(actif);
        em.persist(role);
        return role.getId();
    }

    private long group(final String name) throws Exception {
        // Groups are created through the endpoint, so the author is recorded and the same
        // validations apply as in the tests.
        return id(send("POST", "/groups", body("name", name, "description", "d")));
    }

    private long member(final long group, final long entity, final String type) throws Exception {
        // Memberships made here always carry the MEMBRE role; tests that need another role post
        // their own body.
        return id(send("POST", "/groupmembers", body("groupId", group, "entityId", entity, "entityType", type, "role", "MEMBRE")));
    }

    private long automaticGroup(final String name, final long source, final String type) throws Exception {
        // Creation fails, through call, when the source is not eligible or is already used.
        return id(send("POST", "/automaticgroups", body("name", name, "description", "d", "sourceId", source, "sourceType", type)));
    }

    private long id(final MockHttpServletRequestBuilder request) throws Exception {
        // JsonPath gives Integer or Long depending on size, so the value is read through Number.
        return ((Number) JsonPath.read(call(request).andReturn().getResponse().getContentAsString(), "$.id")).longValue();
    }

    /**
     * A JSON body by the author, with the given names and values.
     */
    private String body(final Object... namesAndValues) throws Exception {
        // A LinkedHashMap keeps the author first and the remaining keys in the order given.
        final Map<String, Object> body = new LinkedHashMap<>();
        body.put("nec011Auteur", auteur);
        // Arguments come in name-value pairs with String names; an odd count reads past the array,
        // and a non-String name fails the cast.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            body.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return objectMapper.writeValueAsString(body);
    }

    private MockHttpServletRequestBuilder send(final String method, final String url, final String body) {
        // The method name must be one HttpMethod knows; every request is sent as JSON, even with
        // an empty body.
        return request(HttpMethod.valueOf(method), url).contentType(MediaType.APPLICATION_JSON).content(body);
    }

    /**
     * Runs the request like a request of its own: what the test wrote is flushed and the session
     * emptied first.
     */
    private ResultActions call(final MockHttpServletRequestBuilder request) throws Exception {
        // The flush mode is COMMIT, so without this explicit flush the rows persisted by the test
        // would not be written before the request's queries.
        em.flush();
        // Clearing makes the controllers load fresh entities instead of the test's instances, as a
        // separate request would.
        em.clear();
        // Any status other than 200 fails the test here.
        return mvc.perform(request).andExpect(status().isOk());
    }

    /**
     * The message of the fault the request ends in.
     */
    private String error(final String method, final String url, final String body) throws Exception {
        try {
            // MockMvc wraps an exception thrown while handling the request in
            // NestedServletException; the root cause holds the service's message.
            call(send(method, url, body));
        } catch (final NestedServletException e) {
            return e.getRootCause().getMessage();
        }
        // A request that succeeds fails the test, as does one answering a non-200 status, since
        // call's status check throws an AssertionError that is not caught here.
        throw new AssertionError(method + " " + url + " gave no error");
    }
}
