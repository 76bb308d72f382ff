/*
 * Mutable holder for one profit-centre record: each of its sixteen fields is a String exposed
 * through a getter and a setter, so codes, the blocked flag, the validity date, address parts,
 * timestamps and the phone number are all carried as raw text. Nothing here parses, validates or
 * defaults a value. A field never set reads back as null, and messageError travels with the record
 * so a caller can attach an error text to it.
 */
package fr.fenritix.referentiel.entity.referentiel;

public class CentreProfit {

    /**
     * Instances compare by identity because equals and hashCode are not overridden, so two records
     * with the same codes are still distinct entries in a Set or Map.
     */
    private String codeSociete;
    private String codeCentreProfit;
    private String nomCentreProfit;
    /**
     * Held as text rather than a boolean, so the blocked state is whatever string was supplied,
     * and callers must do the comparison themselves.
     */
    private String bloqueCentreProfit;
    /**
     * A date kept as a String with no format imposed, so ordering or comparing validity dates
     * needs parsing by the caller.
     */
    private String valideDepuisLe;
    private String typeCentreProfit;
    private String adresse1CentreProfit;
    private String rueCentreProfit;
    private String adresse2CentreProfit;
    private String codePostalCentreProfit;
    private String boitePostaleCentreProfit;
    private String villeCentreProfit;
    /**
     * Creation and modification timestamps are also raw strings, and setting one does not touch
     * the other.
     */
    private String dateHeureCreation;
    private String dateHeureModification;
    private String telephoneCentreProfit;
    /**
     * Public as well as accessor-backed, so it can be written directly or through setMessageError,
     * and both routes change the same field.
     */
    public String messageError;

    public String getCodeSociete() {
        return codeSociete;
    }

    public String getCodeCentreProfit() {
        return codeCentreProfit;
    }

    public String getNomCentreProfit() {
        return nomCentreProfit;
    }

    public String getBloqueCentreProfit() {
        return bloqueCentreProfit;
    }

    public String getValideDepuisLe() {
        return valideDepuisLe;
    }

    public String getTypeCentreProfit() {
        return typeCentreProfit;
    }

    public String getAdresse1CentreProfit() {
        return adresse1CentreProfit;
    }

    public String getRueCentreProfit() {
        return rueCentreProfit;
    }

    public String getAdresse2CentreProfit() {
        return adresse2CentreProfit;
    }

    public String getCodePostalCentreProfit() {
        return codePostalCentreProfit;
    }

    public String getBoitePostaleCentreProfit() {
        return boitePostaleCentreProfit;
    }

    public String getVilleCentreProfit() {
        return villeCentreProfit;
    }

    public String getDateHeureCreation() {
        return dateHeureCreation;
    }

    public String getDateHeureModification() {
        return dateHeureModification;
    }

    public String getTelephoneCentreProfit() {
        return telephoneCentreProfit;
    }

    public String getMessageError() {
        return messageError;
    }

    /**
     * Every setter below stores its argument as given, with no trimming, null check or validation.
     */
    public void setCodeSociete(String codeSociete) {
        this.codeSociete = codeSociete;
    }

    public void setCodeCentreProfit(String codeCentreProfit) {
        this.codeCentreProfit = codeCentreProfit;
    }

    public void setNomCentreProfit(String nomCentreProfit) {
        this.nomCentreProfit = nomCentreProfit;
    }

    public void setBloqueCentreProfit(String bloqueCentreProfit) {
        this.bloqueCentreProfit = bloqueCentreProfit;
    }

    public void setValideDepuisLe(String valideDepuisLe) {
        this.valideDepuisLe = valideDepuisLe;
    }

    public void setTypeCentreProfit(String typeCentreProfit) {
        this.typeCentreProfit = typeCentreProfit;
    }

    public void setAdresse1CentreProfit(String adresse1CentreProfit) {
        this.adresse1CentreProfit = adresse1CentreProfit;
    }

    public void setRueCentreProfit(String rueCentreProfit) {
        this.rueCentreProfit = rueCentreProfit;
    }

    public void setAdresse2CentreProfit(String adresse2CentreProfit) {
        this.adresse2CentreProfit = adresse2CentreProfit;
    }

    public void setCodePostalCentreProfit(String codePostalCentreProfit) {
        this.codePostalCentreProfit = codePostalCentreProfit;
    }

    public void setBoitePostaleCentreProfit(String boitePostaleCentreProfit) {
        this.boitePostaleCentreProfit = boitePostaleCentreProfit;
    }

    public void setVilleCentreProfit(String villeCentreProfit) {
        this.villeCentreProfit = villeCentreProfit;
    }

    public void setDateHeureCreation(String dateHeureCreation) {
        this.dateHeureCreation = dateHeureCreation;
    }

    public void setDateHeureModification(String dateHeureModification) {
        this.dateHeureModification = dateHeureModification;
    }

    public void setTelephoneCentreProfit(String telephoneCentreProfit) {
        this.telephoneCentreProfit = telephoneCentreProfit;
    }

    public void setMessageError(String messageError) {
        this.messageError = messageError;
    }
}
