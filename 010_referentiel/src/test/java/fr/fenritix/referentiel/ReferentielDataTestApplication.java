package fr.fenritix.referentiel;

import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Start class of 010's tests: the referentiel entities and repositories on the SQL Server stand-in.
 */
@SpringBootApplication
public class ReferentielDataTestApplication {
}
