/*
 * Reads parameter rows from the T000Parametre table. Each lookup is narrowed to the sous-table
 * code carried by the given TypeParametre and passed to a ParametresRepository query method. The
 * generic persistence operations come from EntityPersistableService, which receives the repository
 * in the constructor.
 */
package fr.fenritix.referentiel.services.entity;

import fr.fenritix.common.api.services.EntityPersistableService;
import fr.fenritix.referentiel.constante.TypeParametre;
import fr.fenritix.referentiel.entity.T000AbstractParam;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.repository.ParametresRepository;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParametreService
        extends EntityPersistableService<Long, T000Parametre, ParametresRepository> {

    @Autowired
    public ParametreService(ParametresRepository repository) {

        super(repository);
    }

    public Collection<T000Parametre> parametres(TypeParametre typeParametre) {

        // Rows arrive sorted by ordre, and inactive ones are then dropped in memory. The stream
        // keeps the repository's order, so the returned list stays sorted by ordre.
        return repository.findByCodeSousTableOrderByOrdre(typeParametre.getCodeSousTable()).stream().filter(T000AbstractParam::isActif).collect(Collectors.toList());
    }

    public T000Parametre parametre(TypeParametre typeParametre, Long id) {

        // Both the sous-table code and the id must match, so an id that belongs to another
        // TypeParametre is not returned.
        return repository.findByCodeSousTableAndId(typeParametre.getCodeSousTable(), id);
    }

    public T000Parametre parametre(TypeParametre typeParametre, String code) {

        return repository.findByCodeSousTableAndCode(typeParametre.getCodeSousTable(), code);
    }

    public Collection<T000Parametre> parametres(TypeParametre typeParametre, List<Long> ids) {

        return repository.findByCodeSousTableAndIdIn(typeParametre.getCodeSousTable(), ids);
    }
}
