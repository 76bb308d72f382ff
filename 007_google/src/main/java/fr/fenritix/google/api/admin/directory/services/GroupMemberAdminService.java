package fr.fenritix.google.api.admin.directory.services;

import com.google.api.services.admin.directory.Directory;
import com.google.api.services.admin.directory.model.Member;
import com.google.api.services.admin.directory.model.MembersHasMember;

import fr.fenritix.google.api.admin.directory.AbstractDirectoryAdminService;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service de manipulation de l'annuaire de Google (i.e. Directory API) concernant les membres des groupes.
 */
@Service
public class GroupMemberAdminService extends AbstractDirectoryAdminService<Directory.Members> {
    @Autowired
    public GroupMemberAdminService(Supplier<FileInputStream> credentialFileStream) {
        super(credentialFileStream);
    }

    @Override
    public Directory.Members getAPI() throws IOException {
        return getClient().members();
    }

    /**
     * Récupère un membre Google d'un groupe
     *
     * @param groupKey un identifiant unique de groupe. Voir le chapitre Clés d'identifiant de l'API Directory.
     *                 Les clés d'identifiant groupes incluent id, email, et email alias.
     * @param memberKey l'identifiant d'un membre
     * @return le membre Google du groupe
     * @throws NoSuchElementException si le groupe est introuvable ou si le membre est introuvable dans le groupe
     */
    public Member get(String groupKey, String memberKey) throws NoSuchElementException {
        Optional<Member> member = Optional.empty();
        String details = "";

        try {
            member = Optional.ofNullable(getAPI().get(groupKey, memberKey).execute());
        } catch (IOException e) {
            details = " Détails de l'erreur : " + e.toString();
        }

        String exceptionMsg = "Aucun membre Google ne correspond aux clés [groupe=" + groupKey + ", membre=" + memberKey + "]." + details;
        return member.orElseThrow(() -> new NoSuchElementException(exceptionMsg));
    }

    /**
     * Détecte si un utilisateur Google appartient à un groupe donné.
     *
     * @param groupKey un identifiant unique de groupe. Voir le chapitre Clés d'identifiant de l'API Directory.
     *                 Les clés d'identifiant groupes incluent id, email, et email alias.
     * @param memberKey l'identifiant d'un membre
     * @return le résultat indiquant si l'utilisateur Google appartient au groupe
     * @throws IOException en cas de problème dans la demande à l'API Google Directory
     */
    public MembersHasMember hasMember(String groupKey, String memberKey) throws IOException {
        return getAPI().hasMember(groupKey, memberKey).execute();
    }

    /**
     * Supprime un membre d'un groupe Google
     *
     * @param groupKey un identifiant unique de groupe. Voir le chapitre Clés d'identifiant de l'API Directory.
     *                 Les clés d'identifiant groupes incluent id, email, et email alias.
     * @param memberKey l'identifiant d'un membre
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    public void delete(String groupKey, String memberKey) throws IOException {
        getAPI().delete(groupKey, memberKey).execute();
    }
}
