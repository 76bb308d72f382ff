/*
 * Maps an application row of table T911APPLI and exposes it as a group source. getDisplayName
 * gives its trimmed label, and getUsers walks the lazy access collection to the people behind it.
 * The profiles, access rows and roles collections are inverse sides, so they are filled only from
 * the foreign keys held by those entities.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.referentiel.entity.groupe.IGroupAutoSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Table(name = "T911APPLI")
@Entity
@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Builder
public class T911Application implements EntityPersistable<Long>, IGroupAutoSource {
    /**
     * No generator is declared, so the id must be set before the entity is persisted.
     */
    @Id
    @Column(name = "NEC_911", nullable = false)
    private Long   id;
    @Column(name = "COD_911", nullable = false)
    private String code;
    @Column(name = "DIGTOUS_911")
    private Boolean  commun;
    @Column(name = "DIGNONDIFFUSE_911")
    private Boolean nonDiffuser;
    @Column(name = "DES_911", nullable = false)
    private String           libelle;
    @Column(name = "LLONURL_911")
    private String       link;
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "application")
    private List<T916ProfilApplication> profils;
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "id.application")
    private List<T918ProfilApplicationAccess> profilsAccess;
    @Column(name = "DIGINITIALES_911")
    private boolean                  initialesObligatoire;
    @OneToOne(fetch =FetchType.LAZY)
    @JoinColumn(name = "NECPARTYPEAPPLICATION_000_911")
    private T000Parametre                     type;
    /**
     * With orphan removal, a role taken out of this list is deleted when the application is
     * flushed.
     */
    @OneToMany(mappedBy = "application", orphanRemoval = true)
    private List<T925AppliRole>      roleApplications;

    @Override
    public String getDisplayName() {
        // A label of "  Paie " yields "Paie"; a null or all-blank label yields null rather than an
        // empty string.
        return Optional.ofNullable(getLibelle()).map(String::trim).filter(s -> !s.isEmpty()).orElse(null);
    }

    @Override
    public List<T011Personne> getUsers() {
        // A null collection gives an empty list. Each access row maps to its person, people marked
        // deleted are dropped, and distinct relies on T011Personne equality, so someone with
        // several access rows appears once.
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
