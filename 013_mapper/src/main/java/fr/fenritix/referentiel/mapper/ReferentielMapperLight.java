/*
 * Declares the conversions from referential entities to lighter DTOs, exposed as a Spring bean.
 * Each conversion copies same-named properties, and the annotations only cover what differs:
 * flattened or nested paths, renamed fields and targets left empty. The conversions call one
 * another. Agencies go through the parameter conversion for their typed fields, persons reuse the
 * agency and photo conversions, and full applications reuse the profile conversion.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.ApplicationFull;
import fr.fenritix.referentiel.dto.ApplicationProfil;
import fr.fenritix.referentiel.dto.Entite;
import fr.fenritix.referentiel.dto.Link;
import fr.fenritix.referentiel.dto.Parametre;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.Photo;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T01xPhoto;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T916ProfilApplication;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * Mapping allégé : sans les collections des personnes et des entités (droits, rôles, alias,
 * personnes, sociétés, taux), mais avec les caractéristiques des photos (sans leur contenu).
 */
@Mapper(componentModel = "spring")
public interface ReferentielMapperLight {

	/**
	 * T000Parametre to Parametre
	 */
	public abstract Parametre to(final T000Parametre source);

	/**
	 * T005Agence to Entite
	 */
	@Mappings({
			// The agency's six flat address columns are gathered into one nested address object.
			// The three ignored collections stay unset, so the result never carries the agency's
			// people, companies or rates.
			@Mapping(source = "ligne1", target = "adresse.ligne1"),
			@Mapping(source = "ligne2", target = "adresse.ligne2"),
			@Mapping(source = "ligne3", target = "adresse.ligne3"),
			@Mapping(source = "boitePostale", target = "adresse.boitePostale"),
			@Mapping(source = "cp", target = "adresse.cp"),
			@Mapping(source = "ville", target = "adresse.ville"),
			@Mapping(target = "personnes", ignore = true),
			@Mapping(target = "societes", ignore = true),
			@Mapping(target = "tauxMajoFraisEntite", ignore = true)
	})
	public abstract Entite to(final T005Agence source);

	/**
	 * T011Personne to Personne
	 */
	@Mappings({
			// Paths starting with rh read from the person's HR record, and a null anywhere on such
			// a path leaves the target field unset instead of failing. The five ignored targets
			// are the person's rights, roles and alias collections.
			@Mapping(source = "nomAffichage", target = "nomUsage"),
			@Mapping(source = "rh.fonction", target = "fonction"),
			@Mapping(source = "rh.entite", target = "entite"),
			@Mapping(source = "rh.dateEntreGroupe", target = "dateEntree"),
			@Mapping(source = "dateSortieSi", target = "dateSortie"),
			@Mapping(source = "rh.filiere.libelle", target = "filiere"),
			@Mapping(source = "rh.population.description", target = "population"),
			@Mapping(source = "rh.sexe.libelleComplementaire1", target = "sexe"),
			@Mapping(target = "roleTransverses", ignore = true),
			@Mapping(target = "droitsUtilisateursApplications", ignore = true),
			@Mapping(target = "profilsApplications", ignore = true),
			@Mapping(target = "alias", ignore = true),
			@Mapping(target = "outilsLol", ignore = true)
	})
	public abstract Personne to(final T011Personne source);

	/**
	 * T018PhotoTrombinoscope / T019PhotoCarteBTP to Photo, without the image bytes
	 */
	@Mappings({
			// The status row is split into its code and its id, and the owning person is reduced
			// to its id. The ignored data and fileName mean the photo's metadata is exposed but
			// its content is not.
			@Mapping(source = "statut.code", target = "statut"),
			@Mapping(source = "statut.id", target = "idStatut"),
			@Mapping(source = "dateCreation", target = "priseVue"),
			@Mapping(source = "formatPhoto", target = "format"),
			@Mapping(source = "personne.id", target = "idPersonne"),
			@Mapping(target = "data", ignore = true),
			@Mapping(target = "fileName", ignore = true)
	})
	public abstract Photo to(final T01xPhoto source);

	/**
	 * T911Application to Link
	 */
	public abstract Link toLink(final T911Application source);

	/**
	 * T911Application to ApplicationFull, with its profiles (their persons are filled by the caller)
	 */
	@Mappings({
			// Only the roles per entity are left out, and profiles are converted one by one
			// through the profile conversion below.
			@Mapping(target = "roleApplicationsEntites", ignore = true)
	})
	public abstract ApplicationFull toFull(final T911Application source);

	/**
	 * T916ProfilApplication to ApplicationProfil
	 */
	@Mappings({
			// Both the link back to the application and the member list stay null, so a profile
			// carries only its own identifiers and labels.
			@Mapping(target = "application", ignore = true),
			@Mapping(target = "personnes", ignore = true)
	})
	public abstract ApplicationProfil to(final T916ProfilApplication source);

}
