/*
 * Holds one personnel record as plain mutable fields: codes, labels, a comment, one numeric value
 * and several dates, each read and written through a getter and setter pair. No method checks,
 * converts or links fields, so every field starts null and keeps whatever a caller last set, null
 * included. Dates are java.sql.Date, while UtilisateurSI in the same package uses java.util.Date.
 * A java.sql.Date can be assigned there directly because it extends java.util.Date, but a
 * java.util.Date must be converted, for example with new java.sql.Date(d.getTime()), before it can
 * be set here.
 */
package fr.fenritix.referentiel.dto.salarie;

import java.sql.Date;

/**
 * No constructor is declared, so the implicit public no-argument constructor is the only way to
 * create an instance, which is then filled field by field through the setters.
 */
public class UtilisateurRHSave {


    private String codeRh;
    private String codePopulation;
    /**
     * java.sql.Date is mutable and the setters store the reference they receive, so a caller that
     * later changes that Date object also changes what the getter returns here.
     */
    private Date dateNaissance;
    private String commentaire;
    /**
     * Nothing checks that the group exit date comes after the group entry date, or that either one
     * is set.
     */
    private Date dateEntreGroupe;
    private Date dateSortieGroupe;
    /**
     * Boxed Long, so the value is null until set, and unboxing the result of getNECSALEMPPRINC()
     * into a long throws NullPointerException in that case. Both accessor names repeat the field
     * name letter for letter, so renaming the field means renaming both accessors.
     */
    private Long NECSALEMPPRINC;
    private String fonction;
    private String codeFiliere;
    private String codeCollege;
    private String codeSexe;
    private String codeEntite;
    /**
     * Kept apart from dateSortieGroupe; no code derives one exit date from the other or keeps them
     * in step.
     */
    private Date dateSortieRh;
    private String codeNationalite;
    private String communeNaissance;
    private String codeContratTravail;
    private Date dateDebutTravail;
    private String codeDepartementNaissance;
    private String codePaysNaissance;
    /**
     * The code and the label are stored independently, so setting one never updates the other, and
     * a caller must set both to keep them matching.
     */
    private String codeUniteStructurelle;
    private String libelleUniteStructurelle;

    public String getCodeRh() {
        return codeRh;
    }

    public String getCodePopulation() {
        return codePopulation;
    }

    public Date getDateNaissance() {
        return dateNaissance;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public Date getDateEntreGroupe() {
        return dateEntreGroupe;
    }

    public Date getDateSortieGroupe() {
        return dateSortieGroupe;
    }

    public Long getNECSALEMPPRINC() {
        return NECSALEMPPRINC;
    }

    public String getFonction() {
        return fonction;
    }

    public String getCodeFiliere() {
        return codeFiliere;
    }

    public String getCodeCollege() {
        return codeCollege;
    }

    public String getCodeSexe() {
        return codeSexe;
    }

    public String getCodeEntite() {
        return codeEntite;
    }

    public Date getDateSortieRh() {
        return dateSortieRh;
    }

    public String getCodeNationalite() {
        return codeNationalite;
    }

    public String getCommuneNaissance() {
        return communeNaissance;
    }

    public String getCodeContratTravail() {
        return codeContratTravail;
    }

    public Date getDateDebutTravail() {
        return dateDebutTravail;
    }

    public String getCodeDepartementNaissance() {
        return codeDepartementNaissance;
    }

    public String getCodePaysNaissance() {
        return codePaysNaissance;
    }

    public String getCodeUniteStructurelle() {
        return codeUniteStructurelle;
    }

    public String getLibelleUniteStructurelle() {
        return libelleUniteStructurelle;
    }

    public void setCodeRh(String codeRh) {
        this.codeRh = codeRh;
    }

    public void setCodePopulation(String codePopulation) {
        this.codePopulation = codePopulation;
    }

    public void setDateNaissance(Date dateNaissance) {
        this.dateNaissance = dateNaissance;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public void setDateEntreGroupe(Date dateEntreGroupe) {
        this.dateEntreGroupe = dateEntreGroupe;
    }

    public void setDateSortieGroupe(Date dateSortieGroupe) {
        this.dateSortieGroupe = dateSortieGroupe;
    }

    /**
     * Stores the boxed value as given, so passing null clears it.
     */
    public void setNECSALEMPPRINC(Long NECSALEMPPRINC) {
        this.NECSALEMPPRINC = NECSALEMPPRINC;
    }

    public void setFonction(String fonction) {
        this.fonction = fonction;
    }

    public void setCodeFiliere(String codeFiliere) {
        this.codeFiliere = codeFiliere;
    }

    public void setCodeCollege(String codeCollege) {
        this.codeCollege = codeCollege;
    }

    public void setCodeSexe(String codeSexe) {
        this.codeSexe = codeSexe;
    }

    public void setCodeEntite(String codeEntite) {
        this.codeEntite = codeEntite;
    }

    public void setDateSortieRh(Date dateSortieRh) {
        this.dateSortieRh = dateSortieRh;
    }

    public void setCodeNationalite(String codeNationalite) {
        this.codeNationalite = codeNationalite;
    }

    public void setCommuneNaissance(String communeNaissance) {
        this.communeNaissance = communeNaissance;
    }

    public void setCodeContratTravail(String codeContratTravail) {
        this.codeContratTravail = codeContratTravail;
    }

    public void setDateDebutTravail(Date dateDebutTravail) {
        this.dateDebutTravail = dateDebutTravail;
    }

    public void setCodeDepartementNaissance(String codeDepartementNaissance) {
        this.codeDepartementNaissance = codeDepartementNaissance;
    }

    public void setCodePaysNaissance(String codePaysNaissance) {
        this.codePaysNaissance = codePaysNaissance;
    }

    public void setCodeUniteStructurelle(String codeUniteStructurelle) {
        this.codeUniteStructurelle = codeUniteStructurelle;
    }

    public void setLibelleUniteStructurelle(String libelleUniteStructurelle) {
        this.libelleUniteStructurelle = libelleUniteStructurelle;
    }
}
