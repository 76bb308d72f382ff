/*
 * Composite key of an access log entry, pairing the access row it records with the time of the
 * entry; it is Serializable as JPA requires for key classes.
 */
package fr.fenritix.referentiel.entity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class T912ProfilApplicationAccessLogId implements Serializable {
    /**
     * The three columns match T918's composite key and are read-only here, so setting this field
     * does not write them.
     */
    @ManyToOne
    @JoinColumns({
            @JoinColumn(name = "NECPERS_918_912", referencedColumnName = "NECPERS_011_918", insertable = false, updatable = false),
            @JoinColumn(name = "NECAPP_918_912", referencedColumnName = "NECAPP_911_918", insertable = false, updatable = false),
            @JoinColumn(name = "CODPROFIL_918_912", referencedColumnName = "CODPROFIL_916_918", insertable = false, updatable = false),
    })
    private T918ProfilApplicationAccess profilAppliAccess;
    @Column(name = "DTIM_912")
    private Date time;
}
