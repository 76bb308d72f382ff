/*
 * Wraps an IGroupMember that may be null. Each getter reads the entity through an Optional and
 * falls back to null, false or a new empty list when nothing is wrapped. Because IGroupMember
 * extends IGoogleEventObject, the display name, email and Google key are read by wrapping the
 * entity in a GoogleEventObjectProxy, which already trims and maps blank to null, and the trim and
 * filter here run again on that result.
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
public class GroupMemberProxy implements IGroupMember, IGroupMemberAdapter {
    private final IGroupMember groupMember;

    private Optional<IGroupMember> getEntity() {
        return Optional.ofNullable(getGroupMember());
    }

    @Override
    public Long getId() {
        return getEntity().map(IGroupMember::getId).orElse(null);
    }

    @Override
    public GroupMemberType getMemberType() {
        // Delegated so the type comes from the wrapped class: T011Personne gives PERSONNE and
        // T021Group gives GROUPE.
        return getEntity().map(IGroupMember::getMemberType).orElse(null);
    }

    @Override
    public List<T011Personne> getUsers() {
        return getEntity().map(IGroupMember::getUsers).orElseGet(ArrayList::new);
    }

    @Override
    public boolean isDeleted() {
        // An absent entity counts as neither deleted nor anonymized.
        return getEntity().map(IGroupMember::isDeleted).orElse(false);
    }

    @Override
    public boolean isAnonymized() {
        return getEntity().map(IGroupMember::isAnonymized).orElse(false);
    }

    @Override
    public List<T022GroupMember> getMembers() {
        // Returns a new empty list when nothing is wrapped, like getUsers.
        return getEntity().map(IGroupMember::getMembers).orElseGet(ArrayList::new);
    }

    @Override
    public String getSlug() {
        return getEntity().map(IGroupMember::getSlug).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }

    @Override
    public String getLoginAd() {
        return getEntity().map(IGroupMember::getLoginAd).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }

    @Override
    public String getDisplayName() {
        return getEntity().map(GoogleEventObjectProxy::new).map(GoogleEventObjectProxy::getDisplayName).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }

    @Override
    public GoogleEventObjectType getGoogleEventObjectType() {
        // Reads the wrapped entity directly rather than through GoogleEventObjectProxy; no cleanup
        // applies to an enum value.
        return getEntity().map(IGoogleEventObject::getGoogleEventObjectType).orElse(null);
    }

    @Override
    public String getEmail() {
        return getEntity().map(GoogleEventObjectProxy::new).map(GoogleEventObjectProxy::getEmail).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }

    @Override
    public String getGoogleKey() {
        return getEntity().map(GoogleEventObjectProxy::new).map(GoogleEventObjectProxy::getGoogleKey).map(String::trim).filter(trimmed -> !trimmed.isEmpty()).orElse(null);
    }
}
