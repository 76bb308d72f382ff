/*
 * Collects the values for creating an entity: a code, a name, three address lines, postal data,
 * flags, dates, and references to T000Parametre and T100Hierarchie objects. It is a passive holder
 * extending EntiteRequestBody, with no logic beyond getters and setters. UpdateEntiteBody declares
 * the same fields with the same types. Getters hand back the stored references, so Date and entity
 * objects are shared, not copied.
 */
package fr.fenritix.referentiel.dto.request.entite;

import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T100Hierarchie;

import java.util.Date;

public class CreateEntiteBody extends EntiteRequestBody {

	private String code;

	private String nom;

	private String ligne1;

	private String ligne2;

	private String ligne3;

	private String boitePostale;

	private String ville;

	private String cp;

	/**
	 * As a primitive boolean, an unset value reads as false, so a request cannot express "not
	 * given" for this flag.
	 */
	private boolean actif;

	private String telephone;

	/**
	 * There are three separate Date fields: date, dateCreation and dateModification. Nothing here
	 * links them or fills any of them automatically.
	 */
	private Date date;

	/**
	 * Classification values are held as T000Parametre objects directly rather than as codes, so
	 * whatever builds this body must supply those objects.
	 */
	private T000Parametre nec000TypeCentreProfit;

	/**
	 * The region is a T100Hierarchie reference; null is accepted and not checked here.
	 */
	private T100Hierarchie nec100Region;

	private boolean nonAnnuaire;

	/**
	 * Unlike actif and nonAnnuaire, this field is a boxed Boolean, so it and bilanManuel have
	 * three states: true, false, and null when not set.
	 */
	private Boolean click2Call;

	private Boolean bilanManuel;

	private T000Parametre nec000ClassificationConseilSurveillance;

	private T000Parametre nec000ClassificationPartielle;

	private T000Parametre nec000AutresTypePrevisionsCA;

	private T000Parametre nec000TypeDomaineActivite;

	private Date dateCreation;

	private Date dateModification;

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

	public String getVille() {
		return ville;
	}

	public String getCp() {
		return cp;
	}

	/**
	 * Boolean getters use the is prefix, which makes the bean property name actif rather than
	 * isActif.
	 */
	public boolean isActif() {
		return actif;
	}

	public String getTelephone() {
		return telephone;
	}

	/**
	 * Returns the stored Date itself, so changing it through this reference also changes the
	 * body's value.
	 */
	public Date getDate() {
		return date;
	}

	public T000Parametre getNec000TypeCentreProfit() {
		return nec000TypeCentreProfit;
	}

	public T100Hierarchie getNec100Region() {
		return nec100Region;
	}

	public boolean isNonAnnuaire() {
		return nonAnnuaire;
	}

	public Boolean getClick2Call() {
		return click2Call;
	}

	public Boolean getBilanManuel() {
		return bilanManuel;
	}

	public T000Parametre getNec000ClassificationConseilSurveillance() {
		return nec000ClassificationConseilSurveillance;
	}

	public T000Parametre getNec000ClassificationPartielle() {
		return nec000ClassificationPartielle;
	}

	public T000Parametre getNec000AutresTypePrevisionsCA() {
		return nec000AutresTypePrevisionsCA;
	}

	public T000Parametre getNec000TypeDomaineActivite() {
		return nec000TypeDomaineActivite;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	public Date getDateModification() {
		return dateModification;
	}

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

	public void setVille(String ville) {
		this.ville = ville;
	}

	public void setCp(String cp) {
		this.cp = cp;
	}

	public void setActif(boolean actif) {
		this.actif = actif;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * Stores the caller's Date without copying, so later changes to that object show through
	 * getDate.
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	public void setNec000TypeCentreProfit(T000Parametre nec000TypeCentreProfit) {
		this.nec000TypeCentreProfit = nec000TypeCentreProfit;
	}

	public void setNec100Region(T100Hierarchie nec100Region) {
		this.nec100Region = nec100Region;
	}

	public void setNonAnnuaire(boolean nonAnnuaire) {
		this.nonAnnuaire = nonAnnuaire;
	}

	public void setClick2Call(Boolean click2Call) {
		this.click2Call = click2Call;
	}

	public void setBilanManuel(Boolean bilanManuel) {
		this.bilanManuel = bilanManuel;
	}

	public void setNec000ClassificationConseilSurveillance(
			T000Parametre nec000ClassificationConseilSurveillance) {
		this.nec000ClassificationConseilSurveillance = nec000ClassificationConseilSurveillance;
	}

	public void setNec000ClassificationPartielle(T000Parametre nec000ClassificationPartielle) {
		this.nec000ClassificationPartielle = nec000ClassificationPartielle;
	}

	public void setNec000AutresTypePrevisionsCA(T000Parametre nec000AutresTypePrevisionsCA) {
		this.nec000AutresTypePrevisionsCA = nec000AutresTypePrevisionsCA;
	}

	public void setNec000TypeDomaineActivite(T000Parametre nec000TypeDomaineActivite) {
		this.nec000TypeDomaineActivite = nec000TypeDomaineActivite;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	public void setDateModification(Date dateModification) {
		this.dateModification = dateModification;
	}

}
