/*
 * Manages access rows that link a person, an application and a profile code under the composite
 * T918ProfilApplicationAccessId, with a second repository for their access logs. Both delete
 * overloads first remove the logs whose id points at that access. Only then do they delete the
 * access through the inherited service, so no log outlives the access it references.
 */
package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.search.SearchSpecificationsBuilder;
import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T912ProfilApplicationAccessLog;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccessId;
import fr.fenritix.referentiel.repository.PersonneProfilApplicationLogRepository;
import fr.fenritix.referentiel.repository.PersonneProfilApplicationRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class ProfilAppliAccessService extends EntityPersistableService<T918ProfilApplicationAccessId, T918ProfilApplicationAccess, PersonneProfilApplicationRepository> {

    /**
     * The log repository is used only by deleteRelatedLogs; access rows go through the inherited
     * repository.
     */
    private final PersonneProfilApplicationLogRepository personneProfilApplicationLogRepository;

    @Autowired
    public ProfilAppliAccessService(PersonneProfilApplicationRepository repository,
                                    PersonneProfilApplicationLogRepository personneProfilApplicationLogRepository) {

        super(repository);
        this.personneProfilApplicationLogRepository = personneProfilApplicationLogRepository;
    }

    /**
     * Retourne la liste des profils applicatif d'une personne pour une application
     *
     * @param personneId la clef de la personne
     * @param appliId    la clef de l'application
     * @return la liste des profils applicatif
     */
    public List<T918ProfilApplicationAccess> findByPersonneIdAndAppliId(Long personneId, Long appliId) {

        // This derived query matches the composite id's personne and application ids, so it
        // returns every profile code the person holds for that application.
        return repository.findByIdPersonneIdAndIdApplicationId(personneId, appliId);
    }

    @Override
    public void delete(T918ProfilApplicationAccessId id) {

        // Suppression des logs associés
        deleteRelatedLogs(id);
        // Suppression du profil
        super.delete(id);
    }

    @Override
    public void delete(T918ProfilApplicationAccess profilAppliAccess) {

        // The id is read before anything is deleted so the logs can be found by it. A null
        // profilAppliAccess fails here with a NullPointerException.
        final T918ProfilApplicationAccessId id = profilAppliAccess.getId();
        // Suppression des logs associés
        deleteRelatedLogs(id);
        // Suppression du profil
        super.delete(profilAppliAccess);
    }

    /**
     * Loads the matching logs with findAll and deletes them as one list. When nothing matches, the
     * list is empty and nothing is removed.
     */
    private void deleteRelatedLogs(T918ProfilApplicationAccessId id) {

        // The three criteria follow the log's id path to the access id: person id, application id
        // and profile code. The id must have personne and application set, or getId() fails with a
        // NullPointerException.
        final Specification<T912ProfilApplicationAccessLog> logSpecs = new SearchSpecificationsBuilder<T912ProfilApplicationAccessLog>().
                                                                           with("id.profilAppliAccess.id.personne", ":", id.getPersonne().getId()).
                                                                           with("id.profilAppliAccess.id.application", ":", id.getApplication().getId()).
                                                                           with("id.profilAppliAccess.id.code", "::", id.getCode()).
                                                                           build();
        // Recherche des logs correspondant à l'id
        final List<T912ProfilApplicationAccessLog> logs = personneProfilApplicationLogRepository.findAll(logSpecs);
        // Suppression des log associés
        personneProfilApplicationLogRepository.delete(logs);
    }
}
