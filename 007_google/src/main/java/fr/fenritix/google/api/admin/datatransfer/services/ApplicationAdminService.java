/*
 * Lists the Google applications that support data transfer, either with no customer given or for
 * the customer of one directory user. The client comes from the Data Transfer base class, while
 * the user lookup that yields the customer id is delegated to UserAdminService.
 */
package fr.fenritix.google.api.admin.datatransfer.services;

import com.google.api.services.admin.datatransfer.DataTransfer;
import com.google.api.services.admin.datatransfer.model.ApplicationsListResponse;

import fr.fenritix.google.api.admin.datatransfer.AbstractDataTransferAdminService;
import fr.fenritix.google.api.admin.directory.services.UserAdminService;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.function.Supplier;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApplicationAdminService extends AbstractDataTransferAdminService<DataTransfer.Applications> {
    private static final Logger log = Logger.getLogger(ApplicationAdminService.class);

    private final UserAdminService userAdminService;

    @Autowired
    public ApplicationAdminService(Supplier<FileInputStream> credentialFileStream, UserAdminService userAdminService) {
        super(credentialFileStream);
        this.userAdminService = userAdminService;
    }

    @Override
    public DataTransfer.Applications getAPI() throws IOException {
        return getClient().applications();
    }

    /**
     * No customer id is set, so the API applies its own default.
     */
    public ApplicationsListResponse list() throws IOException {
        return getAPI().list().execute();
    }

    public ApplicationsListResponse list(String sAMAccountName) throws IOException {
        // The account name is resolved to its Google user, whose customer id scopes the listing to
        // that user's customer.
        String customerId = userAdminService.get(sAMAccountName).getCustomerId();
        return getAPI().list().setCustomerId(customerId).execute();
    }
}
