package fr.fenritix.google.api.common;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Construit un client Google à partir du fichier JSON du compte de service : le jeton OAuth est
 * demandé pour les scopes du client.
 */
public abstract class AbstractClientBuilder<C extends AbstractGoogleJsonClient> {
    private final Supplier<FileInputStream> credentialFileStream;
    private final JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
    private HttpTransport httpTransport;

    public AbstractClientBuilder(Supplier<FileInputStream> credentialFileStream) {
        this.credentialFileStream = credentialFileStream;
    }

    public abstract List<String> scopes();

    public abstract C build(String applicationName, GoogleCredential credential);

    protected HttpTransport getHttpTransport() {
        return httpTransport;
    }

    protected JsonFactory getJsonFactory() {
        return jsonFactory;
    }

    /**
     * Construit le client
     *
     * @param applicationName nom de l'application présenté à Google
     * @param googleApiUrl    adresse (ex. http://127.0.0.1:8093) vers laquelle partent toutes les requêtes
     *                        (jeton OAuth et appels d'API) au lieu des hôtes Google ; vide pour appeler Google
     * @throws IOException si le fichier de credentials est illisible ou invalide
     */
    public C create(String applicationName, String googleApiUrl) throws IOException {
        httpTransport = newTransport(googleApiUrl);
        // Le fournisseur ouvre un nouveau flux à chaque appel et rend null en cas d'échec
        try (FileInputStream stream = Optional.ofNullable(credentialFileStream.get())
                .orElseThrow(() -> new IOException("Le fichier de credentials Google est illisible"))) {
            GoogleCredential credential = GoogleCredential.fromStream(stream, httpTransport, jsonFactory).createScoped(scopes());
            return build(applicationName, credential);
        }
    }

    private static HttpTransport newTransport(String googleApiUrl) throws IOException {
        if (googleApiUrl == null || googleApiUrl.trim().isEmpty()) {
            try {
                return GoogleNetHttpTransport.newTrustedTransport();
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        URL base = new URL(googleApiUrl.trim());
        // Chaque URL Google garde son chemin et ses paramètres, sur l'hôte donné
        return new NetHttpTransport.Builder()
                .setConnectionFactory(url -> (HttpURLConnection) new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile()).openConnection())
                .build();
    }
}
