/*
 * Wraps the JSON array under the key item as a list of profit-centre records; an absent key leaves
 * getItem returning null.
 */
package fr.fenritix.referentiel.dto.opera;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CentreProfitReponseItemDto {

	private List<CentreProfitReponseDto> item;

	public List<CentreProfitReponseDto> getItem() {
		return item;
	}

	public void setItem(List<CentreProfitReponseDto> item) {
		this.item = item;
	}

}
