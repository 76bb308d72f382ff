/*
 * Exercises the Google event endpoints through MockMvc against the seeded database. Events are
 * created with POST /events, read back from /events and /hubevents/read, and answered with PUT
 * /hubevents/{id} in the way the hub answers them. Each test then checks the event, the group's
 * status or the referentiel tables. The private helpers wrap those calls: create returns the new
 * event's id parsed from the JSON response, and the other tests feed that id to hub, readIds and
 * assertStatus. Assertions pick out events by the ids a test created or by a search, so rows made
 * by other tests don't disturb them.
 */
package fr.fenritix.google;

import com.jayway.jsonpath.JsonPath;

import fr.fenritix.referentiel.repository.GroupDiffRepository;
import fr.fenritix.referentiel.repository.GroupMemberRepository;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The Google event log, its creation, a group's synchronisation status and the hub's queue,
 * then the rules they rest on. Groups of google-test-data.sql: 1 dev, 2 webdev, 3 newgrp (never
 * synchronised), 4 role (automatic), 5 ops, 6 devops, 7 old (marked deleted, member of ops), 8 archives (marked deleted),
 * 9 projet (never synchronised); persons 1 jean.dupont ... 4 luc.petit.
 */
public class GoogleEventControllersTest extends GoogleServiceTest {
    /**
     * Read directly to check a group's synchronizedAt, googleGroupKey and existence after the
     * hub's replies.
     */
    @Autowired
    private GroupDiffRepository groupDiffRepository;
    /**
     * Used to check that membership row 4 disappears together with group 7 when that group's
     * deletion succeeds.
     */
    @Autowired
    private GroupMemberRepository groupMemberRepository;

    /**
     * The info update on group 2 is found by a search on extraBody and type, and then by its id,
     * where the object's googleKey is the group's email. The exists endpoint answers true for that
     * id and false for 999999.
     */
    @Test
    public void eventLog() throws Exception {
        int id = create("MAJ_INFOS_MAIL_GPE", "GROUPE", 2, "webdev@acme.example");
        mvc.perform(get("/events").param("search", "\"extraBody\"::\"webdev@acme.example\";\"type\":\"MAJ_INFOS_MAIL_GPE\""))
                .andExpect(jsonPath("$.content[*].id", contains(id)));
        mvc.perform(get("/events/" + id)).andExpect(jsonPath("$.object.googleKey").value("webdev@acme.example"));
        mvc.perform(get("/events/" + id + "/exists")).andExpect(content().string("true"));
        mvc.perform(get("/events/999999/exists")).andExpect(content().string("false"));
    }

    /**
     * The padded extraBody and authorName come back trimmed, and createdBy takes the author name.
     * The event starts NT with zero tries, and its object is resolved from objectType and
     * objectId.
     */
    @Test
    public void createEvent() throws Exception {
        mvc.perform(post("/events").contentType(MediaType.APPLICATION_JSON).content(
                "{\"type\":\"AJOUT_GROUPE\",\"objectType\":\"GROUPE\",\"objectId\":3,\"extraBody\":\" newgrp@acme.example \",\"authorName\":\" tester \"}"))
                .andExpect(jsonPath("$.status").value("NT")).andExpect(jsonPath("$.testsCount").value(0))
                .andExpect(jsonPath("$.extraBody").value("newgrp@acme.example")).andExpect(jsonPath("$.createdBy").value("tester"))
                .andExpect(jsonPath("$.object.id").value(3)).andExpect(jsonPath("$.object.type").value("GROUPE"));
    }

    /**
     * Group 1's members each get one event: two persons and the member group webdev, each shown by
     * its email, with the group's own email as extraBody. The author is looked up from
     * nec011Auteur 1, which gives jean.dupont.
     */
    @Test
    public void eventsForGroupMembersAndAutomaticGroupUsers() throws Exception {
        mvc.perform(post("/events/groups/1/members").contentType(MediaType.APPLICATION_JSON).content("{\"nec011Auteur\":1}"))
                .andExpect(jsonPath("$[*].object.email", containsInAnyOrder("jean.dupont@acme.example", "marie.martin@acme.example", "webdev@acme.example")))
                .andExpect(jsonPath("$[*].extraBody", contains("dev@acme.example", "dev@acme.example", "dev@acme.example")))
                .andExpect(jsonPath("$[*].createdBy", contains("jean.dupont", "jean.dupont", "jean.dupont")));
        // luc.petit has the role but no active mail
        mvc.perform(post("/events/automaticgroups/4/users").contentType(MediaType.APPLICATION_JSON).content("{\"authorName\":\"tester\"}"))
                .andExpect(jsonPath("$[*].object.email", containsInAnyOrder("marie.martin@acme.example", "paul.durand@acme.example")))
                .andExpect(jsonPath("$[*].type", contains("AJOUT_MEMBRE", "AJOUT_MEMBRE")))
                .andExpect(jsonPath("$[*].extraBody", contains("role@acme.example", "role@acme.example")));
    }

