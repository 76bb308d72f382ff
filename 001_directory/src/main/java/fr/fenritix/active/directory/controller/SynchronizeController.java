/*
 * Triggers directory synchronisation of a person, group or site identified by login, under
 * ad/synchronize. Although these endpoints are mapped to GET, each call writes to the directory.
 * The person call may also notify the intranet API of a login change, and the group call updates
 * the database group row on success. For the person and group calls, the service returns a Status
 * describing the outcome rather than throwing.
 */
package fr.fenritix.active.directory.controller;

import fr.fenritix.active.directory.dao.Status;
import fr.fenritix.active.directory.services.LdapService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "Synchro AD")
@RestController
@RequestMapping(value = "ad/synchronize", produces = { "application/json;charset=UTF-8" })
public class SynchronizeController {

    private final LdapService ldapService;

    @Autowired
    public SynchronizeController(LdapService ldapService) {
        this.ldapService = ldapService;
    }

    @ApiOperation(value = "Synchronise la personne par sAMAccountName")
    @RequestMapping(value = "personne/{sAMAccountName}", method = RequestMethod.GET)
    public Status personne(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) {
        return ldapService.synchronizePersonne(sAMAccountName);
    }

    @ApiOperation(value = "Synchronise le groupe par sAMAccountName")
    @RequestMapping(value = "group/{sAMAccountName}", method = RequestMethod.GET)
    public Status group(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) {
        return ldapService.synchronizeGroup(sAMAccountName);
    }

    // Unlike the two calls above, the service method behind this endpoint catches nothing, so a
    // lookup or write failure surfaces as an exception.
    @Deprecated
    @ApiOperation(value = "Synchronise le chantier par sAMAccountName", tags = "Non utilisé")
    @RequestMapping(value = "chantier/{sAMAccountName}", method = RequestMethod.GET)
    public Status chantier(@ApiParam(value = "sAMAccountName", required = true) @PathVariable String sAMAccountName) {
        return ldapService.synchronizeChantier(sAMAccountName);
    }

}
