package fr.fenritix.google.api.admin.directory.services;

import com.google.api.services.admin.directory.Directory;
import com.google.api.services.admin.directory.model.User;

import fr.fenritix.google.api.admin.directory.AbstractDirectoryAdminService;
import fr.fenritix.google.api.common.AsyncServiceHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import java.util.stream.IntStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service de manipulation de l'annuaire de Google (i.e. Directory API) concernant des utilisateurs.
 */
@Service
public class UserAdminService extends AbstractDirectoryAdminService<Directory.Users> {
    // Caractères autorisés dans un mot de passe généré : chiffres, majuscules et minuscules ASCII
    private static final List<Integer> VALID_PWD_CHARS = new ArrayList<>();
    // Nombre de secondes à attendre après la suspension du compte avant de le réactiver
    private static final int AUTH_SESSION_COOKIES_TIMEOUT = 120;
    private static final long MILLIS_PER_SECOND = 1000;

    static {
        IntStream.rangeClosed(48, 57).forEach(VALID_PWD_CHARS::add);
        IntStream.rangeClosed(65, 90).forEach(VALID_PWD_CHARS::add);
        IntStream.rangeClosed(97, 122).forEach(VALID_PWD_CHARS::add);
    }

    // De s à ms
    private static long getSessionCookiesTimeout() {
        return AUTH_SESSION_COOKIES_TIMEOUT * MILLIS_PER_SECOND;
    }
    private AsyncServiceHelper asyncServiceHelper;

    @Autowired
    public UserAdminService(Supplier<FileInputStream> credentialFileStream,
                            AsyncServiceHelper asyncServiceHelper) {
        super(credentialFileStream);
        this.asyncServiceHelper = asyncServiceHelper;
    }

    @Override
    public Directory.Users getAPI() throws IOException {
        return getClient().users();
    }

    /**
     * Récupère un utilisateur Google depuis son sAMAccountName dans la directory
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @return l'utilisateur Google
     * @throws NoSuchElementException si l'utilisateur n'a pas été trouvé
     */
    public User getFrom(String sAMAccountName) throws NoSuchElementException {
        return get(getUserKeyFromSAMAccountName(sAMAccountName));
    }

    /**
     * Récupère un utilisateur Google
     *
     * @param userKey un identifiant unique d'utilisateur. Voir le chapitre Clés d'identifiant utilisateur de l'API Directory.
     *                Les clés d'identifiant utilisateur incluent id, email, et email alias.
     * @return l'utilisateur Google
     * @throws NoSuchElementException si l'utilisateur n'a pas été trouvé
     */
    public User get(String userKey) throws NoSuchElementException {
        Optional<User> user = Optional.empty();
        String details = "";

        try {
            user = Optional.ofNullable(getAPI().get(userKey).execute());
        } catch (IOException e) {
            details = " Détails de l'erreur : " + e.toString();
        }

        String exceptionMsg = "Aucun compte Google ne correspond à la clé '" + userKey + "'." + details;
        return user.orElseThrow(() -> new NoSuchElementException(exceptionMsg));
    }

