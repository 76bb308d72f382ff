/*
 * Declares one-way conversions from five persistence entities (persons, HR persons, agencies,
 * companies, parameters) into their DTOs. MapStruct builds the implementation and registers it as
 * a Spring bean. Targets not listed are matched by property name, and targets marked ignore stay
 * unset. Conversions reuse one another: an agency pulls in its HR persons and companies through
 * the matching methods here, and its parameter-typed fields go through the parameter method.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.Entite;
import fr.fenritix.referentiel.dto.Parametre;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.Societe;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T003Societe;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T012PersonneRH;

import java.util.Collection;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * componentModel "spring" makes the implementation a Spring component, so callers inject this
 * interface instead of creating the class themselves.
 */
@Mapper(componentModel = "spring")
public interface ReferentielGroupMapper {

	@Mappings({
			// The only renamed property: the entity's nomAffichage fills the DTO's nomUsage. The
			// matching-name fields id, initiale, nom and prenom are copied as they are, and every
			// other listed target is left unset.
			@Mapping(source = "nomAffichage", target = "nomUsage"),

			// unmapped
			@Mapping(target = "telephoneFixe", ignore = true),
			@Mapping(target = "telephoneInterne", ignore = true),
			@Mapping(target = "telephoneMobile", ignore = true),
			@Mapping(target = "dateSortie", ignore = true),
			@Mapping(target = "roleTransverses", ignore = true),
			@Mapping(target = "droitsUtilisateursApplications", ignore = true),
			@Mapping(target = "profilsApplications", ignore = true),
			@Mapping(target = "alias", ignore = true),
			@Mapping(target = "samAccountName", ignore = true),
			@Mapping(target = "entite", ignore = true),
			@Mapping(target = "dateEntree", ignore = true),
			@Mapping(target = "fonction", ignore = true),
			@Mapping(target = "filiere", ignore = true),
			@Mapping(target = "photoCarteBTP", ignore = true),
			@Mapping(target = "photoTrombinoscope", ignore = true),
			@Mapping(target = "mail", ignore = true)

	})
	public abstract Personne to(final T011Personne src);

	/**
	 * Converts element by element with the T011Personne method above, keeping iteration order; a
	 * null collection gives null rather than an empty list.
	 */
	public abstract List<Personne> toPersons(final Collection<T011Personne> src);

	@Mappings({
			// A nested source path: the display name is read from the linked person. If the HR
			// record has no person, nomUsage becomes null instead of throwing. Only id is
			// otherwise copied.
			@Mapping(source = "personne.nomAffichage", target = "nomUsage"),

			// unmapped
			@Mapping(target = "telephoneFixe", ignore = true),
			@Mapping(target = "telephoneInterne", ignore = true),
			@Mapping(target = "telephoneMobile", ignore = true),
			@Mapping(target = "samAccountName", ignore = true),
			@Mapping(target = "dateSortie", ignore = true),
			@Mapping(target = "sexe", ignore = true),
			@Mapping(target = "roleTransverses", ignore = true),
			@Mapping(target = "entite", ignore = true),
			@Mapping(target = "dateEntree", ignore = true),
			@Mapping(target = "fonction", ignore = true),
			@Mapping(target = "filiere", ignore = true),
			@Mapping(target = "population", ignore = true),
			@Mapping(target = "photoCarteBTP", ignore = true),
			@Mapping(target = "photoTrombinoscope", ignore = true),
			@Mapping(target = "mail", ignore = true)

	})
	public abstract Personne to(final T012PersonneRH src);

	/**
	 * The address, telephone, rate and region targets stay null. The personnes and societes lists
	 * come from the HR person and company conversions of this interface.
	 */
	@Mappings({
			// unmapped
			@Mapping(target = "adresse", ignore = true),
			@Mapping(target = "telephone", ignore = true),
			@Mapping(target = "tauxMajoFraisEntite", ignore = true),
			@Mapping(target = "region", ignore = true) })
	public abstract Entite to(final T005Agence src);

	/**
	 * Has no mapping list, so every property is matched by name; the company's type goes through
	 * the parameter conversion.
	 */
	public abstract Societe to(final T003Societe src);

	/**
	 * The sub-table code and the six complementary labels stay null on the DTO; all other fields
	 * are copied by name.
	 */
	@Mappings({
			// unmapped
			@Mapping(target = "codeSousTable", ignore = true),
			@Mapping(target = "libelleComplementaire1", ignore = true),
			@Mapping(target = "libelleComplementaire2", ignore = true),
			@Mapping(target = "libelleComplementaire3", ignore = true),
			@Mapping(target = "libelleComplementaire4", ignore = true),
			@Mapping(target = "libelleComplementaire5", ignore = true),
			@Mapping(target = "libelleComplementaire6", ignore = true)
	})
	public abstract Parametre to(final T000Parametre src);

}
