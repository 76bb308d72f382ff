/*
 * Declares the main two-way conversions between the referential's entities and DTOs: persons and
 * aliases, roles and access rights, groups, parameters, sites, agencies, companies, regions,
 * rates, applications and profiles. MapStruct builds the implementation as a Spring bean and wraps
 * it in ReferentielMapperDecorator, which replaces toBtp and forwards every other method. Most
 * methods are overloads named to, and the parameter type picks which one runs. Reverse methods
 * marked with InheritInverseConfiguration reuse the forward method's mapping list reversed, so
 * editing a forward mapping also changes its inverse.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.ADGroup;
import fr.fenritix.referentiel.dto.ADGroupWithoutGroup;
import fr.fenritix.referentiel.dto.AliasDto;
import fr.fenritix.referentiel.dto.Application;
import fr.fenritix.referentiel.dto.ApplicationFull;
import fr.fenritix.referentiel.dto.ApplicationProfil;
import fr.fenritix.referentiel.dto.AutomaticGroup;
import fr.fenritix.referentiel.dto.AutomaticGroupSource;
import fr.fenritix.referentiel.dto.AutomaticGroupWithoutGroup;
import fr.fenritix.referentiel.dto.Chantier;
import fr.fenritix.referentiel.dto.DiffusionGroup;
import fr.fenritix.referentiel.dto.DiffusionGroupWithoutGroup;
import fr.fenritix.referentiel.dto.Entite;
import fr.fenritix.referentiel.dto.Group;
import fr.fenritix.referentiel.dto.GroupMember;
import fr.fenritix.referentiel.dto.GroupMemberEntity;
import fr.fenritix.referentiel.dto.GroupMemberWithoutGroup;
import fr.fenritix.referentiel.dto.InformationCarteBtp;
import fr.fenritix.referentiel.dto.Parametre;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.PersonneMinimal;
import fr.fenritix.referentiel.dto.PersonneRole;
import fr.fenritix.referentiel.dto.Region;
import fr.fenritix.referentiel.dto.Societe;
import fr.fenritix.referentiel.dto.TauxMajoFraisEntite;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneDroitEntiteApplicationDto;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneProfilApplicationDto;
import fr.fenritix.referentiel.dto.droitpersonne.PersonneRoleApplicationDto;
import fr.fenritix.referentiel.dto.request.entite.CreateCentreProfitBody;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T003Societe;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T007Chantier;
import fr.fenritix.referentiel.entity.T010MailAlias;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T020PersonneRole;
import fr.fenritix.referentiel.entity.T035TauxMajoEntite;
import fr.fenritix.referentiel.entity.T100Hierarchie;
import fr.fenritix.referentiel.entity.T103Acteur;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T916ProfilApplication;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.T925AppliRole;
import fr.fenritix.referentiel.entity.droitpersonne.PersonneDroitEntiteApplication;
import fr.fenritix.referentiel.entity.droitpersonne.PersonneProfilApplication;
import fr.fenritix.referentiel.entity.droitpersonne.PersonneRoleApplication;
import fr.fenritix.referentiel.entity.groupe.IGroupAutoSource;
import fr.fenritix.referentiel.entity.groupe.IGroupMember;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.entity.groupe.T023GroupAuto;
import fr.fenritix.referentiel.entity.groupe.T024GroupDiff;
import fr.fenritix.referentiel.entity.groupe.T025GroupAD;
import fr.fenritix.referentiel.entity.referentiel.CentreProfit;
import fr.fenritix.referentiel.mapper.entite.EntiteMappingSource;
import fr.fenritix.referentiel.mapper.entite.EntiteMappingTarget;

import org.mapstruct.DecoratedWith;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * With DecoratedWith and the Spring model, the bean injected as ReferentielMapper is the
 * decorator. The plain implementation is injected into the decorator under the qualifier
 * "delegate".
 */
@Mapper(componentModel = "spring")
@DecoratedWith(ReferentielMapperDecorator.class)
public interface ReferentielMapper {

	/**
	 * ENTITIES INHERITANCE
	 */

	/**
	 * EntiteMappingSource to EntiteMappingTarget
	 */
	@InheritInverseConfiguration
	public abstract EntiteMappingTarget to(final EntiteMappingSource source);

	/**
	 * CreateCentreProfitBody to CentreProfit
	 */
	@InheritInverseConfiguration
	public abstract CentreProfit to(final CreateCentreProfitBody source);

	/**
	 * PERSONNE
	 */

	/**
	 * Personne to T011Personne
	 */
	@InheritInverseConfiguration(name = "to")
	@Mappings({
			// A photo's statut is a code here and a parameter there: photos are not mapped back.
			@Mapping(target = "photoTrombinoscope", ignore = true),
			@Mapping(target = "photoCarteBTP", ignore = true)
	})
	public abstract T011Personne to(final Personne source);

