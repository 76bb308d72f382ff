/*
 * REST controller mounted under admin/datatransfer/applications/, grouped under a Swagger tag,
 * with cross-origin preflight answers cacheable for 3600 seconds. It holds the application admin
 * service injected through its constructor but declares no request handlers yet.
 */
package fr.fenritix.google.api.admin.datatransfer.controllers;

import fr.fenritix.google.api.admin.datatransfer.services.ApplicationAdminService;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "DataTransfer - Application")
@RestController
@RequestMapping("admin/datatransfer/applications/")
public class ApplicationAdminController {
    private ApplicationAdminService applicationAdminService;

    @Autowired
    public ApplicationAdminController(ApplicationAdminService applicationAdminService) {
        this.applicationAdminService = applicationAdminService;
    }
}
