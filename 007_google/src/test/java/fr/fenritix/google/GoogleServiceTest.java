/*
 * Base of the Google service tests: it boots the full Spring context with MockMvc on an in-memory
 * H2 database in SQL Server mode. That database runs sqlserver-stub.sql on connection and is
 * loaded with google-test-data.sql. The static GOOGLE field starts a GoogleStubServer when the
 * class initialises, which happens before any test instance exists, so google.api.url is set
 * before Spring builds the context for that instance.
 */
package fr.fenritix.google;

import fr.fenritix.stubs.google.GoogleStubServer;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The Google service on an in-memory database seeded by google-test-data.sql, its Google clients
 * pointed at the Google stand-in started once in this JVM on a free port.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@TestPropertySource(properties = {
        "spring.datasource.url=jdbc:h2:mem:google;MODE=MSSQLServer;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:sqlserver-stub.sql'",
        "spring.datasource.data=classpath:google-test-data.sql",
        "google.credentials.json.file.path=../stubs/google/google-credentials.json"})
public abstract class GoogleServiceTest {
    // One server per JVM; port 0 lets it take any free port.
    static final GoogleStubServer GOOGLE = startGoogle();

    @Autowired
    protected MockMvc mvc;

    // IOException is wrapped because a static initialiser cannot throw a checked exception.
    private static GoogleStubServer startGoogle() {
        try {
            GoogleStubServer google = GoogleStubServer.start(0, GoogleStubServer.class.getResourceAsStream("/google-seed.json"));
            // The loopback address with the port the server actually took.
            System.setProperty("google.api.url", "http://127.0.0.1:" + google.getPort());
            return google;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
