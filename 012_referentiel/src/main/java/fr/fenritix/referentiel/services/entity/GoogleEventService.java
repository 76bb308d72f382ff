package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.services.EntityAuditableService;
import fr.fenritix.referentiel.constante.GoogleEventStatus;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T026GoogleEventBasic;
import fr.fenritix.referentiel.repository.GoogleEventRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Écrit les évènements Google (T026) que le hub lit et traite ensuite via le service Google.
 */
@Service
public class GoogleEventService extends EntityAuditableService<String, Long, T026GoogleEventBasic, GoogleEventRepository> {

    @Autowired
    public GoogleEventService(GoogleEventRepository repository) {
        super(repository);
    }

    /**
     * Crée un évènement non traité (statut NT, aucun essai) portant sur une personne. La clé du
     * groupe Google visé est portée par extraBody (vide : null), l'auteur est un nom libre.
     */
    public T026GoogleEventBasic create(GoogleEventType type, T011Personne personne, String groupGoogleKey, String author) {
        T026GoogleEventBasic event = T026GoogleEventBasic.builder()
                .type(type)
                .status(GoogleEventStatus.NT)
                .testsCount(0)
                .object(personne)
                .extraBody(Optional.ofNullable(groupGoogleKey).map(String::trim).filter(s -> !s.isEmpty()).orElse(null))
                .build();
        return save(event, author);
    }
}
