/*
 * Builds Data Transfer API clients for the shared builder base. It declares the single admin data
 * transfer OAuth scope, and assembles each client from the base's HTTP transport and JSON factory,
 * the credential passed in and the application name.
 */
package fr.fenritix.google.api.admin.datatransfer;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.services.admin.datatransfer.DataTransfer;

import fr.fenritix.google.api.common.AbstractClientBuilder;

import java.io.FileInputStream;
import java.util.List;
import java.util.function.Supplier;

import static java.util.Collections.singletonList;

public class DataTransferAdminClientBuilder extends AbstractClientBuilder<DataTransfer> {
    public DataTransferAdminClientBuilder(Supplier<FileInputStream> credentialFileStream) {
        super(credentialFileStream);
    }

    @Override
    public List<String> scopes() {
        return singletonList("https://www.googleapis.com/auth/admin.datatransfer");
    }

    @Override
    public DataTransfer build(String applicationName, GoogleCredential credential) {
        // A new client is created on every call; nothing is cached here.
        return new DataTransfer.Builder(getHttpTransport(), getJsonFactory(), credential)
                .setApplicationName(applicationName)
                .build();
    }
}