	/**
	 * T011Personne to Personne
	 */
	@Mappings({
			// Paths starting with rh. read the person's HR record. MapStruct checks each link for
			// null, so a person without rh, filiere, population or sexe gets null in those
			// targets. The four targets that have neither a source nor ignore are still matched by
			// name; naming them here only states that they are mapped. The Personne to
			// T011Personne method inherits this list reversed, so a change here changes both
			// directions. The two photo targets are ignored both ways.
			@Mapping(source = "nomAffichage", target = "nomUsage"),
			@Mapping(source = "rh.fonction", target = "fonction"),
			@Mapping(source = "rh.entite", target = "entite"),
			@Mapping(source = "rh.dateEntreGroupe", target = "dateEntree"),
			@Mapping(source = "dateSortieSi", target = "dateSortie"),
			@Mapping(source = "rh.filiere.libelle", target = "filiere"),
			@Mapping(source = "rh.population.description", target = "population"),
			@Mapping(target = "photoCarteBTP", ignore = true),
			@Mapping(target = "photoTrombinoscope", ignore = true),
			@Mapping(source = "rh.sexe.libelleComplementaire1", target = "sexe"),
			@Mapping(target = "roleTransverses"),
			@Mapping(target = "droitsUtilisateursApplications"),
			@Mapping(target = "profilsApplications"),
			@Mapping(target = "alias")
	})
	public abstract Personne to(final T011Personne source);

	/**
	 * Personne to Minimal
	 */
	@Mappings({
			// Only displayName is renamed, to name; the other PersonneMinimal fields are matched
			// by name.
			@Mapping(source = "displayName", target = "name")
	})
	public abstract PersonneMinimal toMinimal(final T011Personne source);

	/**
	 * ALIAS
	 */

	/**
	 * T010MailAlias to AliasDto
	 */
	@Mappings({
			// The linked person is flattened to its id. AliasDto to T010MailAlias inherits this
			// reversed, so personneId feeds personne.id on the way back.
			@Mapping(source = "personne.id", target = "personneId")
	})
	public abstract AliasDto to(final T010MailAlias source);

	/**
	 * AliasDto to T010MailAlias
	 */
	@InheritInverseConfiguration
	public abstract T010MailAlias to(final AliasDto source);

	/**
	 * ROLE
	 */

	/**
	 * T020PersonneRole to PersonneRole
	 */
	@Mappings({
			// Flattens the entity, role and person links into ids plus two labels, entiteLibelle
			// from entite.nom and roleLibelle from role.libelle. PersonneRole to T020PersonneRole
			// inherits the list reversed, so the labels also flow back into the nested objects.
			@Mapping(source = "entite.id", target = "entiteId"),
			@Mapping(source = "role.id", target = "roleId"),
			@Mapping(source = "personne.id", target = "personneId"),
			@Mapping(source = "entite.nom", target = "entiteLibelle"),
			@Mapping(source = "role.libelle", target = "roleLibelle")
	})
	public abstract PersonneRole to(final T020PersonneRole source);

	/**
	 * PersonneRole to T020PersonneRole
	 */
	@InheritInverseConfiguration
	public abstract T020PersonneRole to(final PersonneRole source);

	/**
	 * DROITS
	 */

	/**
	 * PersonneRoleApplication to PersonneRoleApplicationDto
	 */
	public abstract PersonneRoleApplicationDto to(final PersonneRoleApplication source);

	/**
	 * T918ProfilApplicationAccess to PersonneProfilApplicationDto
	 */
	@Mappings({
			// The person, application and profile code all sit under the entity's composite id.
			// The delegate person is a separate link and may be null, which leaves its three
			// targets null. The inverse method fills id.personne, id.application and id.code from
			// these flat fields.
			@Mapping(source = "id.personne.id", target = "idPersonne"),
			@Mapping(source = "id.personne.nom", target = "nomPersonne"),
			@Mapping(source = "id.personne.prenom", target = "prenomPersonne"),
			@Mapping(source = "id.application.id", target = "idApplication"),
			@Mapping(source = "id.application.libelle", target = "libelleApplication"),
			@Mapping(source = "id.application.link", target = "urlApplication"),
			@Mapping(source = "id.code", target = "codeProfil"),
			@Mapping(source = "personneDelegue.id", target = "idPersonneDelegue"),
			@Mapping(source = "personneDelegue.nom", target = "nomPersonneDelegue"),
			@Mapping(source = "personneDelegue.prenom", target = "prenomPersonneDelegue")
	})
	public abstract PersonneProfilApplicationDto to(final T918ProfilApplicationAccess source);

