/*
 * Wraps an IGoogleEventObject that may be null. Each getter goes through getEntity, which puts the
 * Lombok-generated getGoogleEventObject in an Optional, and yields null when nothing is wrapped.
 * The three string getters also trim and turn a blank result into null, so callers only need to
 * test for null.
 */
package fr.fenritix.referentiel.entity.groupe;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class GoogleEventObjectProxy implements IGoogleEventObject, IGoogleEventObjectAdapter {
    private final IGoogleEventObject googleEventObject;

    private Optional<IGoogleEventObject> getEntity() {
        return Optional.ofNullable(getGoogleEventObject());
    }

    @Override
    public Long getId() {
        return getEntity().map(IGoogleEventObject::getId).orElse(null);
    }

    @Override
    public GoogleEventObjectType getGoogleEventObjectType() {
        // Delegated so the type is resolved from the wrapped entity's class, because the default
        // method would compare the proxy's own class and return null.
        return getEntity().map(IGoogleEventObject::getGoogleEventObjectType).orElse(null);
    }

    @Override
    public String getDisplayName() {
        return getEntity().map(IGoogleEventObject::getDisplayName).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }

    @Override
    public String getEmail() {
        return getEntity().map(IGoogleEventObject::getEmail).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }

    @Override
    public String getGoogleKey() {
        return getEntity().map(IGoogleEventObject::getGoogleKey).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }
}
