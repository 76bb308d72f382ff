/*
 * Maps one person row to a JPA entity that also acts as a group member and as the subject of a
 * Google event, deriving its display name, login, email and Google key from raw columns by
 * trimming them and falling back when they are blank. Deletion status is computed each time it is
 * read: getDeletedAt exposes the AD deactivation date only once that date is in the past, and
 * isDeleted also counts a memo that starts with a fixed prefix. The two photo associations are
 * stored as lists but read and written as single values, and their setters empty and refill the
 * same list instance. Equality and hashing use only the generated id, and the nested builder
 * collects every column and association before passing them all to the full constructor.
 */
package fr.fenritix.referentiel.entity;

import fr.fenritix.common.dao.EntityPersistable;
import fr.fenritix.common.dao.SoftDeletable;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;
import fr.fenritix.referentiel.entity.groupe.IGroupMember;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.cfg.NotYetImplementedException;
import org.springframework.util.CollectionUtils;

/**
 * This entity maps a person row of T011PERS. It serves as a group member and as the object of a
 * Google event. Deletion is soft and derived from dates and the memo, not from a flag.
 */
@Table(name = "T011PERS")
@Entity
public class T011Personne implements EntityPersistable<Long>, IGroupMember, IGoogleEventObject, SoftDeletable<String> {

    private static final long serialVersionUID = 4042526050020489987L;

    /**
     * Prefix that isAnonymized looks for at the very start of memo. The match is case-sensitive
     * and includes the trailing space, so a memo that only contains this text further in does not
     * count.
     */
    public static final String ANONYMIZE_STRING_DETECTION = "Utilisateur SI supprimé le ";

    /**
     * The database fills this in on insert (identity strategy), so it is null on a new instance
     * until that instance is persisted. Because equals and hashCode read only this field, an
     * instance's hash changes at that moment.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "NEC_011", nullable = false)
    private Long id;

    @Column(name = "NOM_011", nullable = false)
    private String nom;

    @Column(name = "NOMAFF_011", nullable = false)
    private String nomAffichage;

    @Column(name = "NENTTYPANNUAIRE_011")
    private Long typeAnnuaire;

    @Column(name = "PREN_011", nullable = false)
    private String prenom;

    @Column(name = "employeetype_011", nullable = false)
    private String type;

    @Column(name = "DATSORTIE_011", nullable = false)
    private Date dateSortie;

    @Column(name = "DATSORTIESI_011", nullable = false)
    private Date dateSortieSi;

    @Column(name = "DTIMMODIF_011", nullable = false)
    private Date dateModification;

    @Column(name = "DTIMCREAT_011", nullable = false)
    private Date dateCreation;

    @Column(name = "DATDESACTIVAD_011", nullable = false)
    private Date dateSortieAd;

    @Column(name = "OU_011", nullable = false)
    private String entiteCode;

    @Column(name = "EMAIL_011", nullable = false)
    private String mail;

    @Column(name = "EMAIL2_011", nullable = false)
    private String mail2;

    /**
     * Primitive boolean, so it is false both when never set and on a builder that skips
     * mailActif().
     */
    @Column(name = "STATUTMAIL")
    private boolean mailActif;

    @Column(name = "LOGAD_011", nullable = false)
    private String samAccountName;

    @Column(name = "UID_011", nullable = false)
    private String uid;

    @Column(name = "TELEPHONENUMBER_011", nullable = false)
    private String telephoneFixe;

    @Column(name = "PAGER_011", nullable = false)
    private String telephoneInterne;

    @Column(name = "MOBILE_011", nullable = false)
    private String telephoneMobile;

    @Column(name = "TCOUINITIALE_011")
    private String initiale;

    @Column(name = "LCOUMOTPASSEXT_011")
    private String motDePasse;

    @Column(name = "DESDOMAINEAD_011")
    private String domaineAd;

    /**
     * Besides holding free text, a memo that begins with ANONYMIZE_STRING_DETECTION makes
     * isAnonymized, and therefore isDeleted, return true.
     */
    @Column(name = "MEMO_011")
    private String memo;

    /**
     * getGoogleKey uses this value when it is not blank after trimming, and falls back to the
     * trimmed email otherwise.
     */
    @Column(name = "DESGOOGLEUSERKEY_011")
    private String googleUserKey;

    @Column(name = "SYNCCONTACT_011")
    private boolean synchroContact;

