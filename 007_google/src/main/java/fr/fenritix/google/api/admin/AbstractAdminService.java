/*
 * Base for Google admin services that must turn a directory account name into the Google account
 * key stored on the matching referential person. The repository is injected by setter after
 * construction, so the lookup helpers only work once Spring has wired the bean.
 * getUserKeyFromSAMAccountName chains the person lookup and the key extraction, and both steps
 * report a missing person or a blank key with NoSuchElementException.
 */
package fr.fenritix.google.api.admin;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.services.admin.directory.model.User;

import fr.fenritix.google.api.common.AbstractClientBuilder;
import fr.fenritix.google.api.common.AbstractService;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.util.NoSuchElementException;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

import static java.util.Optional.ofNullable;

public abstract class AbstractAdminService<API, C extends AbstractGoogleJsonClient> extends AbstractService<API, C> {
    private static final Logger log = Logger.getLogger(AbstractAdminService.class);

    // Repository necessaire pour extraire les clés de compte Google des SAMAccountName
    private PersonneRepository personneRepository;

    public AbstractAdminService(AbstractClientBuilder<C> clientBuilder) {
        super(clientBuilder);
    }

    /**
     * The id is read straight from the Google user object, without any repository lookup.
     */
    protected String getGoogleIdFromGoogleUser(User user) throws NoSuchElementException {
        return user.getId();
    }

    protected String getUserKeyFromSAMAccountName(String sAMAccountName) throws NoSuchElementException {
        T011Personne personne = getPersonneFromSAMAccountName(sAMAccountName);
        return getUserKeyFromPersonne(personne);
    }

    protected T011Personne getPersonneFromSAMAccountName(String sAMAccountName) throws NoSuchElementException {
        // The repository result may be null; wrapping it turns that case into a
        // NoSuchElementException naming the account.
        Optional<T011Personne> personne = ofNullable(personneRepository.findBySamAccountName(sAMAccountName));
        return personne.orElseThrow(() -> new NoSuchElementException("Aucun compte ACME ne correspond au sAMAccountName '" + sAMAccountName + "'"));
    }

    /**
     * The key is trimmed and rejected when empty, so a stored value of two spaces fails the same
     * way as null, with a message built from the person's display name.
     */
    protected String getUserKeyFromPersonne(T011Personne personne) throws NoSuchElementException {
        return ofNullable(personne.getGoogleKey())
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .orElseThrow(() -> new NoSuchElementException("Le compte ACME de '" + personne.getDisplayName() + "' ne possède pas d'email !"));
    }

    /**
     * Declared final, so subclasses keep this injection point unchanged.
     */
    @Autowired
    public final void setPersonneRepository(PersonneRepository personneRepository) {
        this.personneRepository = personneRepository;
    }
}
