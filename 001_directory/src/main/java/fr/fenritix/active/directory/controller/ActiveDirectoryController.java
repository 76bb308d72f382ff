/*
 * Exposes the directory operations as a JSON REST API under the ad path, and lets browsers cache
 * CORS preflight responses for 3600 seconds. Every endpoint only delegates. Writes and lookups go
 * to LdapService, and the legacy check goes to PersonService. The two single-entity GET endpoints
 * pass the database entity through the group or person mapper and return its AD view. Failures
 * inside the service's synchronise and delete calls come back as a Status body, while lookup and
 * login-generation errors propagate as exceptions to Spring's error handling.
 */
package fr.fenritix.active.directory.controller;

import fr.fenritix.active.directory.dao.Status;
import fr.fenritix.active.directory.dao.entity.GroupAd;
import fr.fenritix.active.directory.dao.entity.PersonneAd;
import fr.fenritix.active.directory.dto.ChangePasswordBody;
import fr.fenritix.active.directory.services.LdapService;
import fr.fenritix.active.directory.services.PersonService;
import fr.fenritix.active.directory.services.mapper.LdapGroupMapper;
import fr.fenritix.active.directory.services.mapper.LdapPersonMapper;
import fr.fenritix.referentiel.dto.Personne;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "AD")
@RestController
@RequestMapping(value = "ad", produces = {"application/json;charset=UTF-8"})
public class ActiveDirectoryController {

    private final LdapService ldapService;
    private final PersonService personService;
    private final LdapGroupMapper adGroupMapper;
    private final LdapPersonMapper adPersonMapper;

    @Autowired
    public ActiveDirectoryController(LdapService ldapService, PersonService personService, LdapGroupMapper adGroupMapper,
                                     LdapPersonMapper adPersonMapper) {
        this.ldapService = ldapService;
        this.personService = personService;
        this.adGroupMapper = adGroupMapper;
        this.adPersonMapper = adPersonMapper;
    }

    // The account is read from the samAccountName header, and the new password arrives
    // Base64-encoded in the body. LdapService decodes it as UTF-8 before writing it to the
    // directory.
    @ApiOperation(value = "reset Password", tags = "Non utilisé")
    @RequestMapping(value = "resetPassword", method = RequestMethod.POST)
    public Status resetPassword(@ApiParam(value = "samAccountName", required = true) @RequestHeader("samAccountName") String sAMAccountName,
                                @ApiParam(value = "Body", required = true) @RequestBody ChangePasswordBody body) {
        return this.ldapService.updatePassword(sAMAccountName, body.getBase64Passwd());
    }

    // Passes the posted person through LdapService to the account-naming helper and returns the
    // person that helper completes.
    @ApiOperation(value = "genere un SAMAccountName/Mail/password", notes = "Retourne une personne completer avec le " +
            "SAMAccountName, le prefixmail ainsi que un mot de passe")
    @RequestMapping(value = "retrieve/personnes/samaccountname", method = RequestMethod.POST)
    public Personne generatePersonData(@ApiParam(value = "Information de la personne (json)", required = true) @RequestBody Personne personne) {
        return ldapService.retrieveSAMAccountName(personne);
    }

    // Wraps the generated login in a one-entry map under the key loginAD. A missing group, a blank
    // group name or a login already held by another AD group makes the service throw instead of
    // returning a map.
    @ApiOperation(value = "Génère un login AD pour un groupe spécifique",
            notes = "Aucun enregistrement n'est effectué avec cette API, seulement de la génération d'une chaîne de " +
                    "caractères")
    @RequestMapping(value = "groups/{groupId}/generateLogin", method = RequestMethod.GET)
    public Map<String, String> generateGroupLogin(@ApiParam(value = "groupId", required = true) @PathVariable Long groupId) {
        return Collections.singletonMap("loginAD", ldapService.generateGroupLogin(groupId));
    }

    // Returns a one-entry map under the key legacy. An account the directory does not find is
    // reported as not legacy rather than as an error.
    @ApiOperation(value = "Permet de savoir s'il s'agit d'un compte legacy")
    @RequestMapping(value = "legacy/{sAMAccountName}", method = RequestMethod.GET)
    public Map<String, Boolean> isLegacy(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) {
        return Collections.singletonMap("legacy", personService.isLegacy(sAMAccountName));
    }

    // The service answers with a Status both for an unknown database person and for a person whose
    // login is absent from the directory, so neither case throws here.
    @ApiOperation(value = "Supprime la personne de l'AD à partir du sAMAccountName")
    @RequestMapping(value = "delete/personne/{sAMAccountName}", method = RequestMethod.DELETE)
    public Status deletePersonne(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) {
        return ldapService.deletePersonne(sAMAccountName);
    }

    // Shares its path with the GET below, so only the HTTP method separates deletion from lookup.
    // Only the directory group is removed, not its database row.
    @ApiOperation(value = "Supprime le groupe de l'AD à partir du sAMAccountName")
    @RequestMapping(value = "groups/{sAMAccountName}", method = RequestMethod.DELETE)
    public Status deleteGroup(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) {
        return ldapService.deleteGroup(sAMAccountName);
    }

    // retrieveGroup throws NoSuchElementException for an unknown login, and nothing here catches
    // it.
    @ApiOperation(value = "Récupère le groupe par sAMAccountName")
    @RequestMapping(value = "groups/{sAMAccountName}", method = RequestMethod.GET)
    public GroupAd group(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) {
        return adGroupMapper.to(ldapService.retrieveGroup(sAMAccountName));
    }

    // Reads the person from the database, excluding delegation accounts, and maps it to its AD
    // view. An unknown login, or a person with a blank login, throws.
    @ApiOperation(value = "Récupère l'utilisateur SI par sAMAccountName")
    @RequestMapping(value = "personne/{sAMAccountName}", method = RequestMethod.GET)
    public PersonneAd personne(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) {
        return adPersonMapper.to(ldapService.retrievePersonne(sAMAccountName));
    }

}
