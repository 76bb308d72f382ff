/*
 * Starts the Spring Boot directory application. Entity scanning and JPA repository creation are
 * limited to the shared referentiel packages, not this application's own package tree.
 */
package fr.fenritix.active.directory;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@SpringBootApplication
@EntityScan("fr.fenritix.referentiel.entity")
@EnableJpaRepositories("fr.fenritix.referentiel.repository")
public class ActiveDirectoryApplication {

    public static void main(String[] args) {
        SpringApplication.run(ActiveDirectoryApplication.class, args);
    }
}
