/*
 * Maps an application profile of table T916PROFILAPPLI, tied to one required application, and
 * exposes it as a group source. getDisplayName joins the application's name with the profile's
 * label, and getUsers collects the people from this profile's access rows. Rights and access rows
 * are inverse sides filled from their own foreign keys.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.referentiel.entity.groupe.IGroupAutoSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Table(name = "T916PROFILAPPLI")
@Entity
@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Builder
public class T916ProfilApplication implements EntityPersistable<Long>, IGroupAutoSource {
    /**
     * The database assigns the id on insert, so it stays null until then; because equality uses
     * only the id, two unsaved profiles compare equal.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "NEC_916", nullable = false)
    private Long id;
    @Column(name = "COD_916", nullable = false)
    private String code;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECAPP_911_916", nullable = false)
    private T911Application application;
    @Column(name = "DES_916")
    private String                  libelle;
    @Column(name = "LCOUGRPANNU_916")
    private String                  groupeldap;
    @OneToMany(mappedBy = "profilApplication")
    private Collection<T917DroitAppli> droitAppList;
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "profilApplication")
    private List<T918ProfilApplicationAccess> profilsAccess;

    @Override
    public String getDisplayName() {
        String profilAppliDN = Optional.ofNullable(getLibelle()).map(String::trim).filter(s -> !s.isEmpty()).orElse(null);
        // The application's own display name is already trimmed and null when blank, so a profile
        // Admin under application Paie gives "Paie - Admin", and with both parts missing the
        // result is null.
        String appliDN = Optional.ofNullable(getApplication()).map(T911Application::getDisplayName).map(String::trim).filter(s -> !s.isEmpty()).orElse(null);
        // A missing part is left out with its separator: a profile labelled Admin with no
        // application name gives "Admin".
        return appliDN == null ? profilAppliDN : profilAppliDN == null ? appliDN : appliDN + " - " + profilAppliDN;
    }

    @Override
    public List<T011Personne> getUsers() {
        // This follows the same path as the application's user list but covers only this profile's
        // access rows; a null collection yields an empty list and deleted people are skipped.
        return Optional.ofNullable(getProfilsAccess())
            .orElseGet(ArrayList::new)
            .stream()
            .map(T918ProfilApplicationAccess::getId)
            .map(T918ProfilApplicationAccessId::getPersonne)
            .filter(p -> !p.isDeleted())
            .distinct()
            .collect(Collectors.toList());
    }
}
