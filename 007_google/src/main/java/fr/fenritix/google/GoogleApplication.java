/*
 * Starts the Google service application. Entity scanning and JPA repositories are limited to the
 * packages of the Google event classes and of the referentiel person entity and repository, so
 * only those tables are mapped.
 */
package fr.fenritix.google;

import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dao.repository.GoogleEventRepository;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.repository.PersonneRepository;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

@SpringBootApplication
@EntityScan(basePackageClasses = {T026GoogleEvent.class, T011Personne.class})
@EnableJpaRepositories(basePackageClasses = {GoogleEventRepository.class, PersonneRepository.class})
public class GoogleApplication {
    public static void main(String[] args) {
        SpringApplication.run(GoogleApplication.class, args);
    }
}
