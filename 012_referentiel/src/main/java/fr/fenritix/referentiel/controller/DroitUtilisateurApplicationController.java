/*
 * One POST endpoint that lists, per person, entity rights by application, filtered by criteria
 * sent in the request body. The filter's seven ids are unpacked and passed positionally to
 * DroitUtilisateurApplicationService.listByIds. Each returned item is then mapped to a
 * PersonneDroitEntiteApplicationDto.
 */
package fr.fenritix.referentiel.controller;

import fr.fenritix.referentiel.dto.droitpersonne.PersonneDroitEntiteApplicationDto;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneDroitEntiteApplicationFiltre;
import fr.fenritix.referentiel.mapper.ReferentielMapper;
import fr.fenritix.referentiel.services.droitpersonne.DroitUtilisateurApplicationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Droit utilisateur par application")
@RestController
@RequestMapping("droitsUtilisateursParApplication")
public class DroitUtilisateurApplicationController extends Controller {


    /**
     * Field injection, unlike the constructor injection of the sibling controllers, so these
     * fields stay null if the class is instantiated outside Spring.
     */
    @Autowired
    private DroitUtilisateurApplicationService droitUtilisateurApplicationService;

    @Autowired
    private ReferentielMapper mapper;

    @ApiOperation(value = "Liste par personne des droits entités par application filtrés", tags = "Personne")
    @RequestMapping(value = "list", method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public List<PersonneDroitEntiteApplicationDto> listByIds(@RequestBody PersonneDroitEntiteApplicationFiltre filtre) {
        // Arguments are positional, so their order must match the parameter order of listByIds.
        // Swapping two ids of the same type would compile but filter on the wrong criterion. No id
        // is checked here, so a null reaches the service as is.
        return droitUtilisateurApplicationService.listByIds(
                filtre.getUtilisateurId(),
                filtre.getApplicationId(),
                filtre.getPersonneId(),
                filtre.getEntiteId(),
                filtre.getSocieteId(),
                filtre.getRegionId(),
                filtre.getTypeActeurId())
                .stream()
                .map(mapper::to)
                .collect(Collectors.toList());
    }
}
