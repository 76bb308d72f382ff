/*
 * Persists the link between an agency and a company as a T004SocAG whose composite key holds both,
 * on top of the generic entity service built over SocieteEntiteRepository.
 */
package fr.fenritix.referentiel.services;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.entity.T003Societe;
import fr.fenritix.referentiel.entity.T004SocAG;
import fr.fenritix.referentiel.entity.T004SocAGId;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.repository.SocieteEntiteRepository;
import fr.fenritix.referentiel.repository.SocieteRepository;

import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class SocieteEntiteService  extends EntityPersistableService<T004SocAGId, T004SocAG, SocieteEntiteRepository> {

    private final ReferentielMapper referentielMapper;
    private final SocieteRepository societeRepository;

    public SocieteEntiteService(SocieteEntiteRepository repository, ReferentielMapper referentielMapper, SocieteRepository societeRepository) {
        super(repository);
        this.referentielMapper = referentielMapper;
        this.societeRepository = societeRepository;
    }


    /**
     * Overrides the class-level read-only setting so that the save can write.
     */
    @Transactional
    public T004SocAG create(T005Agence agence, T003Societe societe) {
        try {
            T004SocAG newEntite = new T004SocAG();

            // The key is built from the agency and company objects passed in, and this pair is the
            // identity of the new link.
            T004SocAGId newEntiteid = new T004SocAGId();
            newEntiteid.setAgence(agence);
            newEntiteid.setSociete(societe);

            newEntite.setId(newEntiteid);

            return super.save(newEntite);
        } catch (DataAccessException e) {
            // A failed database call has marked the caller's transaction for rollback: the caller must know.
            throw e;
        } catch (Exception e) {
            // Any other exception is printed and not rethrown, and the method falls through to
            // return null, so callers must handle a null link.
            e.printStackTrace();
        }
        return null;
    }

}