    /**
     * This is the inverse side of a one-to-one mapping owned by the RH entity's personne field.
     * CascadeType.ALL carries every entity operation, including persist, merge and remove, from
     * this person to the linked RH row.
     */
    @OneToOne(mappedBy = "personne", cascade = CascadeType.ALL)
    private T012PersonneRH rh;

    /**
     * Mapped as a list but used as zero or one element through getPhotoTrombinoscope and
     * setPhotoTrombinoscope. With orphanRemoval, a photo dropped from this list is deleted rather
     * than just detached.
     */
    @OneToMany(mappedBy = "personne", orphanRemoval = true)
    private List<T018PhotoTrombinoscope> photoTrombinoscope;

    @OneToMany(mappedBy = "personne", orphanRemoval = true)
    private List<T019PhotoCarteBTP> photoCarteBTP;

    @OneToMany(mappedBy = "personne", orphanRemoval = true)
    private List<T020PersonneRole> roleTransverses;

    @OneToMany(mappedBy = "personne", orphanRemoval = true)
    private List<T925AppliRole> roleApplications;

    /**
     * The inverse mapping goes through the personne field nested inside the target's composite id,
     * hence the dotted mappedBy path.
     */
    @OneToMany(mappedBy = "id.personne", orphanRemoval = true)
    private List<T918ProfilApplicationAccess> profilsApplications;

    @OneToMany(mappedBy = "personne", orphanRemoval = true)
    private List<T103Acteur> droitsUtilisateursApplications;

    @OneToMany(mappedBy = "personne", orphanRemoval = true)
    private List<T010MailAlias> alias;

