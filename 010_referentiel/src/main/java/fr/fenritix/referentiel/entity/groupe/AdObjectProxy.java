/*
 * Wraps an IAdObject that may be null. Every getter reads it through getEntity's Optional and
 * returns null when nothing is wrapped. Lombok supplies the constructor and the getAdObject getter
 * that getEntity calls.
 */
package fr.fenritix.referentiel.entity.groupe;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class AdObjectProxy implements IAdObject, IAdObjectAdapter {
    private final IAdObject adObject;

    private Optional<IAdObject> getEntity() {
        return Optional.ofNullable(getAdObject());
    }

    @Override
    public Long getId() {
        return getEntity().map(IAdObject::getId).orElse(null);
    }

    @Override
    public AdObjectType getAdObjectType() {
        // Delegating matters here: the interface's default method compares getClass() exactly, so
        // called on the proxy itself it would find no type.
        return getEntity().map(IAdObject::getAdObjectType).orElse(null);
    }

    @Override
    public String getDisplayName() {
        // The name is trimmed and a blank one becomes null: "  Dupont " gives "Dupont", "   "
        // gives null.
        return getEntity().map(IAdObject::getDisplayName).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }

    @Override
    public String getLoginAd() {
        return getEntity().map(IAdObject::getLoginAd).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }
}
