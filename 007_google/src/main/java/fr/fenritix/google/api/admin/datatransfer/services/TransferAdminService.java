/*
 * Starts a Google data transfer that hands one user's data over to another, both named by account
 * name. transfer fetches both users through UserAdminService and fills the request with their
 * Google ids. It then keeps up to three known applications from the source user's customer
 * application list, copies each one's transfer parameters, and submits the request through the
 * Transfers API, returning the created transfer.
 */
package fr.fenritix.google.api.admin.datatransfer.services;

import com.google.api.services.admin.datatransfer.DataTransfer;
import com.google.api.services.admin.datatransfer.model.Application;
import com.google.api.services.admin.datatransfer.model.ApplicationDataTransfer;
import com.google.api.services.admin.datatransfer.model.ApplicationsListResponse;
import com.google.api.services.admin.directory.model.User;

import fr.fenritix.google.api.admin.datatransfer.AbstractDataTransferAdminService;
import fr.fenritix.google.api.admin.directory.services.UserAdminService;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import static java.util.Arrays.asList;

@Service
public class TransferAdminService extends AbstractDataTransferAdminService<DataTransfer.Transfers> {
    /**
     * Application ids compared with Application.getId(); only applications with one of these three
     * ids are put into a transfer.
     */
    private static final Long DOCS_DRIVE_APPLICATION_ID = 55656082996L;
    private static final Long CALENDAR_APPLICATION_ID = 435070579839L;
    private static final Long GOOGLE_PLUS_APPLICATION_ID = 553547912911L;

    private final ApplicationAdminService applicationAdminService;
    private final UserAdminService userAdminService;

    @Autowired
    public TransferAdminService(Supplier<FileInputStream> credentialFileStream, ApplicationAdminService applicationAdminService, UserAdminService userAdminService) {
        super(credentialFileStream);
        this.applicationAdminService = applicationAdminService;
        this.userAdminService = userAdminService;
    }

    @Override
    public DataTransfer.Transfers getAPI() throws IOException {
        return getClient().transfers();
    }

    public com.google.api.services.admin.datatransfer.model.DataTransfer transfer(String fromSAMAccountName, String toSAMAccountName) throws IOException {
        // Récupération des données utilisateur google
        User fromUser = userAdminService.get(fromSAMAccountName);
        User toUser = userAdminService.get(toSAMAccountName);

        // Création de la requète de transfert
        com.google.api.services.admin.datatransfer.model.DataTransfer dataTransfer = new com.google.api.services.admin.datatransfer.model.DataTransfer();
        // The old owner is the source account and the new owner the target; swapping the arguments
        // reverses the direction of the transfer.
        dataTransfer.setOldOwnerUserId(getGoogleIdFromGoogleUser(fromUser));
        dataTransfer.setNewOwnerUserId(getGoogleIdFromGoogleUser(toUser));

        // Récupération des différentes applications supportant le transfer basique de données
        List<ApplicationDataTransfer> applicationDataTransfers = new ArrayList<>();
        // The list is queried with the source user's customer id, so only applications available
        // to that customer are candidates.
        ApplicationsListResponse applicationsResponse = applicationAdminService.list(fromSAMAccountName);
        List<Application> userApplications = applicationsResponse.getApplications();
        // One Optional per wanted id, in this fixed order; findFirst keeps at most one entry per
        // id even if the list repeats it, so the request carries from zero to three applications.
        List<Optional<Application>> transferableApplications = asList(
            userApplications.stream().filter(app -> DOCS_DRIVE_APPLICATION_ID.equals(app.getId())).findFirst(),
            userApplications.stream().filter(app -> CALENDAR_APPLICATION_ID.equals(app.getId())).findFirst(),
            userApplications.stream().filter(app -> GOOGLE_PLUS_APPLICATION_ID.equals(app.getId())).findFirst()
        );
        for (Optional<Application> application : transferableApplications) {
            // Absent ids are skipped: if the list only holds the calendar id, the request carries
            // that single application.
            application.ifPresent(app -> {
                ApplicationDataTransfer applicationDataTransfer = new ApplicationDataTransfer();
                // The id and transfer parameters are copied unchanged from the listed application.
                applicationDataTransfer.setApplicationId(app.getId());
                applicationDataTransfer.setApplicationTransferParams(app.getTransferParams());
                applicationDataTransfers.add(applicationDataTransfer);
            });
        }
        // The list is set even when empty, which happens when none of the three ids were found.
        dataTransfer.setApplicationDataTransfers(applicationDataTransfers);

        // Lancement du transfert
        return getAPI().insert(dataTransfer).execute();
    }
}