    /**
     * Lazily loaded, so the referenced parameter row is fetched only when it is first accessed.
     * optional = false declares that the join column must always point to a row.
     */
    @OneToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "NECPARTYPEAD_000_011")
    private T000Parametre ad;

    @Column(name = "CODLANG_913_011")
    private String lang;

    /**
     * Returns the first photo, or null when the list is null or empty; any further elements are
     * ignored.
     */
    public T018PhotoTrombinoscope getPhotoTrombinoscope() {
        return !CollectionUtils.isEmpty(photoTrombinoscope) ? photoTrombinoscope.get(0) : null;
    }

    /**
     * Creates the list only if it is missing, so a collection already loaded by the persistence
     * provider is kept and edited in place rather than replaced.
     */
    public void setPhotoTrombinoscope(T018PhotoTrombinoscope photoTrombinoscope) {
        if (this.photoTrombinoscope == null) {
            this.photoTrombinoscope = new ArrayList<>();
        }
        // Clearing first enforces at most one photo. It also removes the previous photo from the
        // list, so orphan removal deletes it.
        this.photoTrombinoscope.clear();
        // Passing null leaves the list empty, which amounts to removing the photo.
        if (photoTrombinoscope != null) {
            this.photoTrombinoscope.add(photoTrombinoscope);
        }
    }

    /**
     * Same rule as getPhotoTrombinoscope: returns the first element or null, and ignores any extra
     * elements.
     */
    public T019PhotoCarteBTP getPhotoCarteBTP() {
        return !CollectionUtils.isEmpty(photoCarteBTP) ? photoCarteBTP.get(0) : null;
    }

    /**
     * Same in-place replacement as setPhotoTrombinoscope: the list is kept, emptied, then given
     * the new photo. A null argument just empties it.
     */
    public void setPhotoCarteBTP(T019PhotoCarteBTP photoCarteBTP) {
        if (this.photoCarteBTP == null) {
            this.photoCarteBTP = new ArrayList<>();
        }
        this.photoCarteBTP.clear();
        if (photoCarteBTP != null) {
            this.photoCarteBTP.add(photoCarteBTP);
        }
    }

    /**
     * Alias of the AD deactivation date. getDeletedAt reads the deletion date through this
     * accessor.
     */
    public Date getDateSuppression() {
        return this.getDateSortieAd();
    }

    /**
     * Writes straight into dateSortieAd, so setting a future date schedules the deletion and
     * setting null cancels it.
     */
    public void setDateSuppression(Date dateSuppression) {
        this.setDateSortieAd(dateSuppression);
    }

    /**
     * Returns "Prenom NOM" built from trimmed values, or the trimmed AD login when either part is
     * missing. For example, prenom " jean " with nom "dupont" gives "Jean DUPONT". If both parts
     * are blank and samAccountName is "jdupont", the result is "jdupont". If the login is blank
     * too, the result is null.
     */
    @Override
    public String getDisplayName() {
        // The display name wins only when it is non-null and not blank. Otherwise the raw nom is
        // used, which may itself be null or blank.
        String nomAff = Optional.ofNullable(getNomAffichage()).map(String::trim).filter(s -> !s.isEmpty()).orElseGet(this::getNom);
        Optional<String> prenomOpt = Optional.ofNullable(getPrenom()).map(String::trim).filter(s -> !s.isEmpty());
        // This second trim-and-filter is needed because the fallback nom from the previous line
        // has not been trimmed or checked yet.
        Optional<String> nomOpt = Optional.ofNullable(nomAff).map(String::trim).filter(s -> !s.isEmpty());

        if (prenomOpt.isPresent() && nomOpt.isPresent()) {
            String prenomStr = prenomOpt.get();
            // Only the first character is upper-cased, using the default locale; the rest is kept
            // as typed. For example, "éLODIE" becomes "ÉLODIE" and "marie-anne" becomes
            // "Marie-anne". The string cannot be empty here because the filter above removed blank
            // values.
            String prenom = prenomStr.substring(0, 1).toUpperCase() + prenomStr.substring(1);
            // The family name is fully upper-cased with French rules, whatever the default locale
            // is.
            String nom = nomOpt.get().toUpperCase(Locale.FRANCE);
            return String.format("%s %s", prenom, nom);
        } else {
            // The result is the same as getLoginAd, so a person without a usable first and last
            // name is shown by the login, or by null.
            return Optional.ofNullable(getSamAccountName()).map(String::trim).filter(s -> !s.isEmpty()).orElse(null);
        }
    }

    /**
     * A null memo is treated as an empty string and gives false. Only a memo starting with the
     * exact prefix gives true.
     */
    @Override
    public boolean isAnonymized() {
        return Optional.ofNullable(this.memo).orElse("").startsWith(ANONYMIZE_STRING_DETECTION);
    }

    /**
     * True when the deactivation date is already in the past, or when the memo marks the person as
     * anonymized. A deactivation date in the future does not count yet.
     */
    @Override
    public boolean isDeleted() {
        return Optional.ofNullable(this.getDeletedAt()).isPresent()
                || isAnonymized();
    }

    /**
     * The slug is the trimmed AD login, so it is null whenever samAccountName is null or blank.
     */
    @Override
    public String getSlug() {
        return this.getLoginAd();
    }

    /**
     * Returns a fresh, mutable one-element list holding this person, so callers may change it
     * without affecting the entity.
     */
    @Override
    public List<T011Personne> getUsers() {
        return new ArrayList<>(Collections.singletonList(this));
    }

    /**
     * A person has no sub-members. Each call returns a new empty list.
     */
    @Override
    public List<T022GroupMember> getMembers() {
        return new ArrayList<>();
    }

    /**
     * Returns the trimmed primary mail, or null when it is missing or blank. The mail2 field is
     * never consulted here.
     */
    @Override
    public String getEmail() {
        return Optional.ofNullable(this.getMail())
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .orElse(null);
    }

    @Override
    public String getGoogleKey() {
        return Optional.ofNullable(this.getGoogleUserKey())
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .orElse(this.getEmail());
    }

    /**
     * Trims the AD login and returns null rather than an empty string, so callers only have to
     * check for null.
     */
    @Override
    public String getLoginAd() {
        return Optional.ofNullable(getSamAccountName()).map(String::trim).filter(s -> !s.isEmpty()).orElse(null);
    }

    @Override
    public String getDeletedBy() {
        throw new NotYetImplementedException();
    }

    @Override
    public void setDeletedBy(String deletedBy) {
        throw new NotYetImplementedException();
    }

    /**
     * Returns the deactivation date only once it lies strictly before now, and null otherwise. For
     * example, a date set to tomorrow yields null today and that date from tomorrow onwards,
     * without any write to the row.
     */
    public Date getDeletedAt() {
        // The current time is taken once per call, so the result of isDeleted can change between
        // two calls on an unchanged entity.
        Date now = new Date();
        return Optional.ofNullable(this.getDateSuppression())
                .filter(dateSuppr -> dateSuppr.before(now))
                .orElse(null);
    }

    public void setDeletedAt(Date deletedAt) {
        throw new NotYetImplementedException();
    }

    /**
     * Entry point for building instances, because the builder's constructor is package-private.
     */
    public static T011PersonneBuilder builder() {
        return new T011PersonneBuilder();
    }

    @Override
    public Long getId() {
        return this.id;
    }

    public String getNom() {
        return this.nom;
    }

    public String getNomAffichage() {
        return this.nomAffichage;
    }

    public Long getTypeAnnuaire() {
        return this.typeAnnuaire;
    }

    public String getPrenom() {
        return this.prenom;
    }

    public String getType() {
        return this.type;
    }

    public Date getDateSortie() {
        return this.dateSortie;
    }

    public Date getDateSortieSi() {
        return this.dateSortieSi;
    }

    public Date getDateModification() {
        return this.dateModification;
    }

    public Date getDateCreation() {
        return this.dateCreation;
    }

    public Date getDateSortieAd() {
        return this.dateSortieAd;
    }

    public String getEntiteCode() {
        return this.entiteCode;
    }

    public String getMail() {
        return this.mail;
    }

    public String getMail2() {
        return this.mail2;
    }

    public boolean isMailActif() {
        return this.mailActif;
    }

    public String getSamAccountName() {
        return this.samAccountName;
    }

    public String getUid() {
        return this.uid;
    }

    public String getTelephoneFixe() {
        return this.telephoneFixe;
    }

    public String getTelephoneInterne() {
        return this.telephoneInterne;
    }

    public String getTelephoneMobile() {
        return this.telephoneMobile;
    }

    public String getInitiale() {
        return this.initiale;
    }

    public String getMotDePasse() {
        return this.motDePasse;
    }

    public String getDomaineAd() {
        return this.domaineAd;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getGoogleUserKey() {
        return this.googleUserKey;
    }

    public boolean isSynchroContact() {
        return this.synchroContact;
    }

    public T012PersonneRH getRh() {
        return this.rh;
    }

    public List<T020PersonneRole> getRoleTransverses() {
        return this.roleTransverses;
    }

    public List<T925AppliRole> getRoleApplications() {
        return this.roleApplications;
    }

    public List<T918ProfilApplicationAccess> getProfilsApplications() {
        return this.profilsApplications;
    }

    public List<T103Acteur> getDroitsUtilisateursApplications() {
        return this.droitsUtilisateursApplications;
    }

    public List<T010MailAlias> getAlias() {
        return this.alias;
    }

    public T000Parametre getAd() {
        return this.ad;
    }

    public String getLang() {
        return this.lang;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setNomAffichage(String nomAffichage) {
        this.nomAffichage = nomAffichage;
    }

    public void setTypeAnnuaire(Long typeAnnuaire) {
        this.typeAnnuaire = typeAnnuaire;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDateSortie(Date dateSortie) {
        this.dateSortie = dateSortie;
    }

    public void setDateSortieSi(Date dateSortieSi) {
        this.dateSortieSi = dateSortieSi;
    }

    public void setDateModification(Date dateModification) {
        this.dateModification = dateModification;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateSortieAd(Date dateSortieAd) {
        this.dateSortieAd = dateSortieAd;
    }

    public void setEntiteCode(String entiteCode) {
        this.entiteCode = entiteCode;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMail2(String mail2) {
        this.mail2 = mail2;
    }

    public void setMailActif(boolean mailActif) {
        this.mailActif = mailActif;
    }

    public void setSamAccountName(String samAccountName) {
        this.samAccountName = samAccountName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTelephoneFixe(String telephoneFixe) {
        this.telephoneFixe = telephoneFixe;
    }

    public void setTelephoneInterne(String telephoneInterne) {
        this.telephoneInterne = telephoneInterne;
    }

    public void setTelephoneMobile(String telephoneMobile) {
        this.telephoneMobile = telephoneMobile;
    }

    public void setInitiale(String initiale) {
        this.initiale = initiale;
    }

    public void setMotDePasse(String motDePasse) {
        this.motDePasse = motDePasse;
    }

    public void setDomaineAd(String domaineAd) {
        this.domaineAd = domaineAd;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setGoogleUserKey(String googleUserKey) {
        this.googleUserKey = googleUserKey;
    }

    public void setSynchroContact(boolean synchroContact) {
        this.synchroContact = synchroContact;
    }

    public void setRh(T012PersonneRH rh) {
        this.rh = rh;
    }

    public void setRoleTransverses(List<T020PersonneRole> roleTransverses) {
        this.roleTransverses = roleTransverses;
    }

    public void setRoleApplications(List<T925AppliRole> roleApplications) {
        this.roleApplications = roleApplications;
    }

    public void setProfilsApplications(List<T918ProfilApplicationAccess> profilsApplications) {
        this.profilsApplications = profilsApplications;
    }

    public void setDroitsUtilisateursApplications(List<T103Acteur> droitsUtilisateursApplications) {
        this.droitsUtilisateursApplications = droitsUtilisateursApplications;
    }

    public void setAlias(List<T010MailAlias> alias) {
        this.alias = alias;
    }

    public void setAd(T000Parametre ad) {
        this.ad = ad;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * No-arg constructor used by JPA to create instances before filling their fields.
     */
    public T011Personne() {
    }

    /**
     * All-args constructor used by the builder. It assigns the given lists directly, without
     * copying them, so the entity and the caller share the same list objects.
     */
    public T011Personne(Long id, String nom, String nomAffichage, Long typeAnnuaire, String prenom, String type, Date dateSortie, Date dateSortieSi, Date dateModification, Date dateCreation, Date dateSortieAd, String entiteCode, String mail, String mail2, boolean mailActif, String samAccountName, String uid, String telephoneFixe, String telephoneInterne, String telephoneMobile, String initiale, String motDePasse, String domaineAd, String memo, String googleUserKey, boolean synchroContact, T012PersonneRH rh, List<T018PhotoTrombinoscope> photoTrombinoscope, List<T019PhotoCarteBTP> photoCarteBTP, List<T020PersonneRole> roleTransverses, List<T925AppliRole> roleApplications, List<T918ProfilApplicationAccess> profilsApplications, List<T103Acteur> droitsUtilisateursApplications, List<T010MailAlias> alias, T000Parametre ad, String lang) {
        this.id = id;
        this.nom = nom;
        this.nomAffichage = nomAffichage;
        this.typeAnnuaire = typeAnnuaire;
        this.prenom = prenom;
        this.type = type;
        this.dateSortie = dateSortie;
        this.dateSortieSi = dateSortieSi;
        this.dateModification = dateModification;
        this.dateCreation = dateCreation;
        this.dateSortieAd = dateSortieAd;
        this.entiteCode = entiteCode;
        this.mail = mail;
        this.mail2 = mail2;
        this.mailActif = mailActif;
        this.samAccountName = samAccountName;
        this.uid = uid;
        this.telephoneFixe = telephoneFixe;
        this.telephoneInterne = telephoneInterne;
        this.telephoneMobile = telephoneMobile;
        this.initiale = initiale;
        this.motDePasse = motDePasse;
        this.domaineAd = domaineAd;
        this.memo = memo;
        this.googleUserKey = googleUserKey;
        this.synchroContact = synchroContact;
        this.rh = rh;
        this.photoTrombinoscope = photoTrombinoscope;
        this.photoCarteBTP = photoCarteBTP;
        this.roleTransverses = roleTransverses;
        this.roleApplications = roleApplications;
        this.profilsApplications = profilsApplications;
        this.droitsUtilisateursApplications = droitsUtilisateursApplications;
        this.alias = alias;
        this.ad = ad;
        this.lang = lang;
    }

    /**
     * Equality depends on the id alone, checked in both directions through canEqual. Two different
     * unsaved instances, both with a null id, therefore compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        // Shortcut for the same reference, before any field is read.
        if (o == this) return true;
        if (!(o instanceof T011Personne)) return false;
        final T011Personne other = (T011Personne) o;
        // Lets a subclass that overrides canEqual refuse equality with a plain T011Personne,
        // keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Compares the ids with null handling: both null counts as equal, and exactly one null
        // counts as different.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        return true;
    }

    /**
     * Any T011Personne or subclass instance qualifies unless a subclass narrows this check.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof T011Personne;
    }

    /**
     * Consistent with equals because it reads only the id. A null id gives 1 * 59 + 43 = 102, and
     * id 7 gives 59 + Long.hashCode(7) = 66.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        return result;
    }

    /**
     * Prints only the id, so it reads no other column and touches none of the lazy associations.
     */
    @Override
    public String toString() {
        return "T011Personne(id=" + this.getId() + ")";
    }

    /**
     * Mutable builder that mirrors every constructor argument. Any value left unset stays null, or
     * false for the two booleans, when build() is called.
     */
    public static class T011PersonneBuilder {
        private Long id;
        private String nom;
        private String nomAffichage;
        private Long typeAnnuaire;
        private String prenom;
        private String type;
        private Date dateSortie;
        private Date dateSortieSi;
        private Date dateModification;
        private Date dateCreation;
        private Date dateSortieAd;
        private String entiteCode;
        private String mail;
        private String mail2;
        private boolean mailActif;
        private String samAccountName;
        private String uid;
        private String telephoneFixe;
        private String telephoneInterne;
        private String telephoneMobile;
        private String initiale;
        private String motDePasse;
        private String domaineAd;
        private String memo;
        private String googleUserKey;
        private boolean synchroContact;
        private T012PersonneRH rh;
        private List<T018PhotoTrombinoscope> photoTrombinoscope;
        private List<T019PhotoCarteBTP> photoCarteBTP;
        private List<T020PersonneRole> roleTransverses;
        private List<T925AppliRole> roleApplications;
        private List<T918ProfilApplicationAccess> profilsApplications;
        private List<T103Acteur> droitsUtilisateursApplications;
        private List<T010MailAlias> alias;
        private T000Parametre ad;
        private String lang;

        /**
         * Package-private; code outside this package gets a builder through
         * T011Personne.builder().
         */
        T011PersonneBuilder() {
        }

        public T011PersonneBuilder id(final Long id) {
            this.id = id;
            return this;
        }

        public T011PersonneBuilder nom(final String nom) {
            this.nom = nom;
            return this;
        }

        public T011PersonneBuilder nomAffichage(final String nomAffichage) {
            this.nomAffichage = nomAffichage;
            return this;
        }

        public T011PersonneBuilder typeAnnuaire(final Long typeAnnuaire) {
            this.typeAnnuaire = typeAnnuaire;
            return this;
        }

        public T011PersonneBuilder prenom(final String prenom) {
            this.prenom = prenom;
            return this;
        }

        public T011PersonneBuilder type(final String type) {
            this.type = type;
            return this;
        }

        public T011PersonneBuilder dateSortie(final Date dateSortie) {
            this.dateSortie = dateSortie;
            return this;
        }

        public T011PersonneBuilder dateSortieSi(final Date dateSortieSi) {
            this.dateSortieSi = dateSortieSi;
            return this;
        }

        public T011PersonneBuilder dateModification(final Date dateModification) {
            this.dateModification = dateModification;
            return this;
        }

        public T011PersonneBuilder dateCreation(final Date dateCreation) {
            this.dateCreation = dateCreation;
            return this;
        }

        public T011PersonneBuilder dateSortieAd(final Date dateSortieAd) {
            this.dateSortieAd = dateSortieAd;
            return this;
        }

        public T011PersonneBuilder entiteCode(final String entiteCode) {
            this.entiteCode = entiteCode;
            return this;
        }

        public T011PersonneBuilder mail(final String mail) {
            this.mail = mail;
            return this;
        }

        public T011PersonneBuilder mail2(final String mail2) {
            this.mail2 = mail2;
            return this;
        }

        public T011PersonneBuilder mailActif(final boolean mailActif) {
            this.mailActif = mailActif;
            return this;
        }

        public T011PersonneBuilder samAccountName(final String samAccountName) {
            this.samAccountName = samAccountName;
            return this;
        }

        public T011PersonneBuilder uid(final String uid) {
            this.uid = uid;
            return this;
        }

        public T011PersonneBuilder telephoneFixe(final String telephoneFixe) {
            this.telephoneFixe = telephoneFixe;
            return this;
        }

        public T011PersonneBuilder telephoneInterne(final String telephoneInterne) {
            this.telephoneInterne = telephoneInterne;
            return this;
        }

        public T011PersonneBuilder telephoneMobile(final String telephoneMobile) {
            this.telephoneMobile = telephoneMobile;
            return this;
        }

        public T011PersonneBuilder initiale(final String initiale) {
            this.initiale = initiale;
            return this;
        }

        public T011PersonneBuilder motDePasse(final String motDePasse) {
            this.motDePasse = motDePasse;
            return this;
        }

        public T011PersonneBuilder domaineAd(final String domaineAd) {
            this.domaineAd = domaineAd;
            return this;
        }

        public T011PersonneBuilder memo(final String memo) {
            this.memo = memo;
            return this;
        }

        public T011PersonneBuilder googleUserKey(final String googleUserKey) {
            this.googleUserKey = googleUserKey;
            return this;
        }

        public T011PersonneBuilder synchroContact(final boolean synchroContact) {
            this.synchroContact = synchroContact;
            return this;
        }

        public T011PersonneBuilder rh(final T012PersonneRH rh) {
            this.rh = rh;
            return this;
        }

        public T011PersonneBuilder photoTrombinoscope(final List<T018PhotoTrombinoscope> photoTrombinoscope) {
            this.photoTrombinoscope = photoTrombinoscope;
            return this;
        }

        public T011PersonneBuilder photoCarteBTP(final List<T019PhotoCarteBTP> photoCarteBTP) {
            this.photoCarteBTP = photoCarteBTP;
            return this;
        }

        public T011PersonneBuilder roleTransverses(final List<T020PersonneRole> roleTransverses) {
            this.roleTransverses = roleTransverses;
            return this;
        }

        public T011PersonneBuilder roleApplications(final List<T925AppliRole> roleApplications) {
            this.roleApplications = roleApplications;
            return this;
        }

        public T011PersonneBuilder profilsApplications(final List<T918ProfilApplicationAccess> profilsApplications) {
            this.profilsApplications = profilsApplications;
            return this;
        }

        public T011PersonneBuilder droitsUtilisateursApplications(final List<T103Acteur> droitsUtilisateursApplications) {
            this.droitsUtilisateursApplications = droitsUtilisateursApplications;
            return this;
        }

        public T011PersonneBuilder alias(final List<T010MailAlias> alias) {
            this.alias = alias;
            return this;
        }

        public T011PersonneBuilder ad(final T000Parametre ad) {
            this.ad = ad;
            return this;
        }

        public T011PersonneBuilder lang(final String lang) {
            this.lang = lang;
            return this;
        }

        /**
         * Passes every collected value, lists included, straight to the all-args constructor.
         * Calling build() twice gives two entities that share the same list instances.
         */
        public T011Personne build() {
            return new T011Personne(this.id, this.nom, this.nomAffichage, this.typeAnnuaire, this.prenom, this.type, this.dateSortie, this.dateSortieSi, this.dateModification, this.dateCreation, this.dateSortieAd, this.entiteCode, this.mail, this.mail2, this.mailActif, this.samAccountName, this.uid, this.telephoneFixe, this.telephoneInterne, this.telephoneMobile, this.initiale, this.motDePasse, this.domaineAd, this.memo, this.googleUserKey, this.synchroContact, this.rh, this.photoTrombinoscope, this.photoCarteBTP, this.roleTransverses, this.roleApplications, this.profilsApplications, this.droitsUtilisateursApplications, this.alias, this.ad, this.lang);
        }

        /**
         * Unlike the entity's toString, this lists every collected field by name and value,
         * including the association lists.
         */
        @Override
        public String toString() {
            return "T011Personne.T011PersonneBuilder(id=" + this.id + ", nom=" + this.nom + ", nomAffichage=" + this.nomAffichage + ", typeAnnuaire=" + this.typeAnnuaire + ", prenom=" + this.prenom + ", type=" + this.type + ", dateSortie=" + this.dateSortie + ", dateSortieSi=" + this.dateSortieSi + ", dateModification=" + this.dateModification + ", dateCreation=" + this.dateCreation + ", dateSortieAd=" + this.dateSortieAd + ", entiteCode=" + this.entiteCode + ", mail=" + this.mail + ", mail2=" + this.mail2 + ", mailActif=" + this.mailActif + ", samAccountName=" + this.samAccountName + ", uid=" + this.uid + ", telephoneFixe=" + this.telephoneFixe + ", telephoneInterne=" + this.telephoneInterne + ", telephoneMobile=" + this.telephoneMobile + ", initiale=" + this.initiale + ", motDePasse=" + this.motDePasse + ", domaineAd=" + this.domaineAd + ", memo=" + this.memo + ", googleUserKey=" + this.googleUserKey + ", synchroContact=" + this.synchroContact + ", rh=" + this.rh + ", photoTrombinoscope=" + this.photoTrombinoscope + ", photoCarteBTP=" + this.photoCarteBTP + ", roleTransverses=" + this.roleTransverses + ", roleApplications=" + this.roleApplications + ", profilsApplications=" + this.profilsApplications + ", droitsUtilisateursApplications=" + this.droitsUtilisateursApplications + ", alias=" + this.alias + ", ad=" + this.ad + ", lang=" + this.lang + ")";
        }
    }
}
