/*
 * Lists regions as the hierarchy rows whose parent id is 1 and which have no agency id, each
 * mapped to a Region DTO.
 */
package fr.fenritix.referentiel.services;

import fr.fenritix.referentiel.dto.Region;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.repository.HierarchieRepository;

import java.util.Collection;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class RegionService {

    @Autowired
    private ReferentielMapper referentielMapper;
    @Autowired
    private HierarchieRepository hierarchieRepository;


    /**
     * REQUIRES_NEW suspends any transaction of the caller and runs this read in its own new
     * read-only transaction.
     */
    @Transactional(readOnly = true, propagation = Propagation.REQUIRES_NEW)
    public Collection<Region> regions() {
        return hierarchieRepository.findByParentIdAndAgenceIdIsNull(1L).stream().map(referentielMapper::to).collect(Collectors.toList());
    }

}
