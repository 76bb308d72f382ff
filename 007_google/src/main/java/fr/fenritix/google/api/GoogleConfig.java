/*
 * Exposes a Spring bean that supplies streams on the Google credentials JSON file, whose path
 * comes from configuration. Each call opens a new stream, and any failure prints its stack trace
 * and yields null, so consumers must handle a null stream.
 */
package fr.fenritix.google.api;

import java.io.FileInputStream;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class GoogleConfig {

    @Value("${google.credentials.json.file.path}")
    private String credentialsJsonFilePath;

    @Bean
    public Supplier<FileInputStream> credentialFileStream() {
        return () -> {
            try {
                return new FileInputStream(credentialsJsonFilePath);
            } catch(Throwable t) {
                t.printStackTrace();
                return null;
            }
        };
    }
}