	/**
	 * PersonneProfilApplicationDto to T918ProfilApplicationAccess
	 */
	@InheritInverseConfiguration
	public abstract T918ProfilApplicationAccess to(final PersonneProfilApplicationDto source);

	/**
	 * PersonneProfilApplication to PersonneProfilApplicationDto
	 */
	public abstract PersonneProfilApplicationDto to(final PersonneProfilApplication source);

	/**
	 * T103Acteur to PersonneDroitEntiteApplicationDto
	 */
	@Mappings({
			// The actor's person is kept as an id only: name, first name and mail stay null here.
			// droit becomes the actor type, agence the entity, and hierarchie the region. The
			// reverse method to T103Acteur is not marked as an inverse, so none of these renamings
			// apply to it.
			@Mapping(source = "personne.id", target = "idPersonne"),
			@Mapping(target = "nomPersonne", ignore = true),
			@Mapping(target = "prenomPersonne", ignore = true),
			@Mapping(target = "mailPersonne", ignore = true),
			@Mapping(source = "droit.id", target = "idTypeActeur"),
			@Mapping(source = "droit.code", target = "codeTypeActeur"),
			@Mapping(source = "droit.libelle", target = "libelleTypeActeur"),
			@Mapping(source = "agence.id", target = "idEntite"),
			@Mapping(source = "agence.nom", target = "nomEntite"),
			@Mapping(source = "societe.id", target = "idSociete"),
			@Mapping(source = "societe.nom", target = "nomSociete"),
			@Mapping(source = "hierarchie.id", target = "idRegion"),
			@Mapping(source = "hierarchie.libelle", target = "nomRegion"),
			@Mapping(source = "application.id", target = "idApplication"),
			@Mapping(source = "application.libelle", target = "libelleApplication")
	})
	public abstract PersonneDroitEntiteApplicationDto to(final T103Acteur source);

	/**
	 * PersonneDroitEntiteApplication to PersonneDroitEntiteApplicationDto
	 */
	public abstract PersonneDroitEntiteApplicationDto to(final PersonneDroitEntiteApplication source);

	/**
	 * PersonneDroitEntiteApplicationDto to T103Acteur
	 */
	public abstract T103Acteur to(final PersonneDroitEntiteApplicationDto source);

	/**
	 * GROUPES
	 */

	/**
	 * T021Group to Group
	 */
	public abstract Group to(final T021Group source);

	/**
	 * T022GroupMember to GroupMember
	 */
	public abstract GroupMember to(final T022GroupMember source);

	/**
	 * T022GroupMember to GroupMemberWithoutGroup
	 */
	public abstract GroupMemberWithoutGroup toWhithoutGroup(final T022GroupMember source);

	/**
	 * IGroupMember to GroupMemberEntity
	 */
	@Mappings({
			// The source is an interface, so the conversion sees only the properties IGroupMember
			// exposes. Both enum-like fields are written as their dbAlias value, not their name.
			@Mapping(source = "displayName", target = "name"),
			@Mapping(source = "memberType.dbAlias", target = "type"),
			@Mapping(source = "googleEventObjectType.dbAlias", target = "googleEventObjectType")
	})
	public abstract GroupMemberEntity to(final IGroupMember source);

	/**
	 * T023GroupAuto to AutomaticGroup
	 */
	public abstract AutomaticGroup to(final T023GroupAuto source);

	/**
	 * T023GroupAuto to AutomaticGroupWithoutGroup
	 */
	public abstract AutomaticGroupWithoutGroup toWhithoutGroup(final T023GroupAuto source);

	/**
	 * IGroupAutoSource to AutomaticGroupSource
	 */
	@Mappings({
			// displayName becomes name, and the source type is written as its dbAlias value.
			@Mapping(source = "displayName", target = "name"),
			@Mapping(source = "groupAutoSourceType.dbAlias", target = "type")
	})
	public abstract AutomaticGroupSource to(final IGroupAutoSource source);

	/**
	 * T024GroupDiff to DiffusionGroup
	 */
	public abstract DiffusionGroup to(final T024GroupDiff source);

	/**
	 * T024GroupDiff to DiffusionGroupWithoutGroup
	 */
	public abstract DiffusionGroupWithoutGroup toWhithoutGroup(final T024GroupDiff source);

	/**
	 * T025GroupAD to ADGroup
	 */
	public abstract ADGroup to(final T025GroupAD source);

	/**
	 * T025GroupAD to ADGroupWithoutGroup
	 */
	public abstract ADGroupWithoutGroup toWhithoutGroup(final T025GroupAD source);

	/**
	 * Parametre
	 */

	/**
	 * Parametre to T000Parametre
	 */
	public abstract T000Parametre to(final Parametre dto);

