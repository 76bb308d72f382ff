package fr.fenritix.google.api.admin.directory.controllers;

import com.google.api.services.admin.directory.model.Group;

import fr.fenritix.google.api.admin.directory.services.GroupAdminService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.NoSuchElementException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Contrôleur d'un groupe Google
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Directory - Group")
@RestController
@RequestMapping("admin/directory/groups/")
public class GroupAdminController {
    // Services Google
    private final GroupAdminService groupAdminService;

    @Autowired
    public GroupAdminController(GroupAdminService groupAdminService) {
        this.groupAdminService = groupAdminService;
    }

    /**
     * Récupère un groupe Google
     *
     * @param groupKey un identifiant unique de groupe. Voir le chapitre Clés d'identifiant de l'API Directory.
     *                 Les clés d'identifiant groupes incluent id, email, et email alias.
     * @return le groupe Google
     * @throws NoSuchElementException si le groupe n'a pas été trouvé
     */
    @ApiOperation("Récupère les informations Google du groupe spécifié")
    @RequestMapping(value = "{groupKey}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Group get(@ApiParam(value = "groupKey", required = true) @PathVariable String groupKey) throws NoSuchElementException {
        return groupAdminService.get(groupKey);
    }

    /**
     * Supprime un groupe Google
     *
     * @param groupKey un identifiant unique de groupe. Voir le chapitre Clés d'identifiant de l'API Directory.
     *                 Les clés d'identifiant groupes incluent id, email, et email alias.
     */
    @ApiOperation(value = "Supprime le groupe Google spécifié", hidden = true)
    @RequestMapping(value = "{groupKey}", method = RequestMethod.DELETE, produces = "application/json;charset=UTF-8")
    public void delete(@ApiParam(value = "groupKey", required = true) @PathVariable String groupKey) throws IOException {
        groupAdminService.delete(groupKey);
    }
}
