/*
 * Maps a row of T023GROUPEAUTO that ties a T021Group to the object it is derived from, and works
 * out the group's users from that object. The primary key is shared with the group through
 * @MapsId. The source is a Hibernate @Any association: a string alias in LLONSOURCE_X_023 picks
 * the target entity class, and NECSOURCE_X_023 holds that entity's id. The sourceId and sourceType
 * fields read the same two columns without ever writing them, so they change only through the
 * source association and show stored values after a load. getUsers hands the source to
 * GroupAutoSourceProxy on each call.
 */
package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.referentiel.entity.T000Filiere;
import fr.fenritix.referentiel.entity.T000RoleTransverse;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T916ProfilApplication;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.annotations.Any;
import org.hibernate.annotations.AnyMetaDef;
import org.hibernate.annotations.MetaValue;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString(of="id")
@EqualsAndHashCode(of="id")
@Builder
@Table(name="T023GROUPEAUTO")
@Entity
public class T023GroupAuto implements EntityPersistable<Long> ,  HasUsers{
    /**
     * Same column as the group join, so this key always equals the group's NEC_021; with
     * CascadeType.ALL on group, saving or deleting this row also saves or deletes that group.
     */
    @Id
    @Column(name="NEC_021_023",nullable=false)
    private Long id;

    /**
     * Groupe associé
     */
    @OneToOne(fetch=FetchType.LAZY,cascade=CascadeType.ALL)
    @JoinColumn(name="NEC_021_023",nullable=false,referencedColumnName="NEC_021")
    @MapsId
    private T021Group group;

    /**
     * Objet à l'origine du groupe
     */
    @Any(
            metaColumn=@Column(name="LLONSOURCE_X_023",nullable=false)
    )
    @AnyMetaDef( idType="long", metaType = "string",
            metaValues={
                    @MetaValue(
                            targetEntity= T005Agence.class,
                            value=GroupAutoSourceType.DbAliases.ENTITE
                    ),
                    @MetaValue(
                            targetEntity= T911Application.class,
                            value=GroupAutoSourceType.DbAliases.APPLICATION
                    ),
                    @MetaValue(
                            targetEntity= T916ProfilApplication.class,
                            value=GroupAutoSourceType.DbAliases.PROFIL
                    ),
                    @MetaValue(
                            targetEntity=T000Filiere.class,
                            value=GroupAutoSourceType.DbAliases.FILIERE
                    ),
                    @MetaValue(
                            targetEntity=T000RoleTransverse.class,
                            value=GroupAutoSourceType.DbAliases.ROLE_TRANSVERSE
                    )
            }
    )
    @JoinColumn(name="NECSOURCE_X_023",nullable=false)
    private IGroupAutoSource source;

    /**
     * Id de l'objet à l'origine du groupe (lecture seule)
     */
    @Setter(AccessLevel.NONE)
    @Column(name="NECSOURCE_X_023",nullable=false,insertable=false,updatable=false)
    private Long sourceId;

    /**
     * Type de l'objet à l'origine du groupe (lecture seule)
     */
    @Setter(AccessLevel.NONE)
    @Enumerated(EnumType.STRING)
    @Column(name="LLONSOURCE_X_023",nullable=false,insertable=false,updatable=false)
    private GroupAutoSourceType sourceType;

    /**
     * Liste des utilisateurs correspondant à la source du groupe
     */
    @Override
    public List<T011Personne> getUsers() {
        // A fresh proxy wraps whatever source is loaded at call time, so the list is computed
        // again on every call and nothing is kept on the entity.
        return new GroupAutoSourceProxy(getSource()).getUsers();
    }

}
