package fr.fenritix.google.api.admin.directory.services;

import com.google.api.services.admin.directory.Directory;
import com.google.api.services.admin.directory.model.Group;

import fr.fenritix.google.api.admin.directory.AbstractDirectoryAdminService;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service de manipulation de l'annuaire de Google (i.e. Directory API) concernant les groupes.
 */
@Service
public class GroupAdminService extends AbstractDirectoryAdminService<Directory.Groups> {
    @Autowired
    public GroupAdminService(Supplier<FileInputStream> credentialFileStream) {
        super(credentialFileStream);
    }

    @Override
    public Directory.Groups getAPI() throws IOException {
        return getClient().groups();
    }

    /**
     * Récupère un groupe Google
     *
     * @param groupKey un identifiant unique de groupe. Voir le chapitre Clés d'identifiant de l'API Directory.
     *                 Les clés d'identifiant groupes incluent id, email, et email alias.
     * @return le groupe Google
     * @throws NoSuchElementException si le groupe n'a pas été trouvé
     */
    public Group get(String groupKey) throws NoSuchElementException {
        Optional<Group> group = Optional.empty();
        String details = "";

        try {
            group = Optional.ofNullable(getAPI().get(groupKey).execute());
        } catch (IOException e) {
            details = " Détails de l'erreur : " + e.toString();
        }

        String exceptionMsg = "Aucun groupe Google ne correspond à la clé '" + groupKey + "'." + details;
        return group.orElseThrow(() -> new NoSuchElementException(exceptionMsg));
    }

    /**
     * Détecte si un groupe Google existe
     *
     * @param groupKey un identifiant unique de groupe. Voir le chapitre Clés d'identifiant de l'API Directory.
     *                 Les clés d'identifiant groupes incluent id, email, et email alias.
     * @return vrai si le groupe Google existe
     */
    public boolean exists(String groupKey) throws NoSuchElementException {
        try {
            Group group = get(groupKey);
            return groupKey.equalsIgnoreCase(group.getId()) || groupKey.equalsIgnoreCase(group.getEmail());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Supprime un groupe Google
     *
     * @param groupKey un identifiant unique de groupe. Voir le chapitre Clés d'identifiant de l'API Directory.
     *                 Les clés d'identifiant groupes incluent id, email, et email alias.
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    public void delete(String groupKey) throws IOException {
        getAPI().delete(groupKey).execute();
    }
}
