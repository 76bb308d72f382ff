package fr.fenritix.google.api.common;

import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Value;

/**
 * Service sur une API Google : le client est construit au premier appel puis réutilisé.
 */
public abstract class AbstractService<API, C extends AbstractGoogleJsonClient> {
    private static final String APPLICATION_NAME = "GOOGLE API-REST";

    private final AbstractClientBuilder<C> clientBuilder;
    private C client;

    // Adresse remplaçant les hôtes Google ; vide pour appeler Google
    @Value("${google.api.url:}")
    private String googleApiUrl;

    public AbstractService(AbstractClientBuilder<C> clientBuilder) {
        this.clientBuilder = clientBuilder;
    }

    public abstract API getAPI() throws IOException;

    protected synchronized C getClient() throws IOException {
        if (client == null) {
            client = clientBuilder.create(APPLICATION_NAME, googleApiUrl);
        }
        return client;
    }
}