	/**
	 * T000Parametre to Parametre
	 */
	public abstract Parametre to(final T000Parametre entity);

	/**
	 * Chantier
	 */

	/**
	 * Chantier to T007Chantier
	 */
	@InheritInverseConfiguration
	public abstract T007Chantier to(final Chantier dto);

	/**
	 * T007Chantier to Chantier
	 */
	public abstract Chantier to(final T007Chantier entity);

	/**
	 * ENTITE
	 */

	/**
	 * Entite to T005Agence
	 */
	@InheritInverseConfiguration
	@Mappings({
			// Not mapped forward either.
			@Mapping(target = "personnes", ignore = true)
	})
	public abstract T005Agence to(final Entite dto);

	/**
	 * T005Agence to Entite
	 */
	@Mappings({
			// The agency's flat address columns are gathered into a nested adresse object on the
			// DTO. personnes is not filled. Entite to T005Agence inherits this list reversed, so
			// the address is flattened back into the same columns and personnes is ignored there
			// as well.
			@Mapping(source = "ligne1", target = "adresse.ligne1"),
			@Mapping(source = "ligne2", target = "adresse.ligne2"),
			@Mapping(source = "ligne3", target = "adresse.ligne3"),
			@Mapping(source = "boitePostale", target = "adresse.boitePostale"),
			@Mapping(source = "cp", target = "adresse.cp"),
			@Mapping(source = "ville", target = "adresse.ville"),
			@Mapping(target = "personnes", ignore = true)
	})
	public abstract Entite to(final T005Agence entity);

	/**
	 * SOCIETE
	 */

	/**
	 * Societe to T003Societe
	 */
	@InheritInverseConfiguration
	public abstract T003Societe to(final Societe dto);

	/**
	 * T003Societe to Societe
	 */
	public abstract Societe to(final T003Societe entity);

	/**
	 * REGION
	 */

	/**
	 * Region to T100Hierarchie
	 */
	public abstract T100Hierarchie to(final Region dto);

	/**
	 * T100Hierarchie to Region
	 */
	public abstract Region to(final T100Hierarchie entity);

	/**
	 * TAUX_MAJO_FRAIS
	 */

	/**
	 * TauxMajoFraisEntite to T035TauxMajoEntite
	 */
	public abstract T035TauxMajoEntite to(final TauxMajoFraisEntite dto);

	/**
	 * T035TauxMajoEntite to TauxMajoFraisEntite
	 */
	public abstract TauxMajoFraisEntite to(final T035TauxMajoEntite entity);

	/**
	 * INFORMATION CARTE BTP
	 */

	/**
	 * T011Personne to InformationCarteBtp
	 */
	@Mappings({
			// Only field renamings are declared here. The rh. values are null when the person has
			// no HR record. The decorator completes the result with the dates, the photo name and
			// the birth department rule, so callers should always go through the injected bean.
			@Mapping(source = "nom", target = "nomDeFamille"),
			@Mapping(source = "nomAffichage", target = "nomUsage"),
			@Mapping(source = "prenom", target = "prenom1"),
			@Mapping(source = "rh.sexe.libelleComplementaire1", target = "sexe"),
			@Mapping(source = "rh.codePaysNaissance", target = "paysNaissance"),
			@Mapping(source = "rh.codeDepartementNaissance", target = "departementNaissance"),
			@Mapping(source = "rh.communeNaissance", target = "communeNaissance"),
			@Mapping(source = "rh.codeNationalite", target = "nationalite1"),
			@Mapping(source = "rh.codeContratTravail", target = "natureContratTravail")
	})
	public abstract InformationCarteBtp toBtp(final T011Personne src);

	/**
	 * APPLICATION
	 */

	/**
	 * T911Application to Application
	 */
	public abstract Application to(final T911Application src);

	/**
	 * Application to T911Application
	 */
	@InheritInverseConfiguration
	public abstract T911Application to(final Application application);

	/**
	 * ApplicationFull to T911Application
	 */
	@InheritInverseConfiguration
	public abstract T911Application to(final ApplicationFull application);

	/**
	 * PROFIL
	 */

	/**
	 * ApplicationProfil to T916ProfilApplication
	 */
	public abstract T916ProfilApplication to(final ApplicationProfil dto);

	/**
	 * T916ProfilApplication to ApplicationProfil
	 */
	public abstract ApplicationProfil to(final T916ProfilApplication entity);

	/**
	 * ROLE APPLICATION
	 */

	/**
	 * T925AppliRole to PersonneRoleApplication
	 */
	public abstract PersonneRoleApplication to(final T925AppliRole entity);

	/**
	 * PersonneRoleApplicationDto to T925AppliRole
	 */
	public abstract T925AppliRole to(final PersonneRoleApplicationDto dto);

}
