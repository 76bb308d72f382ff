/*
 * Stores a Google key from a request body on either a group or a person. Both paths trim the key
 * and reject a null or blank key with NoSuchElementException before any write. The group path
 * hands the author, the key and the current time to GroupDiffService.patch and returns the patched
 * group. The person path loads the person, sets the key and saves it through PersonneService.
 */
package fr.fenritix.referentiel.services;

import fr.fenritix.referentiel.dto.request.googlekey.GoogleKeyRequestBody;
import fr.fenritix.referentiel.dto.request.group.diffusion.PatchGroupDiffBody;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.services.entity.GroupDiffService;
import fr.fenritix.referentiel.services.entity.PersonneService;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GoogleKeyService {
    private final GroupDiffService groupDiffService;
    private final PersonneService personneService;

    @Autowired
    public GoogleKeyService(GroupDiffService groupDiffService, PersonneService personneService) {
        this.groupDiffService = groupDiffService;
        this.personneService = personneService;
    }

    public T021Group applyGroupKey(Long id, GoogleKeyRequestBody body) {
        // For example, "  abc  " becomes "abc", while "   " trims to empty and throws.
        String googleGroupKey = Optional.ofNullable(body.getGoogleKey())
                .map(String::trim).filter(s -> !s.isEmpty())
                .orElseThrow(() -> new NoSuchElementException("La clé de groupe Google est obligatoire !"));
        
        PatchGroupDiffBody groupDiffBody = new PatchGroupDiffBody();
        groupDiffBody.setNEC011Auteur(body.getNEC011Auteur());
        groupDiffBody.setGoogleGroupKey(googleGroupKey);
        groupDiffBody.setSynchronizedAt(new Date());

        // Only the group held by the patch result is returned.
        return groupDiffService.patch(id, groupDiffBody).getGroup();
    }

    public T011Personne applyUserKey(Long id, GoogleKeyRequestBody body) {
        // Unlike applyGroupKey, the lookup runs before the key is validated, so its outcome comes
        // first even when the key is blank.
        T011Personne personne = personneService.get(id, "Aucune personne ne correspond à l'id '" + id + "'");
        String googleUserKey = Optional.ofNullable(body.getGoogleKey())
                .map(String::trim).filter(s -> !s.isEmpty())
                .orElseThrow(() -> new NoSuchElementException("La clé de d'utilisateur Google est obligatoire !"));

        // Any earlier key is overwritten, and the saved person is returned.
        personne.setGoogleUserKey(googleUserKey);
        return personneService.save(personne);
    }
}
