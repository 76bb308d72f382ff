package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * objet transfert {@link Profil}.
 */
@Builder
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Getter
@Setter
public class Profil {
	/**
	 * Role given as a Parametre object rather than a bare identifier.
	 */
	private Parametre role;	
	/**
	 * A null or empty list is left out of JSON output because of NON_EMPTY.
	 */
	private List<Entite> entites;
}
