/*
 * Maps a row of T024GROUPEDIFF that gives a T021Group a Google group key and an email address,
 * both unique and required, and records when it was last synchronized. Its key is the group's key
 * via @MapsId, and callers using IGoogleEventObject get the group's display name and the stored
 * Google key.
 */
package fr.fenritix.referentiel.entity.groupe;

import fr.fenritix.common.dao.EntityPersistable;

import java.util.Date;
import java.util.Optional;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString(of="id")
@EqualsAndHashCode(of="id")
@Builder
@Table(name="T024GROUPEDIFF")
@Entity
public class T024GroupDiff implements EntityPersistable<Long>,IGoogleEventObject {

    @Id
    @Column(name="NEC_021_024",nullable=false)
    private Long id;

    /**
     * No cascade here, so the T021Group has to be persisted before this row, since its key becomes
     * this row's key.
     */
    @OneToOne(fetch= FetchType.LAZY)
    @JoinColumn(name="NEC_021_024",nullable=false,referencedColumnName="NEC_021")
    @MapsId
    private T021Group group;

    /**
     * Clé Google du groupe
     */
    @Column(name="DESGOOGLEGROUPKEY_024",unique=true,nullable=false)
    private String googleGroupKey;

    /**
     * Adresse email du groupe
     */
    @Column(name="EMAIL_024",unique=true,nullable=false)
    private String email;

    /**
     * Date et heure de la dernière synchronisation
     */
    @Column(name="DATSYNCHRO_024")
    private Date synchronizedAt;

    /**
     * True exactly when synchronizedAt is set; a null date reads as not synchronized.
     */
    public boolean isSynchronized() {
        return Optional.ofNullable(getSynchronizedAt()).isPresent();
    }

    @Override
    public String getDisplayName() {
        // Goes through the lazily loaded group, so the group must still be loadable when this is
        // called.
        return getGroup().getDisplayName();
    }

    @Override
    public String getGoogleKey() {
        return getGoogleGroupKey();
    }

}
