/*
 * Binds the admin base service to the Data Transfer client: subclasses only pass the credentials
 * stream supplier, from which a DataTransferAdminClientBuilder is created for the parent.
 */
package fr.fenritix.google.api.admin.datatransfer;

import com.google.api.services.admin.datatransfer.DataTransfer;

import fr.fenritix.google.api.admin.AbstractAdminService;

import java.io.FileInputStream;
import java.util.function.Supplier;

public abstract class AbstractDataTransferAdminService<API> extends AbstractAdminService<API, DataTransfer> {
    public AbstractDataTransferAdminService(Supplier<FileInputStream> credentialFileStream) {
        super(new DataTransferAdminClientBuilder(credentialFileStream));
    }
}
