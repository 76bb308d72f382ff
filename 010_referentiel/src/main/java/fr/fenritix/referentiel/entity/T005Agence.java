/*
 * JPA entity for table T005AG holding an agency's code, name, address, status flags and dates,
 * plus links to parameter entries, its hierarchy record, company links, HR people and rate
 * records. Lombok generates accessors, builder and constructors, while equals, hashCode and
 * toString use only the id. Hand-written getters derive values: the region resolves through the
 * hierarchy record, the display name is trimmed, and users and companies are flattened from join
 * entities, with a null collection treated as empty. These derived getters walk lazy associations,
 * which JPA loads when they are accessed.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.referentiel.entity.groupe.IGroupAutoSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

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
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Cette classe représente les agences.</br>
 * Table d'accès : {@code T005AG}
 */
@Table(name = "T005AG")
@Entity
@Getter
@Setter
@EqualsAndHashCode(of = "id")
@ToString(of = "id")
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class T005Agence implements EntityPersistable<Long>, IGroupAutoSource {

    /**
     * The database assigns the key through an identity column on insert, so the id stays null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "NEC_005", nullable = false)
    private Long id;

    @Column(name = "COD_005", nullable = false)
    private String code;

    @Column(name = "NOM_005", nullable = false)
    private String nom;

    @Column(name = "ADR1_005", nullable = false)
    private String ligne1;

    @Column(name = "ADR2_005", nullable = false)
    private String ligne2;

    @Column(name = "ADR3_005", nullable = false)
    private String ligne3;

    @Column(name = "BP_005", nullable = false)
    private String boitePostale;

    @Column(name = "VILL_005", nullable = false)
    private String ville;

    @Column(name = "CP_005", nullable = false)
    private String cp;

    @Column(name = "DIGACTIF_005", nullable = false)
    private boolean actif;

    @Column(name = "TEL_005", nullable = false)
    private String telephone;

    @Column(name = "DATCHANGSTA_005")
    private Date date;

    /**
     * Loaded lazily through the parameter row referenced by NECPARTYPE_000_005.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECPARTYPE_000_005")
    private T000Parametre type;

    /**
     * Inverse side of the one-to-one owned by the agence field of T100Hierarchie; with
     * CascadeType.ALL, persist, merge and remove on the agency also reach this record.
     */
    @OneToOne(mappedBy = "agence", cascade = CascadeType.ALL)
    private T100Hierarchie region;

    /**
     * The mapping path id.agence means the link to the agency lives inside the composite key of
     * T004SocAG.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "id.agence")
    private List<T004SocAG> agencesBySociete;

    /**
     * Owned by the entite field of T012PersonneRH; getUsers reads this list.
     */
    @OneToMany(mappedBy = "entite", fetch = FetchType.LAZY)
    private List<T012PersonneRH> personnes;

    @Column(name = "DIGNONANNUAIRE_005")
    private boolean nonAnnuaire;

    /**
     * Wrapper type, so it can be null when the column is empty, unlike the primitive flags.
     */
    @Column(name = "DIGCTC_005")
    private Boolean click2Call;

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "agence")
    private List<T035TauxMajoEntite> tauxMajoFraisEntite;

    @Column(name = "DIGPCAMANUEL_005")
    private Boolean bilanManuel;

    @Column(name = "MEMOCHANGSTA_005")
    private String memoChangement;

    @Column(name = "DATCRE_005")
    private Date dateCreation;

    @Column(name = "DATMOD_005")
    private Date dateModification;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECPARLIBCS_000_005")
    private T000Parametre classificationConseilSurveillance;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECPARCLOPERA_000_005")
    private T000Parametre classificationPartielle;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECPARDA_000_005")
    private T000Parametre typeDomaineActivite;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "NECPARTYPECP_000_005")
    private T000Parametre autresTypePrevisionsCA;

    /**
     * Renvoie la région de l'agence.
     *
     * @return Le bean mappé en T100Hiérarchie
     */
    public T100Hierarchie getRegion() {
        T100Hierarchie returnValue = null;
        if (!Objects.isNull(this.region)) {
            // Returns the record that getAgenceFillialeEtChantierCommun gives, not the mapped
            // region itself; the Lombok setter still stores the mapped one.
            returnValue = region.getAgenceFillialeEtChantierCommun();
        }
        return returnValue;
    }

    /**
     * Renvoie le mail de l'agence
     *
     * @return Une chaîne vide
     */
    public String getMail() {
        return "";
    }

    /**
     * Renvoie le nom de l'agence
     *
     * @return Le nom de l'agence
     */
    @Override
    public String getDisplayName() {
        // A null or blank name gives null; otherwise the trimmed name, so " Lyon " becomes "Lyon".
        return getNom() != null ?
                getNom().trim().isEmpty() ? null : getNom().trim()
                : null;
    }

    /**
     * Renvoie les utilisateurs associés à l'entité
     *
     * @return Les utilisateurs
     */
    @Override
    public List<T011Personne> getUsers() {
        // A null list becomes an empty one; each link yields its person, deleted persons are
        // dropped, and duplicates are removed using the equality of T011Personne.
        return Optional.ofNullable(getPersonnes())
                .orElseGet(ArrayList::new).stream()
                .map(t012 -> t012.getPersonne())
                .filter(t011 -> !t011.isDeleted())
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * Réexpose l'accès aux sociétés auxquelles est associée l'agence
     *
     * @return La liste des sociétés auxquelles est associée l'agence. Sinon, une liste vide.
     * @see T004SocAG
     */
    public List<T003Societe> getSocietes() {
        List<T003Societe> t003Societes = new ArrayList<>();
        // Without links the method returns a fresh empty list rather than null.
        if (!Objects.isNull(this.getAgencesBySociete())) {
            // Each company is read from the composite key of its link, and duplicates are kept.
            t003Societes =
                    this.getAgencesBySociete().stream()
                            .map(t004SocAG -> t004SocAG.getId().getSociete())
                            .collect(Collectors.toList());
        }
        return t003Societes;
    }
}
