/*
 * Drives the Directory admin controllers through MockMvc, with mvc and the setup inherited from
 * GoogleServiceTest, and checks the accounts, groups and members the Google server returns. A
 * deletion is verified with a later GET that must fail: the missing resource surfaces as
 * NoSuchElementException wrapped by MockMvc in NestedServletException.
 */
package fr.fenritix.google;

import java.util.NoSuchElementException;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Google accounts, groups and members, through the controllers to the Google stand-in.
 * Logins and keys hold dots: they must reach the stand-in whole.
 */
public class GoogleAdminControllersTest extends GoogleServiceTest {
    private static final String USERS = "/admin/directory/users/";
    private static final String GROUPS = "/admin/directory/groups/";

    @Test
    public void userAccountByLogin() throws Exception {
        // The steps depend on their order: suspend and resume are PUTs whose responses show the
        // new flag, then the delete, and finally the lookup must fail.
        mvc.perform(get(USERS + "paul.durand")).andExpect(jsonPath("$.primaryEmail").value("paul.durand@acme.example"));
        mvc.perform(put(USERS + "paul.durand/suspend")).andExpect(jsonPath("$.suspended").value(true));
        mvc.perform(put(USERS + "paul.durand/resume")).andExpect(jsonPath("$.suspended").value(false));
        mvc.perform(delete(USERS + "paul.durand")).andExpect(status().isOk());
        assertNotFound(USERS + "paul.durand");
    }

    /** A link or resource loaded by a browser (a GET) suspends no account. */
    @Test
    public void aGetDoesNotSuspendTheAccount() throws Exception {
        // Suspend is only reachable with PUT, so a GET is rejected with 405 before anything
        // reaches Google.
        mvc.perform(get(USERS + "jean.dupont/suspend")).andExpect(status().isMethodNotAllowed());
    }

    @Test
    public void logoutSessionsLeavesASuspendedAccountSuspended() throws Exception {
        // The response body is the literal true. The account is suspended in the data beforehand
        // and must remain so after its sessions are closed.
        mvc.perform(put(USERS + "marie.martin/logoutSessions")).andExpect(content().string("true"));
        mvc.perform(get(USERS + "marie.martin")).andExpect(jsonPath("$.suspended").value(true));
    }

    @Test
    public void group() throws Exception {
        mvc.perform(get(GROUPS + "support@acme.example")).andExpect(jsonPath("$.name").value("Support"));
        mvc.perform(delete(GROUPS + "support@acme.example")).andExpect(status().isOk());
        assertNotFound(GROUPS + "support@acme.example");
    }

    @Test
    public void groupMembers() throws Exception {
        // jean.dupont is an OWNER of dev. After removal, hasMember answers false instead of
        // failing.
        mvc.perform(get(GROUPS + "dev@acme.example/members/jean.dupont@acme.example")).andExpect(jsonPath("$.role").value("OWNER"));
        mvc.perform(get(GROUPS + "dev@acme.example/hasMember/jean.dupont@acme.example")).andExpect(jsonPath("$.isMember").value(true));
        mvc.perform(delete(GROUPS + "dev@acme.example/members/jean.dupont@acme.example")).andExpect(status().isOk());
        mvc.perform(get(GROUPS + "dev@acme.example/hasMember/jean.dupont@acme.example")).andExpect(jsonPath("$.isMember").value(false));
    }

    /**
     * fail throws an AssertionError, which this catch does not intercept, so a GET that still
     * succeeds makes the test fail. Any other cause of the wrapped exception fails the assertTrue.
     */
    private void assertNotFound(String url) throws Exception {
        try {
            mvc.perform(get(url));
            fail(url + " still found");
        } catch (NestedServletException e) {
            assertTrue(e.getCause() instanceof NoSuchElementException);
        }
    }
}
