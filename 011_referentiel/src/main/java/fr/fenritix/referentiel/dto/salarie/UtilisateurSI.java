/*
 * Carries one account record: identity and contact fields, account and directory identifiers,
 * organisation codes, creation, modification and exit dates, a sync flag, and two nested lists,
 * one of UtilisateurSIRole and one of PersonneAppProfileFonctionDto. All state is plain mutable
 * fields behind getter and setter pairs, with no validation and no derived values. The Jackson
 * annotation on profilsApplications lets that property be read from either a JSON array or a
 * single JSON object. The list setters store the caller's list reference, and the list getters
 * return that same list, so the list is shared with whoever supplied it.
 */
package fr.fenritix.referentiel.dto.salarie;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument constructor gives an instance with every
 * reference field null and synchroContact false.
 */
public class UtilisateurSI {
    private Long id;
    private String nom;
    private String prenom;
    private String mail;
    private String initiale;
    private String loginAd;
    private String domaineAd;
    private String motDePasse;
    private String telephoneFixe;

    private String telephoneInterne;
    private String telephoneMobile;

    private String entiteCode;
    private String societeCode;
    private String type;
    private String typeCompteAD;
    /**
     * java.util.Date, unlike the java.sql.Date used in UtilisateurRHSave. The creation and
     * modification dates are only stored; nothing here sets them automatically when other fields
     * change.
     */
    private Date dateCreation;
    private Date dateModification;
    private String nomAffichage;

    /**
     * Three separate exit dates, each set on its own; no code derives one from another or checks
     * their order.
     */
    private Date dateSortie;
    private Date dateSortieSi;
    private Date dateSortieAd;

    /**
     * typeAnnuaire is a boxed Long and may be null, while type and typeCompteAD are free Strings;
     * no code restricts any of them to a set of values.
     */
    private Long typeAnnuaire;
    private String samAccountName;
    private String matricule;
    private String codePopulation;
    private String statut;
    private String photoUtilisateurSI;
    private String photoCarteProBTP;
    /**
     * Null until set. Because UtilisateurSIRole compares by field values in equals, list
     * operations such as contains or remove on this list match roles with equal fields, not only
     * the same instance.
     */
    private List<UtilisateurSIRole> roleTransverses;

    /**
     * A primitive boolean, so it is false by default and can never be null; a JSON document that
     * omits it leaves it false. Its getter follows the boolean bean convention, isSynchroContact,
     * rather than getSynchroContact.
     */
    private boolean synchroContact;

    /**
     * With ACCEPT_SINGLE_VALUE_AS_ARRAY, input such as "profilsApplications": {…} becomes a list
     * of size 1 holding that object, while a JSON array is read element by element as usual. If
     * the property is absent, the field stays null.
     */
    @JsonFormat(with = JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
    private List<PersonneAppProfileFonctionDto> profilsApplications;

    public Long getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public String getMail() {
        return mail;
    }

    public String getInitiale() {
        return initiale;
    }

    public String getLoginAd() {
        return loginAd;
    }

    public String getDomaineAd() {
        return domaineAd;
    }

    public String getMotDePasse() {
        return motDePasse;
    }

    public String getTelephoneFixe() {
        return telephoneFixe;
    }

    public String getTelephoneInterne() {
        return telephoneInterne;
    }

    public String getTelephoneMobile() {
        return telephoneMobile;
    }

    public String getEntiteCode() {
        return entiteCode;
    }

    public String getSocieteCode() {
        return societeCode;
    }

    public String getType() {
        return type;
    }

    public String getTypeCompteAD() {
        return typeCompteAD;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public Date getDateModification() {
        return dateModification;
    }

    public String getNomAffichage() {
        return nomAffichage;
    }

    public Date getDateSortie() {
        return dateSortie;
    }

    public Date getDateSortieSi() {
        return dateSortieSi;
    }

    public Date getDateSortieAd() {
        return dateSortieAd;
    }

    public Long getTypeAnnuaire() {
        return typeAnnuaire;
    }

    public String getSamAccountName() {
        return samAccountName;
    }

    public String getMatricule() {
        return matricule;
    }

    public String getCodePopulation() {
        return codePopulation;
    }

    public String getStatut() {
        return statut;
    }

    public String getPhotoUtilisateurSI() {
        return photoUtilisateurSI;
    }

    public String getPhotoCarteProBTP() {
        return photoCarteProBTP;
    }

    public List<UtilisateurSIRole> getRoleTransverses() {
        return roleTransverses;
    }

    public boolean isSynchroContact() {
        return synchroContact;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through it alter this
     * object's state.
     */
    public List<PersonneAppProfileFonctionDto> getProfilsApplications() {
        return profilsApplications;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setInitiale(String initiale) {
        this.initiale = initiale;
    }

    public void setLoginAd(String loginAd) {
        this.loginAd = loginAd;
    }

    public void setDomaineAd(String domaineAd) {
        this.domaineAd = domaineAd;
    }

    public void setMotDePasse(String motDePasse) {
        this.motDePasse = motDePasse;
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

    public void setEntiteCode(String entiteCode) {
        this.entiteCode = entiteCode;
    }

    public void setSocieteCode(String societeCode) {
        this.societeCode = societeCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCompteAD(String typeCompteAD) {
        this.typeCompteAD = typeCompteAD;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setDateModification(Date dateModification) {
        this.dateModification = dateModification;
    }

    public void setNomAffichage(String nomAffichage) {
        this.nomAffichage = nomAffichage;
    }

    public void setDateSortie(Date dateSortie) {
        this.dateSortie = dateSortie;
    }

    public void setDateSortieSi(Date dateSortieSi) {
        this.dateSortieSi = dateSortieSi;
    }

    public void setDateSortieAd(Date dateSortieAd) {
        this.dateSortieAd = dateSortieAd;
    }

    public void setTypeAnnuaire(Long typeAnnuaire) {
        this.typeAnnuaire = typeAnnuaire;
    }

    public void setSamAccountName(String samAccountName) {
        this.samAccountName = samAccountName;
    }

    public void setMatricule(String matricule) {
        this.matricule = matricule;
    }

    public void setCodePopulation(String codePopulation) {
        this.codePopulation = codePopulation;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public void setPhotoUtilisateurSI(String photoUtilisateurSI) {
        this.photoUtilisateurSI = photoUtilisateurSI;
    }

    public void setPhotoCarteProBTP(String photoCarteProBTP) {
        this.photoCarteProBTP = photoCarteProBTP;
    }

    /**
     * Keeps the given list without copying it, so later changes to that list by the caller show up
     * here.
     */
    public void setRoleTransverses(List<UtilisateurSIRole> roleTransverses) {
        this.roleTransverses = roleTransverses;
    }

    public void setSynchroContact(boolean synchroContact) {
        this.synchroContact = synchroContact;
    }

    public void setProfilsApplications(List<PersonneAppProfileFonctionDto> profilsApplications) {
        this.profilsApplications = profilsApplications;
    }
}
