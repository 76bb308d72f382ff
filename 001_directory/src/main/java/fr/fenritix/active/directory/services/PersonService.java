package fr.fenritix.active.directory.services;

import com.unboundid.ldap.sdk.Entry;

import fr.fenritix.active.directory.dao.repository.LdapRepository;
import fr.fenritix.referentiel.constante.TypeAd;
import fr.fenritix.referentiel.constante.TypeParametre;
import fr.fenritix.referentiel.repository.ParametresRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PersonService {

    @Autowired
    private ParametresRepository parametresRepo;

    @Autowired
    private LdapRepository ldapRepo;

    public boolean isLegacy(String sAMAccountName) {
        Entry entry = this.ldapRepo.findPersonBySAMAccountNameOrNull(sAMAccountName);

        if (entry != null) {
            // Un compte legacy n'a pas d'extensionAttribute2 référencé dans son compte AD.
            // Donc s'il n'existe pas, c'est qu'il s'agit d'un compte legacy.
            if (entry.getAttribute("extensionAttribute2") == null) {
                return true;
            }

            // Si on trouve la valeur d'extensionAttribute2 dans la table 0149 (sans tenir compte de la casse)
            // alors ce n'est pas un compte legacy
            String population = entry.getAttribute("extensionAttribute2").getValue();

            return parametresRepo.findByCodeSousTableAndLibelleComplementaire2IgnoreCase(TypeParametre.TYPE_PROFIL_AD.getCodeSousTable(), population).size() == 0;
        }

        // N'est pas un compte legacy si personne n'a été trouvé (par exemple, compte email libre)
        return false;
    }

    public String getLibelleCompagnon() {
        return parametresRepo.findByCodeSousTableAndCode(TypeParametre.TYPE_PROFIL_AD.getCodeSousTable(), TypeAd.COMPAGON.getCode()).getLibelleComplementaire2();
    }
}
