package fr.fenritix.google;

import org.junit.Test;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * J1-J3: Google accounts, groups and members, through the controllers to the Google stand-in.
 */
public class GoogleAdminControllersTest extends GoogleServiceTest {

    @Test
    public void userAccountByDottedLogin() throws Exception {
        mvc.perform(get("/admin/directory/users/paul.durand")).andExpect(status().isOk())
                .andExpect(jsonPath("$.primaryEmail").value("paul.durand@acme.example"));
    }
}
