/*
 * Carries one profit-centre record read from JSON whose keys are upper-case codes such as BUKRS
 * and PROFIT_CTR, each bound to a French-named string field. Jackson fills it through the
 * annotated setters, and the plain getters read it back. Unknown keys are skipped, and absent keys
 * leave their fields null. Every value stays a raw string, with no trimming, conversion or
 * validation.
 */
package fr.fenritix.referentiel.dto.opera;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Ignoring unknown properties lets the payload carry extra keys without failing deserialization;
 * only the eleven listed keys are kept.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CentreProfitReponseDto {

	@JsonProperty(value = "BUKRS")
	private String codeSociete;

	@JsonProperty(value = "PROFIT_CTR")
	private String codeCentreProfit;

	@JsonProperty(value = "PCTR_NAME")
	private String nomCentreProfit;

	@JsonProperty(value = "FORMOFADDR")
	private String typeEntite;

	/**
	 * The adresse fields map as they stand: adresse1 from NAME, adresse2 from NAME_2 and adresse3
	 * from STREET.
	 */
	@JsonProperty(value = "NAME")
	private String adresse1;

	@JsonProperty(value = "NAME_2")
	private String adresse2;

	@JsonProperty(value = "STREET")
	private String adresse3;

	@JsonProperty(value = "CITY")
	private String ville;

	@JsonProperty(value = "POSTL_COD1")
	private String codePostal;

	/**
	 * Held as the raw LOCK_IND text, with no conversion to a boolean here, so callers must read
	 * the value themselves.
	 */
	@JsonProperty(value = "LOCK_IND")
	private String bloqueCentreProfit;

	@JsonProperty(value = "TEL1_NUMBR")
	private String telephone;

	public String getCodeSociete() {
		return codeSociete;
	}

	public String getCodeCentreProfit() {
		return codeCentreProfit;
	}

	public String getNomCentreProfit() {
		return nomCentreProfit;
	}

	public String getTypeEntite() {
		return typeEntite;
	}

	public String getAdresse1() {
		return adresse1;
	}

	public String getAdresse2() {
		return adresse2;
	}

	public String getAdresse3() {
		return adresse3;
	}

	public String getVille() {
		return ville;
	}

	public String getCodePostal() {
		return codePostal;
	}

	public String getBloqueCentreProfit() {
		return bloqueCentreProfit;
	}

	public String getTelephone() {
		return telephone;
	}

	/**
	 * Each setter repeats its field's key, and Jackson merges both into one property, so renaming
	 * a key means changing both annotations together.
	 */
	@JsonProperty(value = "BUKRS")
	public void setCodeSociete(String codeSociete) {
		this.codeSociete = codeSociete;
	}

	@JsonProperty(value = "PROFIT_CTR")
	public void setCodeCentreProfit(String codeCentreProfit) {
		this.codeCentreProfit = codeCentreProfit;
	}

	@JsonProperty(value = "PCTR_NAME")
	public void setNomCentreProfit(String nomCentreProfit) {
		this.nomCentreProfit = nomCentreProfit;
	}

	@JsonProperty(value = "FORMOFADDR")
	public void setTypeEntite(String typeEntite) {
		this.typeEntite = typeEntite;
	}

	@JsonProperty(value = "NAME")
	public void setAdresse1(String adresse1) {
		this.adresse1 = adresse1;
	}

	@JsonProperty(value = "NAME_2")
	public void setAdresse2(String adresse2) {
		this.adresse2 = adresse2;
	}

	@JsonProperty(value = "STREET")
	public void setAdresse3(String adresse3) {
		this.adresse3 = adresse3;
	}

	@JsonProperty(value = "CITY")
	public void setVille(String ville) {
		this.ville = ville;
	}

	@JsonProperty(value = "POSTL_COD1")
	public void setCodePostal(String codePostal) {
		this.codePostal = codePostal;
	}

	@JsonProperty(value = "LOCK_IND")
	public void setBloqueCentreProfit(String bloqueCentreProfit) {
		this.bloqueCentreProfit = bloqueCentreProfit;
	}

	@JsonProperty(value = "TEL1_NUMBR")
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

}
