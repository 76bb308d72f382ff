/*
 * Maps a row of T025GROUPEAD giving a T021Group a unique, required AD login and the time of its
 * last AD synchronization. The key is the group's key via @MapsId, and the IAdObject methods
 * return the group's display name and the stored login.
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
@ToString(of = "id")
@EqualsAndHashCode(of = "id")
@Builder
@Table(name = "T025GROUPEAD")
@Entity
public class T025GroupAD implements EntityPersistable<Long>, IAdObject {

    @Id
    @Column(name = "NEC_021_025", nullable = false)
    private Long id;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NEC_021_025", nullable = false, referencedColumnName = "NEC_021")
    @MapsId
    private T021Group group;

    /**
     * Login AD du groupe
     */
    @Column(name = "LOGAD_025", unique = true, nullable = false)
    private String login;

    /**
     * Date et heure de la dernière synchronisation avec AD
     */
    @Column(name = "DATSYNCHRO_025")
    private Date synchronizedAt;

    /**
     * True only when synchronizedAt is non-null; setting the date back to null makes this report
     * false again.
     */
    public boolean isSynchronized() {
        return Optional.ofNullable(getSynchronizedAt()).isPresent();
    }

    @Override
    public String getDisplayName() {
        // Loads the lazy group on first access, so it must still be reachable at call time.
        return getGroup().getDisplayName();
    }

    @Override
    public String getLoginAd() {
        return getLogin();
    }
}
