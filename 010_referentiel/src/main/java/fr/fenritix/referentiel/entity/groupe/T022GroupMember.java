/*
 * Maps one membership row of T022MEMBREGROUPE that links a T021Group to a member which is either a
 * person or another group. The member is a Hibernate @Any association resolved from a type alias
 * column and an id column, so one table holds both kinds. Each IGroupMember method delegates to a
 * proxy wrapping that entity, which lets T021Group treat a membership row as the member itself
 * when filtering and expanding membership.
 */
package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.EntityAuditable;
import fr.fenritix.referentiel.constante.GroupMemberRole;
import fr.fenritix.referentiel.entity.T011Personne;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Any;
import org.hibernate.annotations.AnyMetaDef;
import org.hibernate.annotations.MetaValue;

/**
 * Equality by id only; the distinct() calls in T021Group depend on it to merge the same membership
 * reached twice.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Entity
@Table(name = "T022MEMBREGROUPE")
public class T022GroupMember implements EntityAuditable<T011Personne, Long>, IGroupMember {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "NEC_022", nullable = false)
    private Long id;

    /**
     * Owning side of T021Group.groupMembers; the join column allows null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECGROUPE_021_022")
    private T021Group relatedGroup;

    /**
     * LLONENTITY_X_022 stores an alias from GroupMemberType.DbAliases and NECENTITY_X_022 the
     * target id; Hibernate picks T011Personne or T021Group from the alias, so a new member kind
     * needs its own MetaValue here.
     */
    @Any(metaColumn = @Column(name = "LLONENTITY_X_022", nullable = false))
    @AnyMetaDef(idType = "long", metaType = "string",
            metaValues = {
                    @MetaValue(targetEntity = T011Personne.class, value = GroupMemberType.DbAliases.PERSONNE),
                    @MetaValue(targetEntity = T021Group.class, value = GroupMemberType.DbAliases.GROUPE)
            })
    @JoinColumn(name = "NECENTITY_X_022", nullable = false)
    private IGroupMember entity;

    @Setter(AccessLevel.NONE)
    @Column(name = "NECENTITY_X_022", nullable = false, insertable = false, updatable = false)
    private Long entityId;

    /**
     * EnumType.STRING reads the alias back by constant name, so each alias stored by entity must
     * match a GroupMemberType constant name for this field to load.
     */
    @Setter(AccessLevel.NONE)
    @Enumerated(EnumType.STRING)
    @Column(name = "LLONENTITY_X_022", nullable = false, insertable = false, updatable = false)
    private GroupMemberType entityType;

    /**
     * The member's role in this group, stored by enum name.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "LCOUROLE_022", nullable = false)
    private GroupMemberRole role;

    @Column(name = "DATCREATION_022", nullable = false)
    private Date createdAt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECCREATEUR_011_022", nullable = false)
    private T011Personne createdBy;

    @Column(name = "DATEDITION_022", nullable = false)
    private Date lastModifiedAt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECEDITEUR_011_022", nullable = false)
    private T011Personne lastModifiedBy;

    /**
     * Taken from entity through the proxy rather than from entityType, so it reflects an entity
     * that has been set but not yet saved.
     */
    @Override
    public GroupMemberType getMemberType() {
        return new GroupMemberProxy(getEntity()).getMemberType();
    }

    @Override
    public String getDisplayName() {
        return new GroupMemberProxy(getEntity()).getDisplayName();
    }

    @Override
    public boolean isAnonymized() {
        return new GroupMemberProxy(getEntity()).isAnonymized();
    }

    @Override
    public String getSlug() {
        return new GroupMemberProxy(getEntity()).getSlug();
    }

    /**
     * The row has no delete columns of its own; it counts as deleted exactly when the proxy
     * reports its target entity deleted.
     */
    @Override
    public boolean isDeleted() {
        return new GroupMemberProxy(getEntity()).isDeleted();
    }

    /**
     * Gives the same answer as wrapping the entity directly, which is what T021Group does when it
     * expands nested groups.
     */
    @Override
    public List<T022GroupMember> getMembers() {
        return new GroupMemberProxy(getEntity()).getMembers();
    }

    @Override
    public List<T011Personne> getUsers() {
        return new GroupMemberProxy(getEntity()).getUsers();
    }

    @Override
    public String getEmail() {
        // Google identity is read from the target entity through GoogleEventObjectProxy rather
        // than from this row.
        return new GoogleEventObjectProxy(getEntity()).getEmail();
    }

    @Override
    public String getGoogleKey() {
        return new GoogleEventObjectProxy(getEntity()).getGoogleKey();
    }

    @Override
    public GoogleEventObjectType getGoogleEventObjectType() {
        return new GoogleEventObjectProxy(getEntity()).getGoogleEventObjectType();
    }

    @Override
    public String getLoginAd() {
        // The AD login likewise comes from the target entity, through AdObjectProxy.
        return new AdObjectProxy(getEntity()).getLoginAd();
    }
}
