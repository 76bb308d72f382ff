/*
 * Builds the Admin SDK Directory client. AbstractClientBuilder.create opens the service account
 * file, scopes the credential with scopes() and then calls build, which assembles the client from
 * that credential, the transport chosen by create and the shared JSON factory.
 */
package fr.fenritix.google.api.admin.directory;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.services.admin.directory.Directory;
import com.google.api.services.admin.directory.DirectoryScopes;

import fr.fenritix.google.api.common.AbstractClientBuilder;

import java.io.FileInputStream;
import java.util.List;
import java.util.function.Supplier;

import static java.util.Arrays.asList;

public class DirectoryAdminClientBuilder extends AbstractClientBuilder<Directory> {
    public DirectoryAdminClientBuilder(Supplier<FileInputStream> credentialFileStream) {
        super(credentialFileStream);
    }

    /**
     * Utilisateurs, groupes et membres des groupes
     */
    @Override
    public List<String> scopes() {
        return asList(DirectoryScopes.ADMIN_DIRECTORY_USER, DirectoryScopes.ADMIN_DIRECTORY_GROUP);
    }

    @Override
    public Directory build(String applicationName, GoogleCredential credential) {
        // getHttpTransport() stays null until create has set it, so build only works when it is
        // reached through create.
        return new Directory.Builder(getHttpTransport(), getJsonFactory(), credential)
                .setApplicationName(applicationName)
                .build();
    }
}
