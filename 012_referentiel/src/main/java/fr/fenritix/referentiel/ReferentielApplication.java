/*
 * Spring Boot entry point. Its component scan covers the referentiel packages and the
 * fr.fenritix.active.directory.dao.repository package, which provides the LdapRepository that
 * PersonnesService injects.
 */
package fr.fenritix.referentiel;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = {"fr.fenritix.referentiel", "fr.fenritix.active.directory.dao.repository"})
public class ReferentielApplication {

	public static void main(String[] args) {
		SpringApplication.run(ReferentielApplication.class, args);
	}
}
