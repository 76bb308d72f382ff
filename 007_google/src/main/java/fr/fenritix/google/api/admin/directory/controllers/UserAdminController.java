package fr.fenritix.google.api.admin.directory.controllers;

import com.google.api.services.admin.directory.model.User;

import fr.fenritix.google.api.admin.directory.services.UserAdminService;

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
 * Contrôleur d'un utilisateur Google
 */
@CrossOrigin(maxAge = 3600)
@Api(tags = "Directory - User")
@RestController
@RequestMapping("admin/directory/users/")
public class UserAdminController {
    // Services Google
    private final UserAdminService userAdminService;

    @Autowired
    public UserAdminController(UserAdminService userAdminService) {
        this.userAdminService = userAdminService;
    }

    /**
     * Récupère un utilisateur Google depuis son sAMAccountName dans la directory
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @return l'utilisateur Google
     * @throws NoSuchElementException si l'utilisateur n'a pas été trouvé
     */
    @ApiOperation("Récupère les informations Google de l'utilisateur spécifié")
    @RequestMapping(value = "{sAMAccountName}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public User getFrom(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) throws NoSuchElementException {
        return userAdminService.getFrom(sAMAccountName);
    }

    /**
     * Effectue des changements sur le compte Google de l'utilisation afin qu'il logout de l'ensemble de ses appareils.
     * Les changements appliqués sur le compte sont un changement de mot de passe (par un mot de passe inconnu) ainsi
     * que la suppression de ses cookies de session (= désactivation puis réactivation du compte)
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @throws NoSuchElementException si l'utilisateur n'a pas été trouvé
     * @throws IOException en cas de problème dans la demande à l'API Google Directory
     */
    @ApiOperation(value = "Effectue des changements sur le compte Google de l'utilisateur afin qu'il soit déconnecté de ses appareils.",
            notes = "Les changements appliqués sur le compte sont un changement de mot de passe (par un mot de passe inconnu) ainsi que la suppression de ses cookies de session (= désactivation puis réactivation du compte)")
    @RequestMapping(value = "{sAMAccountName}/logoutSessions", method = RequestMethod.PUT, produces = "application/json;charset=UTF-8")
    public Boolean logoutSessionsFromSAMAccountName(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) throws IOException, InterruptedException {
        return userAdminService.logoutSessionsFromSAMAccountName(sAMAccountName);
    }

    /**
     * Suspend le compte Google correspondant au sAMAccountName donné
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @return l'utilisateur (avec le status de suspension mis à jour)
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    @ApiOperation("Suspend le compte Google de l'utilisateur spécifié")
    @RequestMapping(value = "{sAMAccountName}/suspend", method = RequestMethod.PUT, produces = "application/json;charset=UTF-8")
    public User suspendFromSAMAccountName(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) throws IOException {
        return userAdminService.suspendFromSAMAccountName(sAMAccountName);
    }

    /**
     * Réactive le compte Google correspondant au sAMAccountName donné
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @return l'utilisateur (avec le status de suspension mis à jour)
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    @ApiOperation("Réactive le compte Google de l'utilisateur spécifié")
    @RequestMapping(value = "{sAMAccountName}/resume", method = RequestMethod.PUT, produces = "application/json;charset=UTF-8")
    public User resumeFromSAMAccountName(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) throws IOException {
        return userAdminService.resumeFromSAMAccountName(sAMAccountName);
    }

    /**
     * Supprime le compte Google correspondant au sAMAccountName donné
     *
     * @param sAMAccountName login de l'utilisateur dans l'AD
     * @throws IOException si erreur dans la demande à l'API Google Directory
     */
    @ApiOperation(value = "Supprime le compte Google de l'utilisateur spécifié", hidden = true)
    @RequestMapping(value = "{sAMAccountName}", method = RequestMethod.DELETE, produces = "application/json;charset=UTF-8")
    public void deleteFromSAMAccountName(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) throws IOException {
        userAdminService.deleteFromSAMAccountName(sAMAccountName);
    }
}
