package fr.fenritix.google.api.admin.directory.controllers;

import com.google.api.services.admin.directory.model.Member;
import com.google.api.services.admin.directory.model.MembersHasMember;

import fr.fenritix.google.api.admin.directory.services.GroupMemberAdminService;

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
 * Contrôleur des membres d'un groupe Google
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Directory - Group Member")
@RestController
@RequestMapping("admin/directory/groups/")
public class GroupMemberAdminController {
    // Services Google
    private final GroupMemberAdminService groupMemberAdminService;

    @Autowired
    public GroupMemberAdminController(GroupMemberAdminService groupMemberAdminService) {
        this.groupMemberAdminService = groupMemberAdminService;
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
    @ApiOperation("Récupère les informations Google du membre spécifié")
    @RequestMapping(value = "{groupKey}/members/{memberKey}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public Member get(@ApiParam(value = "groupKey", required = true) @PathVariable String groupKey,
                      @ApiParam(value = "memberKey", required = true) @PathVariable String memberKey) throws NoSuchElementException {
        return groupMemberAdminService.get(groupKey, memberKey);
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
    @ApiOperation("Détecte si l'utilisateur spécifié appartient au groupe spécifié. L'appartenance au groupe peut-être directe ou imbriquée.")
    @RequestMapping(value = "{groupKey}/hasMember/{memberKey}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public MembersHasMember hasMember(@ApiParam(value = "groupKey", required = true) @PathVariable String groupKey,
                                      @ApiParam(value = "memberKey", required = true) @PathVariable String memberKey) throws IOException {
        return groupMemberAdminService.hasMember(groupKey, memberKey);
    }

    /**
     * Supprime un membre d'un groupe Google
     *
     * @param groupKey un identifiant unique de groupe. Voir le chapitre Clés d'identifiant de l'API Directory.
     *                 Les clés d'identifiant groupes incluent id, email, et email alias.
     * @param memberKey l'identifiant d'un membre
     */
    @ApiOperation(value = "Supprime le membre Google spécifié", hidden = true)
    @RequestMapping(value = "{groupKey}/members/{memberKey}", method = RequestMethod.DELETE, produces = "application/json;charset=UTF-8")
    public void delete(@ApiParam(value = "groupKey", required = true) @PathVariable String groupKey,
                       @ApiParam(value = "memberKey", required = true) @PathVariable String memberKey) throws IOException {
        groupMemberAdminService.delete(groupKey, memberKey);
    }
}