    /**
     * Détecte si un compte Google existe
     *
     * @param userKey un identifiant unique d'utilisateur. Voir le chapitre Clés d'identifiant utilisateur de l'API Directory.
     *                 Les clés d'identifiant utilisateur incluent id, email, et email alias.
     * @return vrai si l'utilisateur Google existe
     */
    public boolean exists(String userKey) throws NoSuchElementException {
        try {
            User user = get(userKey);
            return userKey.equalsIgnoreCase(user.getId()) || userKey.equalsIgnoreCase(user.getPrimaryEmail());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Effectue des changements sur le compte Google de l'utilisation afin qu'il logout de l'ensemble de ses appareils.
     * Les changements appliqués sur le compte sont un changement de mot de passe (par un mot de passe inconnu) ainsi
     * que la suppression de ses cookies de session (= désactivation puis réactivation du compte)
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @return vrai si aucune erreur est survenue
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    public Boolean logoutSessionsFromSAMAccountName(String sAMAccountName) throws IOException, InterruptedException {
        return logoutSessions(getUserKeyFromSAMAccountName(sAMAccountName));
    }

    /**
     * Effectue des changements sur le compte Google de l'utilisation afin qu'il logout de l'ensemble de ses appareils.
     * Les changements appliqués sur le compte sont un changement de mot de passe (par un mot de passe inconnu) ainsi
     * que la suppression de ses cookies de session (= désactivation puis réactivation du compte)
     *
     * @param userKey identifiant utilisateur Google
     * @return vrai si aucune erreur est survenue
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    public Boolean logoutSessions(String userKey) throws IOException, InterruptedException {
        boolean sessionsRemoved = false;

        // On récupère l'utilisateur depuis l'API Google (avec son statut de suspension)
        User requestedUser = get(userKey);
        boolean alreadySuspended = Boolean.TRUE.equals(requestedUser.getSuspended());

        // On change de mot de passe -> par un mot de passe inconnu
        User updatedUser = getAPI().update(userKey, requestedUser.setPassword(generateRandomPassword(22))).execute();

        // On s'assure que le compte soit suspendu
        User suspendedUser;
        if (!updatedUser.getSuspended()) {
            suspendedUser = suspend(userKey, updatedUser);
        } else {
            suspendedUser = updatedUser;
        }

        // En cas d'erreur
        if (!suspendedUser.getSuspended()) {
            return false;
        }

        // Un compte suspendu avant l'appel le reste : seul son mot de passe a changé
        if (alreadySuspended) {
            return true;
        }

        // On attend un certain temps avant de réactiver le compte
        Thread.sleep(getSessionCookiesTimeout());

        // On récupère l'utilisateur depuis l'API Google (avec son statut de suspension)
        suspendedUser = get(userKey);

        // On réactive l'utilisateur dans le tenant Google (si le compte n'est pas suspendu, ça ne fait rien)
        if (suspendedUser.getSuspended()) {
            User resumedUser = resume(userKey, suspendedUser);
            sessionsRemoved = resumedUser != null && !resumedUser.getSuspended();
        }

        return sessionsRemoved;
    }

    /**
     * Version asynchrone de logoutSessions
     * @param userKey identifiant utilisateur Google
     */
    public CompletableFuture<Boolean> logoutSessionsAsync(String userKey) {
        return asyncServiceHelper.makeAsyncCall(() -> logoutSessions(userKey));
    }

    /**
     * Réactive le compte Google correspondant au sAMAccountName donné
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @return l'utilisateur (avec le status de suspension mis à jour)
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    public User resumeFromSAMAccountName(String sAMAccountName) throws IOException {
        return applySuspend(getUserKeyFromSAMAccountName(sAMAccountName), false);
    }

    /**
     * Suspend le compte Google correspondant au sAMAccountName donné
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @return l'utilisateur (avec le status de suspension mis à jour)
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    public User suspendFromSAMAccountName(String sAMAccountName) throws IOException {
        return applySuspend(getUserKeyFromSAMAccountName(sAMAccountName), true);
    }

    /**
     * Supprime le compte Google correspondant au sAMAccountName donné
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    public void deleteFromSAMAccountName(String sAMAccountName) throws IOException {
        getAPI().delete(getUserKeyFromSAMAccountName(sAMAccountName)).execute();
    }

    /**
     * Réactive l'utilisateur dans le tenant Google
     * @param updatedUser utilisateur Google
     * @return l'utilisateur Google (avec le statut de suspension mis à jour)
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    private User resume(String userKey, User updatedUser) throws IOException {
        return applySuspend(userKey, updatedUser, false);
    }

    /**
     * Suspend l'utilisateur dans le tenant Google
     * @param updatedUser utilisateur Google
     * @return l'utilisateur Google (avec le statut de suspension mis à jour)
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    private User suspend(String userKey, User updatedUser) throws IOException {
        return applySuspend(userKey, updatedUser, true);
    }

    private User applySuspend(String userKey,
                              boolean suspended) throws IOException {
        return applySuspend(userKey, get(userKey), suspended);
    }

    private User applySuspend(String userKey,
                              User updatedUser,
                              boolean suspended) throws IOException {
        updatedUser.setSuspended(suspended);
        return getAPI().update(userKey, updatedUser).execute();
    }

    /**
     * Génère un mot de passe aléatoire
     *
     * @param length longueur du mot de passe
     * @return mot de passe
     */
    private String generateRandomPassword(int length) {
        StringBuilder passwordBuilder = new StringBuilder();
        new SecureRandom().ints(length, 0, VALID_PWD_CHARS.size())
                .map(VALID_PWD_CHARS::get)
                .forEach(c -> passwordBuilder.append((char) c));
        return passwordBuilder.toString();
    }
}
