/*
 * Reads companies from SocieteRepository by type code, id and active flag, and maps each entity to
 * a Societe DTO through ReferentielMapper. Every method runs in the class's read-only transaction.
 */
package fr.fenritix.referentiel.services;

import fr.fenritix.referentiel.constante.TypeSociete;
import fr.fenritix.referentiel.dto.Societe;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.repository.SocieteRepository;

import java.util.Collection;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class SocieteService {

    @Autowired
    private SocieteRepository societeRepository;
    @Autowired
    private ReferentielMapper referentielMapper;


    public Societe societe(TypeSociete typeSociete, Long idSociete) {
        // Only an active company of the given type matches. The type is passed as its getValue()
        // code, so a null typeSociete throws before the query runs.
        return referentielMapper.to(societeRepository.findByTypeCodeAndIdAndActif(
                typeSociete.getValue(),
                idSociete,
                true
        ));
    }

    public Collection<Societe> societes(TypeSociete typeSociete, Collection<Long> societeIds) {
        return societeRepository.findByTypeCodeAndIdInAndActif(
                typeSociete.getValue(),
                societeIds,
                true
        ).stream().map(referentielMapper::to).collect(Collectors.toList());
    }

    public Collection<Societe> societes(TypeSociete typeSociete, Boolean active) {
        // Unlike the other filtered lookups, the active flag comes from the caller, so passing
        // false lists the inactive companies of the type.
        return societeRepository.findByTypeCodeAndActif(
                typeSociete.getValue(),
                active
        ).stream().map(referentielMapper::to).collect(Collectors.toList());
    }

    public Collection<Societe> societes() {
        // No type or active filter is applied: every row is returned and mapped.
        return societeRepository.findAll().stream().map(referentielMapper::to).collect(Collectors.toList());
    }
}