    /** Only the group's own events count (ops@ is inside devops@), any KO wins, then a pending deletion, then the oldest pending event. */
    @Test
    public void groupStatusFollowsItsEventsInOrder() throws Exception {
        // The event on devops, which contains ops, leaves group 5 SYNCHRONISE, since only events
        // keyed by ops@ count for it.
        create("AJOUT_MEMBRE", "PERSONNE", 2, "devops@acme.example");
        assertStatus(5, "SYNCHRONISE");
        // A pending member add puts ops in ATTENTE_SYNCHRO_MEMBRE.
        int addMember = create("AJOUT_MEMBRE", "PERSONNE", 1, "ops@acme.example");
        assertStatus(5, "ATTENTE_SYNCHRO_MEMBRE");
        // A pending info update beside it changes nothing: the member add is older.
        int updateInfo = create("MAJ_INFOS_GEN_GPE", "GROUPE", 5, "ops@acme.example");
        assertStatus(5, "ATTENTE_SYNCHRO_MEMBRE");
        // A pending deletion outranks both of the older pending events.
        int delete = create("SUPPRESSION_GROUPE", "GROUPE", 5, "ops@acme.example");
        assertStatus(5, "ATTENTE_SUPPRESSION");
        // A 500 reply makes the member add KO, and a KO wins over the pending deletion.
        hub(addMember, 500, "{}");
        assertStatus(5, "EN_ERREUR");
        // Once the add and the deletion are OK, only the info update is still pending.
        hub(addMember, 200, "{\"id\":\"m1\"}");
        hub(delete, 200, "{}");
        assertStatus(5, "ATTENTE_SYNCHRO_INFOS");
        // With every event of ops answered OK, the group is synchronised again.
        hub(updateInfo, 200, "{\"id\":\"g5\"}");
        assertStatus(5, "SYNCHRONISE");
        // ops is not marked deleted: the hub's deletion leaves it in the referentiel
        assertTrue(groupDiffRepository.exists(5L));
    }

