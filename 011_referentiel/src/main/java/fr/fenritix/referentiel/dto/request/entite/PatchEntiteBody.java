/*
 * Plain mutable bean with one getter and one setter per field and no other logic. The address
 * takes three lines plus post box, postcode and city, and the body also carries a phone number, a
 * date, a modification date and an active flag.
 */
package fr.fenritix.referentiel.dto.request.entite;

import java.util.Date;

/**
 * Modification partielle d'une entité : un champ null n'est pas modifié. nec000TypeCentreProfit
 * est l'id du paramètre de type.
 */
public class PatchEntiteBody extends EntiteRequestBody {
	private String code;
	private String nom;
	private String ligne1;
	private String ligne2;
	private String ligne3;
	private String boitePostale;
	private String cp;
	private String ville;
	private String telephone;
	/**
	 * Long rather than long, so an absent type id stays null.
	 */
	private Long nec000TypeCentreProfit;
	private Date date;
	private Date dateModification;
	/**
	 * Boolean rather than boolean: a primitive would read as false when absent and would then
	 * switch the entity to inactive.
	 */
	private Boolean actif;

	/**
	 * Getters return the stored value as is, which is null for any field that was never set.
	 */
	public String getCode() {
		return code;
	}
	public String getNom() {
		return nom;
	}
	public String getLigne1() {
		return ligne1;
	}
	public String getLigne2() {
		return ligne2;
	}
	public String getLigne3() {
		return ligne3;
	}
	public String getBoitePostale() {
		return boitePostale;
	}
	public String getCp() {
		return cp;
	}
	public String getVille() {
		return ville;
	}
	public String getTelephone() {
		return telephone;
	}
	public Long getNec000TypeCentreProfit() {
		return nec000TypeCentreProfit;
	}
	public Date getDate() {
		return date;
	}
	public Date getDateModification() {
		return dateModification;
	}
	public Boolean getActif() {
		return actif;
	}

	/**
	 * Setters store the value without any check; null is accepted for every field.
	 */
	public void setCode(String code) {
		this.code = code;
	}
	public void setNom(String nom) {
		this.nom = nom;
	}
	public void setLigne1(String ligne1) {
		this.ligne1 = ligne1;
	}
	public void setLigne2(String ligne2) {
		this.ligne2 = ligne2;
	}
	public void setLigne3(String ligne3) {
		this.ligne3 = ligne3;
	}
	public void setBoitePostale(String boitePostale) {
		this.boitePostale = boitePostale;
	}
	public void setCp(String cp) {
		this.cp = cp;
	}
	public void setVille(String ville) {
		this.ville = ville;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setNec000TypeCentreProfit(Long nec000TypeCentreProfit) {
		this.nec000TypeCentreProfit = nec000TypeCentreProfit;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public void setDateModification(Date dateModification) {
		this.dateModification = dateModification;
	}
	public void setActif(Boolean actif) {
		this.actif = actif;
	}
}
