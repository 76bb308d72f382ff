/*
 * Data holder for a person's photo: raw image bytes plus file name, format, capture date and
 * status.
 */
package fr.fenritix.referentiel.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * objet transfert {@link Photo}.
 */
@Builder
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Getter
@Setter
public class Photo {

	private String fileName;

	/**
	 * Jackson writes this byte array as Base64 text and omits it when null or empty. Lombok's
	 * equals compares it by content.
	 */
	private byte[] data;

	private Date priseVue;

	private String statut;

	private Long idPersonne;

	private Long idStatut;

	private String format;

	private Long id;

}