    /**
     * The hub reads up to 1000 events, and the group creation carries a typeBody built from group
     * 3, with its email and name.
     */
    @Test
    public void hubQueue() throws Exception {
        int id = create("AJOUT_GROUPE", "GROUPE", 3, "newgrp@acme.example");
        mvc.perform(get("/hubevents/read").param("page", "1").param("size", "1000"))
                .andExpect(jsonPath("$.content[?(@.id == " + id + ")].typeBody.email", contains("newgrp@acme.example")))
                .andExpect(jsonPath("$.content[?(@.id == " + id + ")].typeBody.name", contains("Nouveau")));
        // A 200 reply marks the event OK, counts one try and records HUB as the last modifier.
        mvc.perform(put("/hubevents/" + id).contentType(MediaType.APPLICATION_JSON)
                .content("{\"latestResponseStatusCode\":200,\"latestResponseBody\":{\"id\":\"g3\",\"email\":\"newgrp@acme.example\"}}"))
                .andExpect(jsonPath("$.status").value("OK")).andExpect(jsonPath("$.testsCount").value(1))
                .andExpect(jsonPath("$.lastModifiedBy").value("HUB"));
        // the new group takes the key Google gave it
        mvc.perform(get("/events/" + id)).andExpect(jsonPath("$.object.googleKey").value("g3"));
        // In the bulk update, the known event is saved as an OK item whose own status is KO
        // because of the 404. The unknown id 999999 fails as an item, which makes the overall
        // status KO.
        int other = create("SUPPRESSION_MEMBRE", "PERSONNE", 1, "webdev@acme.example");
        mvc.perform(post("/hubevents/bulk/update").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"eventId\":" + other + ",\"latestResponseStatusCode\":404},{\"eventId\":999999,\"latestResponseStatusCode\":200}]"))
                .andExpect(jsonPath("$.status").value("KO"))
                .andExpect(jsonPath("$.body[*].status", contains("OK", "KO")))
                .andExpect(jsonPath("$.body[0].content.status").value("KO"));
    }

    /** NT -> KO or OK on each reply (unknown codes count as 500); a KO event is served again until its fifth try; OK is final. */
    @Test
    public void statusTransitionsAndFiveTryLimit() throws Exception {
        // 299 is not a known code, so it is stored as 500 and the event turns KO.
        int retried = create("SUPPRESSION_MEMBRE", "PERSONNE", 2, "webdev@acme.example");
        int failed = create("SUPPRESSION_MEMBRE", "PERSONNE", 3, "webdev@acme.example");
        hub(retried, 299, "{}").andExpect(jsonPath("$.status").value("KO")).andExpect(jsonPath("$.latestResponseStatusCode").value(500));
        // Before each try the event is still in the queue, and each 503 reply raises testsCount by
        // one, from 1 up to 5.
        for (int i = 1; i <= 5; i++) {
            assertTrue(readIds().contains(failed));
            hub(failed, 503, "{}").andExpect(jsonPath("$.status").value("KO")).andExpect(jsonPath("$.testsCount").value(i));
        }
        // An event that failed once is served again, and the OK on its second try leaves
        // testsCount at 2.
        assertTrue(readIds().contains(retried));
        hub(retried, 204, "{}").andExpect(jsonPath("$.status").value("OK")).andExpect(jsonPath("$.testsCount").value(2));
        // The OK event and the event that failed five times are both gone from the queue.
        List<Integer> ids = readIds();
        assertFalse(ids.contains(failed));
        assertFalse(ids.contains(retried));
    }

    /** On OK: a member person takes the Google member id if it has no key, and the group of the key is stamped; a group keeps its first key. */
    @Test
    public void hubOkAppliesTheEventsAction() throws Exception {
        // Keeps devops' stamp from before the replies, to show that a member add moves it forward.
        Date before = groupDiffRepository.findOne(6L).getSynchronizedAt();
        // Person 4 has no key yet, so the member id u4 from the reply becomes its key, and devops,
        // the group of the key, gets a later synchronizedAt.
        int person = create("AJOUT_MEMBRE", "PERSONNE", 4, "devops@acme.example");
        hub(person, 200, "{\"id\":\"u4\"}");
        mvc.perform(get("/events/" + person)).andExpect(jsonPath("$.object.googleKey").value("u4"));
        assertTrue(groupDiffRepository.findOne(6L).getSynchronizedAt().after(before));
        int group = create("AJOUT_MEMBRE", "GROUPE", 6, "dev@acme.example");
        hub(group, 201, "{\"id\":\"g6\"}");
        assertEquals("devops@acme.example", groupDiffRepository.findOne(6L).getGoogleGroupKey());
        // 409 is a KO reply, so person 3 keeps its email as key and u3 is ignored.
        int failed = create("AJOUT_MEMBRE", "PERSONNE", 3, "devops@acme.example");
        hub(failed, 409, "{\"id\":\"u3\"}");
        mvc.perform(get("/events/" + failed)).andExpect(jsonPath("$.object.googleKey").value("paul.durand@acme.example"));
        // a group marked deleted leaves the referentiel, with its memberships in other groups
        hub(create("SUPPRESSION_GROUPE", "GROUPE", 7, "old@acme.example"), 204, "{}");
        assertFalse(groupDiffRepository.exists(7L));
        assertFalse(groupMemberRepository.exists(4L));
    }

    /** An event without object is served to the hub and answered like the others, with no action to propagate. */
    @Test
    public void eventWithoutObjectInTheHubQueue() throws Exception {
        // The event has neither objectType nor objectId, and its id is read from the response
        // body.
        int id = JsonPath.read(mvc.perform(post("/events").contentType(MediaType.APPLICATION_JSON).content("{\"type\":\"MAJ_INFOS_GEN_GPE\",\"authorName\":\"tester\"}"))
                .andReturn().getResponse().getContentAsString(), "$.id");
        assertTrue(readIds().contains(id));
        hub(id, 200, "{}").andExpect(jsonPath("$.status").value("OK"));
    }

    /** Once the hub deleted a group, its events stay in the log with their object type and id and no object; a pending one is still served, with no body. */
    @Test
    public void eventsOfAGroupTheHubDeleted() throws Exception {
        // This info update on group 8 fails with a 500 and stays pending, to be served after the
        // group is gone.
        int pending = create("MAJ_INFOS_GEN_GPE", "GROUPE", 8, "archives@acme.example");
        hub(pending, 500, "{}");
        // Group 8 is marked deleted, so the OK on its deletion removes it from the referentiel.
        int id = create("SUPPRESSION_GROUPE", "GROUPE", 8, "archives@acme.example");
        hub(id, 204, "{}");
        // The event keeps objectType and objectId, but object no longer resolves and is left out
        // of the JSON.
        mvc.perform(get("/events/" + id)).andExpect(jsonPath("$.objectType").value("GROUPE"))
                .andExpect(jsonPath("$.objectId").value(8)).andExpect(jsonPath("$.object").doesNotExist());
        mvc.perform(get("/events").param("search", "\"extraBody\"::\"archives@acme.example\"")).andExpect(jsonPath("$.content[*].id", containsInAnyOrder(pending, id)));
        // The pending event is still served with its type and extraBody, but neither typeBody nor
        // object is present.
        mvc.perform(get("/hubevents/read").param("page", "1").param("size", "1000"))
                .andExpect(jsonPath("$.content[?(@.id == " + pending + ")].extraBody", contains("archives@acme.example")))
                .andExpect(jsonPath("$.content[?(@.id == " + pending + ")].type", contains("MAJ_INFOS_GEN_GPE")))
                .andExpect(jsonPath("$.content[?(@.id == " + pending + ")].typeBody", hasSize(0)))
                .andExpect(jsonPath("$.content[?(@.id == " + pending + ")].object", hasSize(0)));
        // The reply after deletion is still accepted: OK on the second try.
        hub(pending, 200, "{}").andExpect(jsonPath("$.status").value("OK")).andExpect(jsonPath("$.testsCount").value(2));
    }

    /** A group created with members: once it has its Google id, the member adds keyed by its email still count and stamp it. */
    @Test
    public void memberEventsKeyedByTheEmailOfANewGroup() throws Exception {
        // The member add is keyed by projet@, the email of group 9, which has no Google id yet.
        int member = create("AJOUT_MEMBRE", "GROUPE", 2, "projet@acme.example");
        // The creation's OK gives group 9 the id g9, but the member add is still pending.
        hub(create("AJOUT_GROUPE", "GROUPE", 9, "projet@acme.example"), 200, "{\"id\":\"g9\"}");
        assertStatus(9, "ATTENTE_SYNCHRO_MEMBRE");
        // The OK on the member add stamps group 9 no earlier than this moment; an equal time also
        // passes.
        Date before = new Date();
        hub(member, 200, "{\"id\":\"m9\"}");
        assertFalse(groupDiffRepository.findOne(9L).getSynchronizedAt().before(before));
    }

    /**
     * The values are put into the JSON as they are, so they must hold no quote or backslash. The
     * event id is read from $.id of the response.
     */
    private int create(String type, String objectType, long objectId, String extraBody) throws Exception {
        String body = String.format("{\"type\":\"%s\",\"objectType\":\"%s\",\"objectId\":%d,\"extraBody\":\"%s\",\"authorName\":\"tester\"}", type, objectType, objectId, extraBody);
        return JsonPath.read(mvc.perform(post("/events").contentType(MediaType.APPLICATION_JSON).content(body))
                .andReturn().getResponse().getContentAsString(), "$.id");
    }

    /**
     * body must itself be valid JSON, such as {}, because it is inserted raw as
     * latestResponseBody.
     */
    private ResultActions hub(int id, int code, String body) throws Exception {
        return mvc.perform(put("/hubevents/" + id).contentType(MediaType.APPLICATION_JSON)
                .content("{\"latestResponseStatusCode\":" + code + ",\"latestResponseBody\":" + body + "}"));
    }

    /**
     * Reads one page of at most 1000 events, so an event beyond that page would not be seen.
     */
    private List<Integer> readIds() throws Exception {
        return JsonPath.read(mvc.perform(get("/hubevents/read").param("page", "1").param("size", "1000"))
                .andReturn().getResponse().getContentAsString(), "$.content[*].id");
    }

    /**
     * The endpoint answers with a JSON string, so the expected status is wrapped in quotes.
     */
    private void assertStatus(long groupId, String status) throws Exception {
        mvc.perform(get("/events/groups/" + groupId + "/status")).andExpect(content().string("\"" + status + "\""));
    }
}
