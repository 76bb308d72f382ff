/*
 * Wraps an IGroupAutoSource that may be null, built like the other proxies of this package.
 * Getters read the entity through an Optional and return null when it is absent, and the display
 * name is trimmed with a blank one mapped to null.
 */
package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.referentiel.entity.T011Personne;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class GroupAutoSourceProxy implements IGroupAutoSource, IGroupAutoSourceAdapter {
    private final IGroupAutoSource groupAutoSource;

    private Optional<IGroupAutoSource> getEntity() {
        return Optional.ofNullable(getGroupAutoSource());
    }

    @Override
    public Long getId() {
        return getEntity().map(IGroupAutoSource::getId).orElse(null);
    }

    @Override
    public GroupAutoSourceType getGroupAutoSourceType() {
        return getEntity().map(IGroupAutoSource::getGroupAutoSourceType).orElse(null);
    }

    @Override
    public String getDisplayName() {
        return getEntity().map(IGroupAutoSource::getDisplayName).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }

    @Override
    public List<T011Personne> getUsers() {
        // With no entity, each call returns a new empty ArrayList, so callers can iterate it, but
        // adding to it keeps nothing.
        return getEntity().map(IGroupAutoSource::getUsers).orElseGet(ArrayList::new);
    }
}
