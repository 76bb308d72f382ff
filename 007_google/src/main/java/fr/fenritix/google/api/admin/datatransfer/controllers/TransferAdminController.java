/*
 * REST controller mounted under admin/datatransfer/transfers/, grouped under a Swagger tag, with
 * cross-origin preflight answers cacheable for 3600 seconds. It holds the transfer admin service
 * injected through its constructor but declares no request handlers.
 */
package fr.fenritix.google.api.admin.datatransfer.controllers;

import fr.fenritix.google.api.admin.datatransfer.services.TransferAdminService;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(maxAge = 3600)
@Api(tags = "DataTransfer - Transfer")
@RestController
@RequestMapping("admin/datatransfer/transfers/")
public class TransferAdminController {
    private TransferAdminService transferAdminService;

    @Autowired
    public TransferAdminController(TransferAdminService transferAdminService) {
        this.transferAdminService = transferAdminService;
    }
}
