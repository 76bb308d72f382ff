/*
 * Maps a group row of T021GROUPE and computes its effective membership from the T022GroupMember
 * rows in groupMembers. getNestedList wraps each non-person member's entity in a GroupMemberProxy
 * and calls getMembers or getUsers on it, so nested groups are expanded recursively. Users are
 * gathered from the optional T023GroupAuto list plus person members, then merged with nested
 * users, dropping deleted entries and duplicates. Mail, Google and AD identity are read from the
 * attached T024GroupDiff and T025GroupAD through proxies rather than from this row.
 */
package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.EntityAuditable;
import fr.fenritix.common.dao.SoftDeletable;
import fr.fenritix.referentiel.entity.T011Personne;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Equality and hash code use id alone, so the distinct() calls below treat two copies with the
 * same id as one, and two unsaved groups with null ids compare equal.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Entity
@Table(name = "T021GROUPE")
public class T021Group implements EntityAuditable<T011Personne, Long>, SoftDeletable<T011Personne>, IGroupMember {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "NEC_021", nullable = false)
    private Long id;

    @Column(name = "NOM_021", unique = true, nullable = false)
    private String name;

    @Column(name = "SLUG_021", unique = true, nullable = false)
    private String slug;

    @Column(name = "DESC_021", length = 4096)
    private String description;

    /**
     * The three extensions are owned by their group field, and CascadeType.ALL persists and
     * removes them with the group; each may be null, getDirectUsers checks groupAuto for null,
     * while the identity getters pass groupDiff or groupAD to their proxies as they are.
     */
    @OneToOne(mappedBy = "group", cascade = CascadeType.ALL)
    private T023GroupAuto groupAuto;

    @OneToOne(mappedBy = "group", cascade = CascadeType.ALL)
    private T024GroupDiff groupDiff;

    @OneToOne(mappedBy = "group", cascade = CascadeType.ALL)
    private T025GroupAD groupAD;

    @Column(name = "DATCREATION_021", nullable = false)
    private Date createdAt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECCREATEUR_011_021", nullable = false)
    private T011Personne createdBy;

    @Column(name = "DATEDITION_021", nullable = false)
    private Date lastModifiedAt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECEDITEUR_011_021", nullable = false)
    private T011Personne lastModifiedBy;

    /**
     * Soft-delete marker; isDeleted only reports true when deletedBy is set as well.
     */
    @Column(name = "DATSUPPR_021")
    private Date deletedAt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECSUPPR_011_021")
    private T011Personne deletedBy;

    /**
     * Inverse side of T022GroupMember.relatedGroup; a builder-made group leaves it null, which the
     * member getters treat as an empty list.
     */
    @OneToMany(mappedBy = "relatedGroup", cascade = CascadeType.ALL)
    private List<T022GroupMember> groupMembers;

    @Override
    public String getDisplayName() {
        // Trims the name and maps blank to null: "  Admins " gives "Admins", "   " gives null.
        return Optional.ofNullable(getName())
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .orElse(null);
    }

    @Override
    public boolean isDeleted() {
        // Both marks are required: deletedAt set with deletedBy null still counts as not deleted.
        return Optional.ofNullable(getDeletedAt()).isPresent()
                && Optional.ofNullable(getDeletedBy()).isPresent();
    }

    @Override
    public List<T022GroupMember> getMembers() {
        // Direct members are already non-deleted; the filter below also drops deleted entries that
        // nested groups return, and distinct() merges a membership row reached through two paths,
        // by its id.
        List<T022GroupMember> directMembers = getDirectMembers();
        List<T022GroupMember> nestedMembers = getNestedMembers();

        return Stream.concat(directMembers.stream(), nestedMembers.stream())
                .filter(m -> !m.isDeleted())
                .distinct()
                .collect(Collectors.toList());
    }

    public List<T022GroupMember> getDirectMembers() {
        // A null collection yields an empty list; rows whose target entity is deleted are dropped,
        // because T022GroupMember.isDeleted delegates to its entity.
        return Optional.ofNullable(getGroupMembers()).orElseGet(ArrayList::new).stream()
                .filter(m -> !m.isDeleted())
                .collect(Collectors.toList());
    }
    public List<T022GroupMember> getDirectMembersFull() {
        return Optional.ofNullable(getGroupMembers()).orElseGet(ArrayList::new).stream()
                .collect(Collectors.toList());
    }

    private List<T022GroupMember> getNestedMembers() {
        // For each subgroup member, IGroupMember::getMembers on the proxy returns that subgroup's
        // own expanded member list.
        return getNestedList(IGroupMember::getMembers);
    }

    @Override
    public List<T011Personne> getUsers() {
        List<T011Personne> directUsers = getDirectUsers();
        List<T011Personne> nestedUsers = getNestedUsers();

        return Stream.concat(directUsers.stream(), nestedUsers.stream())
                .filter(p -> !p.isDeleted())
                .distinct()
                .collect(Collectors.toList());
    }

    public List<T011Personne> getDirectUsers() {
        // Users produced by the automatic rule when a T023GroupAuto is attached, otherwise empty.
        List<T011Personne> dynamicUsers = Optional.ofNullable(getGroupAuto())
                .map(T023GroupAuto::getUsers)
                .orElseGet(ArrayList::new);

        // Only PERSONNE members contribute here and their getUsers lists are concatenated; group
        // members are handled by getNestedUsers instead.
        List<T011Personne> directMemberUsers = getDirectMembers().stream()
                .map(member -> new GroupMemberProxy(member.getEntity()))
                .filter(member -> GroupMemberType.PERSONNE.equals(member.getMemberType()))
                .map(HasUsers::getUsers)
                .reduce(new ArrayList<>(), (carry, item) -> {
                    carry.addAll(item);
                    return carry;
                });

        // Example: auto users [A, B] and person members [B, C] with C deleted give [A, B].
        return Stream.concat(dynamicUsers.stream(), directMemberUsers.stream())
                .filter(p -> !p.isDeleted())
                .distinct()
                .collect(Collectors.toList());
    }

    // Like getDirectUsers, but keeps deleted members and deleted users.
    public List<T011Personne> getDirectUsersMemeSortie() {
        List<T011Personne> dynamicUsers = Optional.ofNullable(getGroupAuto())
                .map(T023GroupAuto::getUsers)
                .orElseGet(ArrayList::new);

        List<T011Personne> directMemberUsers = getDirectMembersFull().stream()
                .map(member -> new GroupMemberProxy(member.getEntity()))
                .filter(member -> GroupMemberType.PERSONNE.equals(member.getMemberType()))
                .map(HasUsers::getUsers)
                .reduce(new ArrayList<>(), (carry, item) -> {
                    carry.addAll(item);
                    return carry;
                });

        // Duplicates between the auto list and person members are still removed, by T011Personne
        // equality.
        return Stream.concat(dynamicUsers.stream(), directMemberUsers.stream())
                .distinct()
                .collect(Collectors.toList());
    }

    private List<T011Personne> getNestedUsers() {
        return getNestedList(HasUsers::getUsers);
    }

    /**
     * Takes each non-person, non-deleted direct member, applies function through its proxy, and
     * appends every returned list into one ArrayList seeded by reduce, so the result keeps
     * first-seen order before duplicates are removed.
     */
    private <R> List<R> getNestedList(final Function<IGroupMember, List<R>> function) {
        final List<R> nestedList = getDirectMembers().stream()
                .map(member -> new GroupMemberProxy(member.getEntity()))
                .filter(member -> !GroupMemberType.PERSONNE.equals(member.getMemberType()))
                .filter(member -> !member.isDeleted())
                .map(function)
                .reduce(new ArrayList<>(), (carry, item) -> {
                    carry.addAll(item);
                    return carry;
                });
        return nestedList.stream()
                .distinct()
                .collect(Collectors.toList());
    }

    @Override
    public String getEmail() {
        // Mail and Google identity come from the attached T024GroupDiff, not from the group row.
        return new GoogleEventObjectProxy(getGroupDiff()).getEmail();
    }

    @Override
    public String getGoogleKey() {
        // Google identity also comes from groupDiff, passed as is to GoogleEventObjectProxy.
        return new GoogleEventObjectProxy(getGroupDiff()).getGoogleKey();
    }

    @Override
    public GoogleEventObjectType getGoogleEventObjectType() {
        return new GoogleEventObjectProxy(getGroupDiff()).getGoogleEventObjectType();
    }

    @Override
    public String getLoginAd() {
        // AD login and object type come from the attached T025GroupAD through AdObjectProxy.
        return new AdObjectProxy(getGroupAD()).getLoginAd();
    }

    @Override
    public AdObjectType getAdObjectType() {
        return new AdObjectProxy(getGroupAD()).getAdObjectType();
    }
}
