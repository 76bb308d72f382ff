/*
 * Mapped superclass holding the columns shared by entities that track a synchronisation event sent
 * to Google: event type, status, retry count, target object, the latest Google reply and audit
 * fields. The target is a Hibernate polymorphic association, which stores a string alias in one
 * column and a numeric id in another. The same two columns are also mapped read-only as objectId
 * and objectType, so changes to the target go through object alone. Equality and hashing use only
 * id.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityAuditable;
import fr.fenritix.referentiel.constante.GoogleEventStatus;
import fr.fenritix.referentiel.constante.GoogleEventType;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;
import fr.fenritix.referentiel.entity.groupe.T024GroupDiff;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.Any;
import org.hibernate.annotations.AnyMetaDef;
import org.hibernate.annotations.MetaValue;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString(of = { "id", "type", "status", "objectId", "objectType" })
@AllArgsConstructor
@NoArgsConstructor
@MappedSuperclass
public abstract class T026AbstractGoogleEvent implements EntityAuditable<String, Long> {

    // The database identity column fills this on insert, so it stays null until the entity is
    // persisted.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "NEC_026", nullable = false)
    private Long id;

    // Stored as the enum constant name, so reordering the constants does not change stored rows.
    @Enumerated(EnumType.STRING)
    @Column(name = "NOM_026", nullable = false)
    private GoogleEventType type;

    @Enumerated(EnumType.STRING)
    @Column(name = "CODSTATUT_026", nullable = false)
    private GoogleEventStatus status;

    // Primitive int, so it is 0 after the no-arg constructor and can never be null.
    @Column(name = "NBESSAIS_026", nullable = false)
    private int testsCount;

    // The string in the meta column picks the class to load: the GROUPE alias maps to
    // T024GroupDiff and the PERSONNE alias maps to T011Personne. The id column is then read as a
    // long.
    @Any(metaColumn = @Column(name = "LLONTYPOBJ_X_026", nullable = false))
    @AnyMetaDef(idType = "long", metaType = "string", metaValues = {@MetaValue(targetEntity = T024GroupDiff.class, value = GoogleEventObjectType.DbAliases.GROUPE),
            @MetaValue(targetEntity = T011Personne.class, value = GoogleEventObjectType.DbAliases.PERSONNE) })
    @JoinColumn(name = "NECOBJET_X_026", nullable = false)
    private IGoogleEventObject object;

    // Read-only view of the polymorphic association's id column
    @Setter(AccessLevel.NONE)
    @Column(name = "NECOBJET_X_026", nullable = false, insertable = false, updatable = false)
    private Long objectId;

    // Read-only view of the polymorphic association's type column
    @Setter(AccessLevel.NONE)
    @Enumerated(EnumType.STRING)
    @Column(name = "LLONTYPOBJ_X_026", nullable = false, insertable = false, updatable = false)
    private GoogleEventObjectType objectType;

    @Column(name = "MEMOINFOSCOMPL_026")
    private String extraBody;

    // Each reply replaces the previous one, and the field stays null until Google has answered
    // once.
    @Column(name = "STATUTHTTPGGLREP_026")
    private Integer latestResponseStatusCode;

    @Column(name = "CORPSJSONGGLREP_026")
    private String latestResponseBodyStr;

    @Column(name = "DATCREATION_026", nullable = false)
    private Date createdAt;

    @Column(name = "NOMCREATEUR_026", nullable = false)
    private String createdBy;

    @Column(name = "DATEDITION_026", nullable = false)
    private Date lastModifiedAt;

    @Column(name = "NOMEDITEUR_026", nullable = false)
    private String lastModifiedBy;
}
