/*
 * Holds the fields for creating one profit centre as plain strings, read and written only through
 * getters and setters, and usable wherever an EntiteRequestBody is expected. No annotations rename
 * properties, so any JSON binding uses the Java property names such as codeSociete. No value is
 * parsed, checked or defaulted here, and unset fields stay null.
 */
package fr.fenritix.referentiel.dto.request.entite;

/**
 * Unlike the response classes, this class has no ignoreUnknown annotation, so the mapper's own
 * configuration decides whether extra keys are rejected.
 */
public class CreateCentreProfitBody extends EntiteRequestBody {

	private String codeSociete;
	private String codeCentreProfit;
	private String nomCentreProfit;
	/**
	 * Kept as text rather than a boolean, so its encoding is whatever the caller supplies.
	 */
	private String bloqueCentreProfit;
	/**
	 * The three date-like fields are plain strings with no format enforced; any parsing is left to
	 * the code that reads them, and a malformed value is stored unchanged.
	 */
	private String valideDepuisLe;
	private String typeCentreProfit;
	private String adresse1CentreProfit;
	private String rueCentreProfit;
	private String adresse2CentreProfit;
	private String codePostalCentreProfit;
	/**
	 * CentreProfitReponseDto has no post-box key, so this field cannot be copied from it.
	 */
	private String boitePostaleCentreProfit;
	private String villeCentreProfit;
	private String dateHeureCreation;
	private String dateHeureModification;
	private String telephoneCentreProfit;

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

	/**
	 * Setters store the value as given, with no null or blank check, so a caller can overwrite a
	 * field with null.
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

}
