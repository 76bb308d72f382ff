/*
 * Converts between the referentiel's JPA entities and its DTOs, with one public overload per
 * direction. Every public method returns null for a null argument and otherwise a newly built
 * object. Nested objects go through this same instance: list helpers map each element with the
 * single-item overload. Null-safe path helpers read values such as rh.sexe.libelleComplementaire1
 * and return null at the first missing link, so the caller skips the setter and leaves the target
 * field at its default. Group mappings use the WithoutGroup variants for their parts, so mapping a
 * group does not recurse back into it.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.ADGroup;
import fr.fenritix.referentiel.dto.ADGroupWithoutGroup;
import fr.fenritix.referentiel.dto.Adresse;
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
import fr.fenritix.referentiel.entity.T012PersonneRH;
import fr.fenritix.referentiel.entity.T013Population;
import fr.fenritix.referentiel.entity.T020PersonneRole;
import fr.fenritix.referentiel.entity.T035TauxMajoEntite;
import fr.fenritix.referentiel.entity.T100Hierarchie;
import fr.fenritix.referentiel.entity.T103Acteur;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T916ProfilApplication;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccessId;
import fr.fenritix.referentiel.entity.T925AppliRole;
import fr.fenritix.referentiel.entity.droitpersonne.PersonneDroitEntiteApplication;
import fr.fenritix.referentiel.entity.droitpersonne.PersonneProfilApplication;
import fr.fenritix.referentiel.entity.droitpersonne.PersonneRoleApplication;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.GroupAutoSourceType;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("delegate")
public class ReferentielMapperImpl_ implements ReferentielMapper {

    @Override
    public EntiteMappingTarget to(EntiteMappingSource source) {
        if ( source == null ) {
            return null;
        }

        EntiteMappingTarget entiteMappingTarget = new EntiteMappingTarget();

        return entiteMappingTarget;
    }

    /**
     * Copies each property of the creation body to a new CentreProfit under the same name,
     * including the creation and modification timestamps exactly as the body gives them.
     */
    @Override
    public CentreProfit to(CreateCentreProfitBody source) {
        if ( source == null ) {
            return null;
        }

        CentreProfit centreProfit = new CentreProfit();

        centreProfit.setCodeSociete( source.getCodeSociete() );
        centreProfit.setCodeCentreProfit( source.getCodeCentreProfit() );
        centreProfit.setNomCentreProfit( source.getNomCentreProfit() );
        centreProfit.setBloqueCentreProfit( source.getBloqueCentreProfit() );
        centreProfit.setValideDepuisLe( source.getValideDepuisLe() );
        centreProfit.setTypeCentreProfit( source.getTypeCentreProfit() );
        centreProfit.setAdresse1CentreProfit( source.getAdresse1CentreProfit() );
        centreProfit.setRueCentreProfit( source.getRueCentreProfit() );
        centreProfit.setAdresse2CentreProfit( source.getAdresse2CentreProfit() );
        centreProfit.setCodePostalCentreProfit( source.getCodePostalCentreProfit() );
        centreProfit.setBoitePostaleCentreProfit( source.getBoitePostaleCentreProfit() );
        centreProfit.setVilleCentreProfit( source.getVilleCentreProfit() );
        centreProfit.setDateHeureCreation( source.getDateHeureCreation() );
        centreProfit.setDateHeureModification( source.getDateHeureModification() );
        centreProfit.setTelephoneCentreProfit( source.getTelephoneCentreProfit() );

        return centreProfit;
    }

    /**
     * Builds a person entity from the DTO. Flat DTO fields that live on the RH record in the
     * entity (sexe, filière, population, date d'entrée, fonction, entité) are first gathered into
     * a new T012PersonneRH. The four collections are then mapped element by element.
     */
    @Override
    public T011Personne to(Personne source) {
        if ( source == null ) {
            return null;
        }

        T011Personne t011Personne = new T011Personne();

        // The RH record is never null here, because personneToT012PersonneRH returns null only for
        // a null person; a DTO with no RH data still yields an RH record whose parameter objects
        // hold null values.
        t011Personne.setRh( personneToT012PersonneRH( source ) );
        t011Personne.setNomAffichage( source.getNomUsage() );
        // The DTO has a single exit date, which fills both dateSortieSi here and dateSortie a few
        // lines below; to(T011Personne) reads it back from dateSortieSi.
        t011Personne.setDateSortieSi( source.getDateSortie() );
        t011Personne.setId( source.getId() );
        t011Personne.setNom( source.getNom() );
        t011Personne.setPrenom( source.getPrenom() );
        t011Personne.setDateSortie( source.getDateSortie() );
        t011Personne.setMail( source.getMail() );
        t011Personne.setSamAccountName( source.getSamAccountName() );
        t011Personne.setTelephoneFixe( source.getTelephoneFixe() );
        t011Personne.setTelephoneInterne( source.getTelephoneInterne() );
        t011Personne.setTelephoneMobile( source.getTelephoneMobile() );
        t011Personne.setInitiale( source.getInitiale() );
        // Each list helper returns null for a null list and otherwise a new list of the same size
        // and order, converting each element with the matching single-item overload.
        t011Personne.setRoleTransverses( personneRoleListToT020PersonneRoleList( source.getRoleTransverses() ) );
        t011Personne.setProfilsApplications( personneProfilApplicationDtoListToT918ProfilApplicationAccessList( source.getProfilsApplications() ) );
        t011Personne.setDroitsUtilisateursApplications( personneDroitEntiteApplicationDtoListToT103ActeurList( source.getDroitsUtilisateursApplications() ) );
        t011Personne.setAlias( aliasDtoListToT010MailAliasList( source.getAlias() ) );

        return t011Personne;
    }

    /**
     * Flattens a person entity into its DTO. Values reached through the RH record are read by
     * null-safe helpers and written only when present, so a person without RH keeps the DTO
     * defaults for sexe, entrée, population, entité, filière and fonction.
     */
    @Override
    public Personne to(T011Personne source) {
        if ( source == null ) {
            return null;
        }

        Personne personne = new Personne();

        // The DTO's dateSortie comes from dateSortieSi, not from dateSortie, and is rewrapped as a
        // java.sql.Date with the same millisecond value.
        if ( source.getDateSortieSi() != null ) {
            personne.setDateSortie( new java.sql.Date( source.getDateSortieSi().getTime() ) );
        }
        String libelleComplementaire1 = sourceRhSexeLibelleComplementaire1( source );
        if ( libelleComplementaire1 != null ) {
            personne.setSexe( libelleComplementaire1 );
        }
        java.sql.Date dateEntreGroupe = sourceRhDateEntreGroupe( source );
        if ( dateEntreGroupe != null ) {
            personne.setDateEntree( dateEntreGroupe );
        }
        // nomUsage and nomAffichage hold the same value under two names, and to(Personne) copies
        // it back the same way.
        personne.setNomUsage( source.getNomAffichage() );
        String description = sourceRhPopulationDescription( source );
        if ( description != null ) {
            personne.setPopulation( description );
        }
        // The RH agency is converted by this instance's own to(T005Agence), which also nests its
        // region, sociétés and rates.
        T005Agence entite = sourceRhEntite( source );
        if ( entite != null ) {
            personne.setEntite( to( entite ) );
        }
        String libelle = sourceRhFiliereLibelle( source );
        if ( libelle != null ) {
            personne.setFiliere( libelle );
        }
        String fonction = sourceRhFonction( source );
        if ( fonction != null ) {
            personne.setFonction( fonction );
        }
        personne.setId( source.getId() );
        personne.setInitiale( source.getInitiale() );
        personne.setNom( source.getNom() );
        personne.setPrenom( source.getPrenom() );
        personne.setSamAccountName( source.getSamAccountName() );
        personne.setMail( source.getMail() );
        personne.setTelephoneFixe( source.getTelephoneFixe() );
        personne.setTelephoneInterne( source.getTelephoneInterne() );
        personne.setTelephoneMobile( source.getTelephoneMobile() );
        // Lists of aliases, roles, profile accesses and rights each go through a helper that keeps
        // null as null.
        personne.setAlias( t010MailAliasListToAliasDtoList( source.getAlias() ) );
        personne.setRoleTransverses( t020PersonneRoleListToPersonneRoleList( source.getRoleTransverses() ) );
        personne.setProfilsApplications( t918ProfilApplicationAccessListToPersonneProfilApplicationDtoList( source.getProfilsApplications() ) );
        personne.setDroitsUtilisateursApplications( t103ActeurListToPersonneDroitEntiteApplicationDtoList( source.getDroitsUtilisateursApplications() ) );

        return personne;
    }

    /**
     * Short person view used for the createdBy, lastModifiedBy and deletedBy fields of groups and
     * members; the name comes from getDisplayName() rather than from nom and prenom.
     */
    @Override
    public PersonneMinimal toMinimal(T011Personne source) {
        if ( source == null ) {
            return null;
        }

        PersonneMinimal personneMinimal = new PersonneMinimal();

        personneMinimal.setName( source.getDisplayName() );
        personneMinimal.setId( source.getId() );
        personneMinimal.setSamAccountName( source.getSamAccountName() );
        personneMinimal.setMail( source.getMail() );
        personneMinimal.setAnonymized( source.isAnonymized() );

        return personneMinimal;
    }

    /**
     * Turns an alias into its DTO and replaces the owning person with that person's id.
     */
    @Override
    public AliasDto to(T010MailAlias source) {
        if ( source == null ) {
            return null;
        }

        AliasDto aliasDto = new AliasDto();

        // The owner's id is written only when the alias has a person with an id; likewise the
        // alias id below is written only when set, so the DTO keeps its default otherwise.
        Long id = sourcePersonneId( source );
        if ( id != null ) {
            aliasDto.setPersonneId( id );
        }
        if ( source.getId() != null ) {
            aliasDto.setId( source.getId() );
        }
        aliasDto.setAlias( source.getAlias() );

        return aliasDto;
    }

    /**
     * Rebuilds the alias with its owner as a new T011Personne that carries only personneId; no
     * other person field is filled.
     */
    @Override
    public T010MailAlias to(AliasDto source) {
        if ( source == null ) {
            return null;
        }

        T010MailAlias t010MailAlias = new T010MailAlias();

        t010MailAlias.setPersonne( aliasDtoToT011Personne( source ) );
        t010MailAlias.setId( source.getId() );
        t010MailAlias.setAlias( source.getAlias() );

        return t010MailAlias;
    }

    /**
     * Flattens a role assignment into the person id, the entity's id and nom, and the role
     * parameter's id and libelle. Each nested value is read by a helper that returns null when a
     * link is missing, and the setter is then skipped.
     */
    @Override
    public PersonneRole to(T020PersonneRole source) {
        if ( source == null ) {
            return null;
        }

        PersonneRole personneRole = new PersonneRole();

        Long id = sourcePersonneId1( source );
        if ( id != null ) {
            personneRole.setPersonneId( id );
        }
        String nom = sourceEntiteNom( source );
        if ( nom != null ) {
            personneRole.setEntiteLibelle( nom );
        }
        Long id1 = sourceRoleId( source );
        if ( id1 != null ) {
            personneRole.setRoleId( id1 );
        }
        Long id2 = sourceEntiteId( source );
        if ( id2 != null ) {
            personneRole.setEntiteId( id2 );
        }
        String libelle = sourceRoleLibelle( source );
        if ( libelle != null ) {
            personneRole.setRoleLibelle( libelle );
        }
        personneRole.setId( source.getId() );

        return personneRole;
    }

    /**
     * Reverse of the flattening above: person, entity and role are each rebuilt as new objects
     * that hold only the ids and labels the DTO carries. They are never null, even when the DTO's
     * ids are null.
     */
    @Override
    public T020PersonneRole to(PersonneRole source) {
        if ( source == null ) {
            return null;
        }

        T020PersonneRole t020PersonneRole = new T020PersonneRole();

        t020PersonneRole.setPersonne( personneRoleToT011Personne( source ) );
        t020PersonneRole.setEntite( personneRoleToT005Agence( source ) );
        t020PersonneRole.setRole( personneRoleToT000Parametre( source ) );
        t020PersonneRole.setId( source.getId() );

        return t020PersonneRole;
    }

    /**
     * Copies the 13 same-named properties of the role-per-application view one to one; no nested
     * object is involved.
     */
    @Override
    public PersonneRoleApplicationDto to(PersonneRoleApplication source) {
        if ( source == null ) {
            return null;
        }

        PersonneRoleApplicationDto personneRoleApplicationDto = new PersonneRoleApplicationDto();

        personneRoleApplicationDto.setId( source.getId() );
        personneRoleApplicationDto.setIdPersonne( source.getIdPersonne() );
        personneRoleApplicationDto.setIdEntite( source.getIdEntite() );
        personneRoleApplicationDto.setIdRole( source.getIdRole() );
        personneRoleApplicationDto.setNomPersonne( source.getNomPersonne() );
        personneRoleApplicationDto.setPrenomPersonne( source.getPrenomPersonne() );
        personneRoleApplicationDto.setMailPersonne( source.getMailPersonne() );
        personneRoleApplicationDto.setNomEntite( source.getNomEntite() );
        personneRoleApplicationDto.setIdApplication( source.getIdApplication() );
        personneRoleApplicationDto.setLibelleApplication( source.getLibelleApplication() );
        personneRoleApplicationDto.setCodeRole( source.getCodeRole() );
        personneRoleApplicationDto.setLibelleRole( source.getLibelleRole() );
        personneRoleApplicationDto.setLibelleComplementaire3Role( source.getLibelleComplementaire3Role() );

        return personneRoleApplicationDto;
    }

    /**
     * Flattens a profile access. Its composite id holds the person, the application and the
     * profile code, and the access also holds a delegate person. Each value goes through a helper
     * that stops at the first null link; for example, an access with no delegate leaves the three
     * delegate fields unset.
     */
    @Override
    public PersonneProfilApplicationDto to(T918ProfilApplicationAccess source) {
        if ( source == null ) {
            return null;
        }

        PersonneProfilApplicationDto personneProfilApplicationDto = new PersonneProfilApplicationDto();

        String libelle = sourceIdApplicationLibelle( source );
        if ( libelle != null ) {
            personneProfilApplicationDto.setLibelleApplication( libelle );
        }
        String prenom = sourcePersonneDeleguePrenom( source );
        if ( prenom != null ) {
            personneProfilApplicationDto.setPrenomPersonneDelegue( prenom );
        }
        Long id = sourcePersonneDelegueId( source );
        if ( id != null ) {
            personneProfilApplicationDto.setIdPersonneDelegue( id );
        }
        // codeProfil comes from the composite id's code, and urlApplication further down from the
        // application's link.
        String code = sourceIdCode( source );
        if ( code != null ) {
            personneProfilApplicationDto.setCodeProfil( code );
        }
        String link = sourceIdApplicationLink( source );
        if ( link != null ) {
            personneProfilApplicationDto.setUrlApplication( link );
        }
        String nom = sourcePersonneDelegueNom( source );
        if ( nom != null ) {
            personneProfilApplicationDto.setNomPersonneDelegue( nom );
        }
        Long id1 = sourceIdPersonneId( source );
        if ( id1 != null ) {
            personneProfilApplicationDto.setIdPersonne( id1 );
        }
        String prenom1 = sourceIdPersonnePrenom( source );
        if ( prenom1 != null ) {
            personneProfilApplicationDto.setPrenomPersonne( prenom1 );
        }
        Long id2 = sourceIdApplicationId( source );
        if ( id2 != null ) {
            personneProfilApplicationDto.setIdApplication( id2 );
        }
        String nom1 = sourceIdPersonneNom( source );
        if ( nom1 != null ) {
            personneProfilApplicationDto.setNomPersonne( nom1 );
        }

        return personneProfilApplicationDto;
    }

    /**
     * Rebuilds an access from the flat DTO. The composite id gets a new application (id, libelle,
     * link), a new person (id, nom, prenom) and the profile code, and the delegate is a separate
     * new person built from the Delegue fields.
     */
    @Override
    public T918ProfilApplicationAccess to(PersonneProfilApplicationDto source) {
        if ( source == null ) {
            return null;
        }

        T918ProfilApplicationAccess t918ProfilApplicationAccess = new T918ProfilApplicationAccess();

        // The delegate is set even when the DTO names none; it is then a person whose id, nom and
        // prenom are all null.
        t918ProfilApplicationAccess.setPersonneDelegue( personneProfilApplicationDtoToT011Personne( source ) );
        t918ProfilApplicationAccess.setId( personneProfilApplicationDtoToT918ProfilApplicationAccessId( source ) );

        return t918ProfilApplicationAccess;
    }

    /**
     * Copies the ten same-named fields of the profile-per-application view one to one.
     */
    @Override
    public PersonneProfilApplicationDto to(PersonneProfilApplication source) {
        if ( source == null ) {
            return null;
        }

        PersonneProfilApplicationDto personneProfilApplicationDto = new PersonneProfilApplicationDto();

        personneProfilApplicationDto.setIdPersonne( source.getIdPersonne() );
        personneProfilApplicationDto.setNomPersonne( source.getNomPersonne() );
        personneProfilApplicationDto.setPrenomPersonne( source.getPrenomPersonne() );
        personneProfilApplicationDto.setIdApplication( source.getIdApplication() );
        personneProfilApplicationDto.setLibelleApplication( source.getLibelleApplication() );
        personneProfilApplicationDto.setUrlApplication( source.getUrlApplication() );
        personneProfilApplicationDto.setCodeProfil( source.getCodeProfil() );
        personneProfilApplicationDto.setIdPersonneDelegue( source.getIdPersonneDelegue() );
        personneProfilApplicationDto.setNomPersonneDelegue( source.getNomPersonneDelegue() );
        personneProfilApplicationDto.setPrenomPersonneDelegue( source.getPrenomPersonneDelegue() );

        return personneProfilApplicationDto;
    }

    /**
     * Flattens an actor right. The droit parameter gives the type acteur's id, code and libelle;
     * agence gives the entity, hierarchie the region; société, application and the person's id
     * complete it. Only the id is taken from the person, not its name or mail.
     */
    @Override
    public PersonneDroitEntiteApplicationDto to(T103Acteur source) {
        if ( source == null ) {
            return null;
        }

        PersonneDroitEntiteApplicationDto personneDroitEntiteApplicationDto = new PersonneDroitEntiteApplicationDto();

        String libelle = sourceDroitLibelle( source );
        if ( libelle != null ) {
            personneDroitEntiteApplicationDto.setLibelleTypeActeur( libelle );
        }
        Long id = sourceSocieteId( source );
        if ( id != null ) {
            personneDroitEntiteApplicationDto.setIdSociete( id );
        }
        String code = sourceDroitCode( source );
        if ( code != null ) {
            personneDroitEntiteApplicationDto.setCodeTypeActeur( code );
        }
        String nom = sourceSocieteNom( source );
        if ( nom != null ) {
            personneDroitEntiteApplicationDto.setNomSociete( nom );
        }
        Long id1 = sourceAgenceId( source );
        if ( id1 != null ) {
            personneDroitEntiteApplicationDto.setIdEntite( id1 );
        }
        String nom1 = sourceAgenceNom( source );
        if ( nom1 != null ) {
            personneDroitEntiteApplicationDto.setNomEntite( nom1 );
        }
        String libelle1 = sourceApplicationLibelle( source );
        if ( libelle1 != null ) {
            personneDroitEntiteApplicationDto.setLibelleApplication( libelle1 );
        }
        Long id2 = sourceDroitId( source );
        if ( id2 != null ) {
            personneDroitEntiteApplicationDto.setIdTypeActeur( id2 );
        }
        Long id3 = sourcePersonneId2( source );
        if ( id3 != null ) {
            personneDroitEntiteApplicationDto.setIdPersonne( id3 );
        }
        Long id4 = sourceHierarchieId( source );
        if ( id4 != null ) {
            personneDroitEntiteApplicationDto.setIdRegion( id4 );
        }
        Long id5 = sourceApplicationId( source );
        if ( id5 != null ) {
            personneDroitEntiteApplicationDto.setIdApplication( id5 );
        }
        String libelle2 = sourceHierarchieLibelle( source );
        if ( libelle2 != null ) {
            personneDroitEntiteApplicationDto.setNomRegion( libelle2 );
        }
        // The actor's own id is copied without a null check, unlike the nested values above.
        personneDroitEntiteApplicationDto.setId( source.getId() );

        return personneDroitEntiteApplicationDto;
    }

    /**
     * Copies the sixteen fields of the right-per-entity view one to one, including the person's
     * name and mail.
     */
    @Override
    public PersonneDroitEntiteApplicationDto to(PersonneDroitEntiteApplication source) {
        if ( source == null ) {
            return null;
        }

        PersonneDroitEntiteApplicationDto personneDroitEntiteApplicationDto = new PersonneDroitEntiteApplicationDto();

        personneDroitEntiteApplicationDto.setId( source.getId() );
        personneDroitEntiteApplicationDto.setIdPersonne( source.getIdPersonne() );
        personneDroitEntiteApplicationDto.setNomPersonne( source.getNomPersonne() );
        personneDroitEntiteApplicationDto.setPrenomPersonne( source.getPrenomPersonne() );
        personneDroitEntiteApplicationDto.setMailPersonne( source.getMailPersonne() );
        personneDroitEntiteApplicationDto.setIdTypeActeur( source.getIdTypeActeur() );
        personneDroitEntiteApplicationDto.setCodeTypeActeur( source.getCodeTypeActeur() );
        personneDroitEntiteApplicationDto.setLibelleTypeActeur( source.getLibelleTypeActeur() );
        personneDroitEntiteApplicationDto.setIdEntite( source.getIdEntite() );
        personneDroitEntiteApplicationDto.setNomEntite( source.getNomEntite() );
        personneDroitEntiteApplicationDto.setIdSociete( source.getIdSociete() );
        personneDroitEntiteApplicationDto.setNomSociete( source.getNomSociete() );
        personneDroitEntiteApplicationDto.setIdRegion( source.getIdRegion() );
        personneDroitEntiteApplicationDto.setNomRegion( source.getNomRegion() );
        personneDroitEntiteApplicationDto.setIdApplication( source.getIdApplication() );
        personneDroitEntiteApplicationDto.setLibelleApplication( source.getLibelleApplication() );

        return personneDroitEntiteApplicationDto;
    }

    /**
     * Builds an actor that carries only the id; the flattened fields of the DTO are not turned
     * back into nested objects.
     */
    @Override
    public T103Acteur to(PersonneDroitEntiteApplicationDto source) {
        if ( source == null ) {
            return null;
        }

        T103Acteur t103Acteur = new T103Acteur();

        t103Acteur.setId( source.getId() );

        return t103Acteur;
    }

    /**
     * Maps a group with its automatic, diffusion and AD parts through the WithoutGroup variants,
     * which leave out the part's link to the group; mapping those parts in full here would map
     * this group again from inside them.
     */
    @Override
    public Group to(T021Group source) {
        if ( source == null ) {
            return null;
        }

        Group group = new Group();

        group.setId( source.getId() );
        group.setName( source.getName() );
        group.setSlug( source.getSlug() );
        group.setDescription( source.getDescription() );
        group.setGroupAuto( toWhithoutGroup( source.getGroupAuto() ) );
        group.setGroupDiff( toWhithoutGroup( source.getGroupDiff() ) );
        group.setGroupAD( toWhithoutGroup( source.getGroupAD() ) );
        group.setCreatedAt( source.getCreatedAt() );
        // Audit persons are reduced to PersonneMinimal; a missing creator, modifier or deleter
        // gives null.
        group.setCreatedBy( toMinimal( source.getCreatedBy() ) );
        group.setLastModifiedAt( source.getLastModifiedAt() );
        group.setLastModifiedBy( toMinimal( source.getLastModifiedBy() ) );
        group.setDeletedAt( source.getDeletedAt() );
        group.setDeletedBy( toMinimal( source.getDeletedBy() ) );

        return group;
    }

    /**
     * Maps a membership: the member through IGroupMember, entity type and role as their enum
     * names, the audit persons as minimal views, and the related group in full.
     */
    @Override
    public GroupMember to(T022GroupMember source) {
        if ( source == null ) {
            return null;
        }

        GroupMember groupMember = new GroupMember();

        groupMember.setId( source.getId() );
        // The member is read through the IGroupMember interface, so this one mapping serves every
        // member type that implements it.
        groupMember.setEntity( to( source.getEntity() ) );
        groupMember.setEntityId( source.getEntityId() );
        if ( source.getEntityType() != null ) {
            groupMember.setEntityType( source.getEntityType().name() );
        }
        if ( source.getRole() != null ) {
            groupMember.setRole( source.getRole().name() );
        }
        groupMember.setCreatedAt( source.getCreatedAt() );
        groupMember.setCreatedBy( toMinimal( source.getCreatedBy() ) );
        groupMember.setLastModifiedAt( source.getLastModifiedAt() );
        groupMember.setLastModifiedBy( toMinimal( source.getLastModifiedBy() ) );
        // The related group is mapped in full, but its own parts come back without their group, so
        // the depth stays bounded.
        groupMember.setRelatedGroup( to( source.getRelatedGroup() ) );

        return groupMember;
    }

    /**
     * Same fields as to(T022GroupMember) but without the related group, for callers that already
     * hold it.
     */
    @Override
    public GroupMemberWithoutGroup toWhithoutGroup(T022GroupMember source) {
        if ( source == null ) {
            return null;
        }

        GroupMemberWithoutGroup groupMemberWithoutGroup = new GroupMemberWithoutGroup();

        groupMemberWithoutGroup.setId( source.getId() );
        groupMemberWithoutGroup.setEntity( to( source.getEntity() ) );
        groupMemberWithoutGroup.setEntityId( source.getEntityId() );
        if ( source.getEntityType() != null ) {
            groupMemberWithoutGroup.setEntityType( source.getEntityType().name() );
        }
        if ( source.getRole() != null ) {
            groupMemberWithoutGroup.setRole( source.getRole().name() );
        }
        groupMemberWithoutGroup.setCreatedAt( source.getCreatedAt() );
        groupMemberWithoutGroup.setCreatedBy( toMinimal( source.getCreatedBy() ) );
        groupMemberWithoutGroup.setLastModifiedAt( source.getLastModifiedAt() );
        groupMemberWithoutGroup.setLastModifiedBy( toMinimal( source.getLastModifiedBy() ) );

        return groupMemberWithoutGroup;
    }

    /**
     * Maps any group member to a common view: the name from getDisplayName(), the Google event
     * object type and the member type by their dbAlias, and the AD object type by its enum name.
     */
    @Override
    public GroupMemberEntity to(IGroupMember source) {
        if ( source == null ) {
            return null;
        }

        GroupMemberEntity groupMemberEntity = new GroupMemberEntity();

        groupMemberEntity.setName( source.getDisplayName() );
        String dbAlias = sourceGoogleEventObjectTypeDbAlias( source );
        if ( dbAlias != null ) {
            groupMemberEntity.setGoogleEventObjectType( dbAlias );
        }
        String dbAlias1 = sourceMemberTypeDbAlias( source );
        if ( dbAlias1 != null ) {
            groupMemberEntity.setType( dbAlias1 );
        }
        groupMemberEntity.setId( source.getId() );
        groupMemberEntity.setSlug( source.getSlug() );
        groupMemberEntity.setAnonymized( source.isAnonymized() );
        groupMemberEntity.setEmail( source.getEmail() );
        groupMemberEntity.setGoogleKey( source.getGoogleKey() );
        if ( source.getAdObjectType() != null ) {
            groupMemberEntity.setAdObjectType( source.getAdObjectType().name() );
        }
        groupMemberEntity.setLoginAd( source.getLoginAd() );

        return groupMemberEntity;
    }

    /**
     * Maps an automatic group with its source and its group; to(T021Group) maps that group's
     * automatic part again through toWhithoutGroup, so the chain ends there.
     */
    @Override
    public AutomaticGroup to(T023GroupAuto source) {
        if ( source == null ) {
            return null;
        }

        AutomaticGroup automaticGroup = new AutomaticGroup();

        automaticGroup.setId( source.getId() );
        automaticGroup.setSource( to( source.getSource() ) );
        automaticGroup.setSourceId( source.getSourceId() );
        // The source type of the automatic group is sent as its enum name(), while
        // to(IGroupAutoSource) sends the source's own type as its dbAlias.
        if ( source.getSourceType() != null ) {
            automaticGroup.setSourceType( source.getSourceType().name() );
        }
        automaticGroup.setGroup( to( source.getGroup() ) );

        return automaticGroup;
    }

    /**
     * Same as to(T023GroupAuto) without the group, for use inside to(T021Group).
     */
    @Override
    public AutomaticGroupWithoutGroup toWhithoutGroup(T023GroupAuto source) {
        if ( source == null ) {
            return null;
        }

        AutomaticGroupWithoutGroup automaticGroupWithoutGroup = new AutomaticGroupWithoutGroup();

        automaticGroupWithoutGroup.setId( source.getId() );
        automaticGroupWithoutGroup.setSource( to( source.getSource() ) );
        automaticGroupWithoutGroup.setSourceId( source.getSourceId() );
        if ( source.getSourceType() != null ) {
            automaticGroupWithoutGroup.setSourceType( source.getSourceType().name() );
        }

        return automaticGroupWithoutGroup;
    }

    /**
     * Builds the source view of an automatic group from any IGroupAutoSource: id, display name,
     * and the source type's dbAlias when it has one.
     */
    @Override
    public AutomaticGroupSource to(IGroupAutoSource source) {
        if ( source == null ) {
            return null;
        }

        AutomaticGroupSource automaticGroupSource = new AutomaticGroupSource();

        automaticGroupSource.setName( source.getDisplayName() );
        String dbAlias = sourceGroupAutoSourceTypeDbAlias( source );
        if ( dbAlias != null ) {
            automaticGroupSource.setType( dbAlias );
        }
        automaticGroupSource.setId( source.getId() );

        return automaticGroupSource;
    }

    /**
     * Diffusion group with its Google group key, mail and last synchronisation time, and its group
     * mapped in full.
     */
    @Override
    public DiffusionGroup to(T024GroupDiff source) {
        if ( source == null ) {
            return null;
        }

        DiffusionGroup diffusionGroup = new DiffusionGroup();

        diffusionGroup.setId( source.getId() );
        diffusionGroup.setGoogleGroupKey( source.getGoogleGroupKey() );
        diffusionGroup.setEmail( source.getEmail() );
        diffusionGroup.setSynchronizedAt( source.getSynchronizedAt() );
        diffusionGroup.setGroup( to( source.getGroup() ) );

        return diffusionGroup;
    }

    /**
     * Same fields without the group, as called from to(T021Group).
     */
    @Override
    public DiffusionGroupWithoutGroup toWhithoutGroup(T024GroupDiff source) {
        if ( source == null ) {
            return null;
        }

        DiffusionGroupWithoutGroup diffusionGroupWithoutGroup = new DiffusionGroupWithoutGroup();

        diffusionGroupWithoutGroup.setId( source.getId() );
        diffusionGroupWithoutGroup.setGoogleGroupKey( source.getGoogleGroupKey() );
        diffusionGroupWithoutGroup.setEmail( source.getEmail() );
        diffusionGroupWithoutGroup.setSynchronizedAt( source.getSynchronizedAt() );

        return diffusionGroupWithoutGroup;
    }

    /**
     * AD group with its login and last synchronisation time, and its group mapped in full.
     */
    @Override
    public ADGroup to(T025GroupAD source) {
        if ( source == null ) {
            return null;
        }

        ADGroup aDGroup = new ADGroup();

        aDGroup.setId( source.getId() );
        aDGroup.setLogin( source.getLogin() );
        aDGroup.setSynchronizedAt( source.getSynchronizedAt() );
        aDGroup.setGroup( to( source.getGroup() ) );

        return aDGroup;
    }

    /**
     * Same fields without the group, as called from to(T021Group).
     */
    @Override
    public ADGroupWithoutGroup toWhithoutGroup(T025GroupAD source) {
        if ( source == null ) {
            return null;
        }

        ADGroupWithoutGroup aDGroupWithoutGroup = new ADGroupWithoutGroup();

        aDGroupWithoutGroup.setId( source.getId() );
        aDGroupWithoutGroup.setLogin( source.getLogin() );
        aDGroupWithoutGroup.setSynchronizedAt( source.getSynchronizedAt() );

        return aDGroupWithoutGroup;
    }

    /**
     * Copies all 27 fields of a parameter row one to one; to(T000Parametre) below carries the same
     * 27 fields the other way.
     */
    @Override
    public T000Parametre to(Parametre dto) {
        if ( dto == null ) {
            return null;
        }

        T000Parametre t000Parametre = new T000Parametre();

        t000Parametre.setId( dto.getId() );
        t000Parametre.setCodeSousTable( dto.getCodeSousTable() );
        t000Parametre.setCode( dto.getCode() );
        t000Parametre.setLibelle( dto.getLibelle() );
        t000Parametre.setLibelleCours( dto.getLibelleCours() );
        t000Parametre.setLibelleComplementaire1( dto.getLibelleComplementaire1() );
        t000Parametre.setLibelleComplementaire2( dto.getLibelleComplementaire2() );
        t000Parametre.setLibelleComplementaire3( dto.getLibelleComplementaire3() );
        t000Parametre.setLibelleComplementaire4( dto.getLibelleComplementaire4() );
        t000Parametre.setLibelleComplementaire5( dto.getLibelleComplementaire5() );
        t000Parametre.setLibelleComplementaire6( dto.getLibelleComplementaire6() );
        t000Parametre.setMemo1( dto.getMemo1() );
        t000Parametre.setMemo2( dto.getMemo2() );
        t000Parametre.setOrdre( dto.getOrdre() );
        t000Parametre.setNree1( dto.getNree1() );
        t000Parametre.setNree2( dto.getNree2() );
        t000Parametre.setNree3( dto.getNree3() );
        t000Parametre.setNree4( dto.getNree4() );
        t000Parametre.setActif( dto.isActif() );
        t000Parametre.setDate1( dto.getDate1() );
        t000Parametre.setDate2( dto.getDate2() );
        t000Parametre.setDate3( dto.getDate3() );
        t000Parametre.setDate4( dto.getDate4() );
        t000Parametre.setIdLien1( dto.getIdLien1() );
        t000Parametre.setIdLien2( dto.getIdLien2() );
        t000Parametre.setIdLien3( dto.getIdLien3() );
        t000Parametre.setIdLien4( dto.getIdLien4() );

        return t000Parametre;
    }

    /**
     * Mirror of to(Parametre); parameters read this way also fill the types and classifications
     * nested in agencies, sociétés and applications.
     */
    @Override
    public Parametre to(T000Parametre entity) {
        if ( entity == null ) {
            return null;
        }

        Parametre parametre = new Parametre();

        parametre.setId( entity.getId() );
        parametre.setCodeSousTable( entity.getCodeSousTable() );
        parametre.setCode( entity.getCode() );
        parametre.setLibelle( entity.getLibelle() );
        parametre.setLibelleCours( entity.getLibelleCours() );
        parametre.setLibelleComplementaire1( entity.getLibelleComplementaire1() );
        parametre.setLibelleComplementaire2( entity.getLibelleComplementaire2() );
        parametre.setLibelleComplementaire3( entity.getLibelleComplementaire3() );
        parametre.setLibelleComplementaire4( entity.getLibelleComplementaire4() );
        parametre.setLibelleComplementaire5( entity.getLibelleComplementaire5() );
        parametre.setLibelleComplementaire6( entity.getLibelleComplementaire6() );
        parametre.setMemo1( entity.getMemo1() );
        parametre.setMemo2( entity.getMemo2() );
        parametre.setOrdre( entity.getOrdre() );
        parametre.setNree1( entity.getNree1() );
        parametre.setNree2( entity.getNree2() );
        parametre.setNree3( entity.getNree3() );
        parametre.setNree4( entity.getNree4() );
        parametre.setDate1( entity.getDate1() );
        parametre.setDate2( entity.getDate2() );
        parametre.setDate3( entity.getDate3() );
        parametre.setDate4( entity.getDate4() );
        parametre.setIdLien1( entity.getIdLien1() );
        parametre.setIdLien2( entity.getIdLien2() );
        parametre.setIdLien3( entity.getIdLien3() );
        parametre.setIdLien4( entity.getIdLien4() );
        parametre.setActif( entity.isActif() );

        return parametre;
    }

    /**
     * Copies a worksite DTO; its date becomes a java.sql.Date with the same milliseconds and is
     * left unset when the DTO has none.
     */
    @Override
    public T007Chantier to(Chantier dto) {
        if ( dto == null ) {
            return null;
        }

        T007Chantier t007Chantier = new T007Chantier();

        t007Chantier.setId( dto.getId() );
        t007Chantier.setCode( dto.getCode() );
        t007Chantier.setNom( dto.getNom() );
        t007Chantier.setActif( dto.isActif() );
        t007Chantier.setCodeAncien( dto.getCodeAncien() );
        t007Chantier.setAdresse1( dto.getAdresse1() );
        t007Chantier.setAdresse2( dto.getAdresse2() );
        t007Chantier.setAdresse3( dto.getAdresse3() );
        t007Chantier.setCp( dto.getCp() );
        t007Chantier.setVille( dto.getVille() );
        t007Chantier.setTelephone( dto.getTelephone() );
        t007Chantier.setFax( dto.getFax() );
        if ( dto.getDate() != null ) {
            t007Chantier.setDate( new java.sql.Date( dto.getDate().getTime() ) );
        }

        return t007Chantier;
    }

    @Override
    public Chantier to(T007Chantier entity) {
        if ( entity == null ) {
            return null;
        }

        Chantier chantier = new Chantier();

        chantier.setId( entity.getId() );
        chantier.setCode( entity.getCode() );
        chantier.setNom( entity.getNom() );
        chantier.setActif( entity.isActif() );
        chantier.setCodeAncien( entity.getCodeAncien() );
        chantier.setAdresse1( entity.getAdresse1() );
        chantier.setAdresse2( entity.getAdresse2() );
        chantier.setAdresse3( entity.getAdresse3() );
        chantier.setCp( entity.getCp() );
        chantier.setVille( entity.getVille() );
        chantier.setTelephone( entity.getTelephone() );
        chantier.setFax( entity.getFax() );
        // The entity's java.sql.Date is handed on unchanged; being a subclass of java.util.Date,
        // it is accepted without conversion.
        chantier.setDate( entity.getDate() );

        return chantier;
    }

    /**
     * Builds an agency from the entity DTO. The nested address is spread over the agency's own
     * columns, each line written only when the DTO has an address and that line is set. Type,
     * region, classifications and the forecast type go through their own overloads.
     */
    @Override
    public T005Agence to(Entite dto) {
        if ( dto == null ) {
            return null;
        }

        T005Agence t005Agence = new T005Agence();

        String ligne3 = dtoAdresseLigne3( dto );
        if ( ligne3 != null ) {
            t005Agence.setLigne3( ligne3 );
        }
        String ligne1 = dtoAdresseLigne1( dto );
        if ( ligne1 != null ) {
            t005Agence.setLigne1( ligne1 );
        }
        String ligne2 = dtoAdresseLigne2( dto );
        if ( ligne2 != null ) {
            t005Agence.setLigne2( ligne2 );
        }
        String ville = dtoAdresseVille( dto );
        if ( ville != null ) {
            t005Agence.setVille( ville );
        }
        String boitePostale = dtoAdresseBoitePostale( dto );
        if ( boitePostale != null ) {
            t005Agence.setBoitePostale( boitePostale );
        }
        String cp = dtoAdresseCp( dto );
        if ( cp != null ) {
            t005Agence.setCp( cp );
        }
        t005Agence.setId( dto.getId() );
        t005Agence.setCode( dto.getCode() );
        t005Agence.setNom( dto.getNom() );
        t005Agence.setTelephone( dto.getTelephone() );
        t005Agence.setType( to( dto.getType() ) );
        t005Agence.setRegion( to( dto.getRegion() ) );
        // Rates go through the collection helper, which returns null for a null collection.
        t005Agence.setTauxMajoFraisEntite( tauxMajoFraisEntiteCollectionToT035TauxMajoEntiteList( dto.getTauxMajoFraisEntite() ) );
        t005Agence.setBilanManuel( dto.isBilanManuel() );
        t005Agence.setMemoChangement( dto.getMemoChangement() );
        t005Agence.setDateCreation( dto.getDateCreation() );
        t005Agence.setDateModification( dto.getDateModification() );
        t005Agence.setClassificationConseilSurveillance( to( dto.getClassificationConseilSurveillance() ) );
        t005Agence.setClassificationPartielle( to( dto.getClassificationPartielle() ) );
        t005Agence.setAutresTypePrevisionsCA( to( dto.getAutresTypePrevisionsCA() ) );
        // Sociétés are added to the list the new T005Agence already holds rather than replacing
        // it, and only when that list exists and the DTO has one; with no list on the agency they
        // are not mapped.
        if ( t005Agence.getSocietes() != null ) {
            List<T003Societe> list1 = societeListToT003SocieteList( dto.getSocietes() );
            if ( list1 != null ) {
                t005Agence.getSocietes().addAll( list1 );
            }
        }

        return t005Agence;
    }

    /**
     * Flattens an agency into its DTO. The address columns are regrouped into a new Adresse, which
     * is built even when every column is null.
     */
    @Override
    public Entite to(T005Agence entity) {
        if ( entity == null ) {
            return null;
        }

        Entite entite = new Entite();

        entite.setAdresse( t005AgenceToAdresse( entity ) );
        entite.setId( entity.getId() );
        entite.setCode( entity.getCode() );
        entite.setNom( entity.getNom() );
        entite.setTelephone( entity.getTelephone() );
        entite.setMail( entity.getMail() );
        entite.setTauxMajoFraisEntite( t035TauxMajoEntiteListToTauxMajoFraisEntiteCollection( entity.getTauxMajoFraisEntite() ) );
        entite.setRegion( to( entity.getRegion() ) );
        entite.setSocietes( t003SocieteListToSocieteList( entity.getSocietes() ) );
        // bilanManuel is passed on only when set, so a null value on the agency leaves the DTO's
        // default.
        if ( entity.getBilanManuel() != null ) {
            entite.setBilanManuel( entity.getBilanManuel() );
        }
        entite.setMemoChangement( entity.getMemoChangement() );
        // Creation and modification dates are rewrapped as java.sql.Date with the same
        // milliseconds, each only when present.
        if ( entity.getDateCreation() != null ) {
            entite.setDateCreation( new java.sql.Date( entity.getDateCreation().getTime() ) );
        }
        if ( entity.getDateModification() != null ) {
            entite.setDateModification( new java.sql.Date( entity.getDateModification().getTime() ) );
        }
        entite.setType( to( entity.getType() ) );
        entite.setClassificationConseilSurveillance( to( entity.getClassificationConseilSurveillance() ) );
        entite.setClassificationPartielle( to( entity.getClassificationPartielle() ) );
        entite.setAutresTypePrevisionsCA( to( entity.getAutresTypePrevisionsCA() ) );

        return entite;
    }

    /**
     * Société in both directions: id, code, nom, actif and the type through the parameter
     * overload.
     */
    @Override
    public T003Societe to(Societe dto) {
        if ( dto == null ) {
            return null;
        }

        T003Societe t003Societe = new T003Societe();

        t003Societe.setId( dto.getId() );
        t003Societe.setCode( dto.getCode() );
        t003Societe.setNom( dto.getNom() );
        t003Societe.setActif( dto.isActif() );
        t003Societe.setType( to( dto.getType() ) );

        return t003Societe;
    }

    @Override
    public Societe to(T003Societe entity) {
        if ( entity == null ) {
            return null;
        }

        Societe societe = new Societe();

        societe.setId( entity.getId() );
        societe.setCode( entity.getCode() );
        societe.setNom( entity.getNom() );
        societe.setActif( entity.isActif() );
        societe.setType( to( entity.getType() ) );

        return societe;
    }

    /**
     * Region DTO to hierarchy row and back; only id, code and libelle are carried.
     */
    @Override
    public T100Hierarchie to(Region dto) {
        if ( dto == null ) {
            return null;
        }

        T100Hierarchie t100Hierarchie = new T100Hierarchie();

        t100Hierarchie.setId( dto.getId() );
        t100Hierarchie.setCode( dto.getCode() );
        t100Hierarchie.setLibelle( dto.getLibelle() );

        return t100Hierarchie;
    }

    @Override
    public Region to(T100Hierarchie entity) {
        if ( entity == null ) {
            return null;
        }

        Region region = new Region();

        region.setId( entity.getId() );
        region.setCode( entity.getCode() );
        region.setLibelle( entity.getLibelle() );

        return region;
    }

    /**
     * Rates are BigDecimal in the DTO and double in the entity, and doubleValue() gives the
     * nearest double: 12.5 stays exactly 12.5, while 0.1 becomes the double closest to it. Null
     * rates and dates are left unset.
     */
    @Override
    public T035TauxMajoEntite to(TauxMajoFraisEntite dto) {
        if ( dto == null ) {
            return null;
        }

        T035TauxMajoEntite t035TauxMajoEntite = new T035TauxMajoEntite();

        t035TauxMajoEntite.setId( dto.getId() );
        if ( dto.getDateDebut() != null ) {
            t035TauxMajoEntite.setDateDebut( new java.sql.Date( dto.getDateDebut().getTime() ) );
        }
        if ( dto.getDateFin() != null ) {
            t035TauxMajoEntite.setDateFin( new java.sql.Date( dto.getDateFin().getTime() ) );
        }
        if ( dto.getTauxFraisGeneraux() != null ) {
            t035TauxMajoEntite.setTauxFraisGeneraux( dto.getTauxFraisGeneraux().doubleValue() );
        }
        if ( dto.getTauxMajoReference() != null ) {
            t035TauxMajoEntite.setTauxMajoReference( dto.getTauxMajoReference().doubleValue() );
        }
        if ( dto.getTauxMargeBrute() != null ) {
            t035TauxMajoEntite.setTauxMargeBrute( dto.getTauxMargeBrute().doubleValue() );
        }

        return t035TauxMajoEntite;
    }

    /**
     * BigDecimal.valueOf(double) goes through Double.toString, so a stored 0.1 comes back as 0.1
     * rather than as the long binary expansion of that double.
     */
    @Override
    public TauxMajoFraisEntite to(T035TauxMajoEntite entity) {
        if ( entity == null ) {
            return null;
        }

        TauxMajoFraisEntite tauxMajoFraisEntite = new TauxMajoFraisEntite();

        tauxMajoFraisEntite.setId( entity.getId() );
        if ( entity.getTauxMajoReference() != null ) {
            tauxMajoFraisEntite.setTauxMajoReference( BigDecimal.valueOf( entity.getTauxMajoReference() ) );
        }
        if ( entity.getTauxFraisGeneraux() != null ) {
            tauxMajoFraisEntite.setTauxFraisGeneraux( BigDecimal.valueOf( entity.getTauxFraisGeneraux() ) );
        }
        if ( entity.getTauxMargeBrute() != null ) {
            tauxMajoFraisEntite.setTauxMargeBrute( BigDecimal.valueOf( entity.getTauxMargeBrute() ) );
        }
        tauxMajoFraisEntite.setDateDebut( entity.getDateDebut() );
        tauxMajoFraisEntite.setDateFin( entity.getDateFin() );

        return tauxMajoFraisEntite;
    }

    /**
     * Gathers the BTP card data from the person and its RH record: birth département, country and
     * commune, nationality, sexe label and contract code. Each of these is set only when the RH
     * chain reaches it. Nom, nom d'usage and first prénom come from the person.
     */
    @Override
    public InformationCarteBtp toBtp(T011Personne src) {
        if ( src == null ) {
            return null;
        }

        InformationCarteBtp informationCarteBtp = new InformationCarteBtp();

        String codeDepartementNaissance = srcRhCodeDepartementNaissance( src );
        if ( codeDepartementNaissance != null ) {
            informationCarteBtp.setDepartementNaissance( codeDepartementNaissance );
        }
        informationCarteBtp.setNomDeFamille( src.getNom() );
        String codeNationalite = srcRhCodeNationalite( src );
        if ( codeNationalite != null ) {
            informationCarteBtp.setNationalite1( codeNationalite );
        }
        String codePaysNaissance = srcRhCodePaysNaissance( src );
        if ( codePaysNaissance != null ) {
            informationCarteBtp.setPaysNaissance( codePaysNaissance );
        }
        String communeNaissance = srcRhCommuneNaissance( src );
        if ( communeNaissance != null ) {
            informationCarteBtp.setCommuneNaissance( communeNaissance );
        }
        // Reuses the helper of to(T011Personne), so sexe is the parameter's libelleComplementaire1
        // in both views.
        String libelleComplementaire1 = sourceRhSexeLibelleComplementaire1( src );
        if ( libelleComplementaire1 != null ) {
            informationCarteBtp.setSexe( libelleComplementaire1 );
        }
        informationCarteBtp.setNomUsage( src.getNomAffichage() );
        informationCarteBtp.setPrenom1( src.getPrenom() );
        String codeContratTravail = srcRhCodeContratTravail( src );
        if ( codeContratTravail != null ) {
            informationCarteBtp.setNatureContratTravail( codeContratTravail );
        }

        return informationCarteBtp;
    }

    /**
     * Application entity to DTO; the type goes through the parameter overload, and profiles are
     * not mapped.
     */
    @Override
    public Application to(T911Application src) {
        if ( src == null ) {
            return null;
        }

        Application application = new Application();

        application.setId( src.getId() );
        application.setCode( src.getCode() );
        application.setLibelle( src.getLibelle() );
        application.setCommun( src.getCommun() );
        application.setNonDiffuser( src.getNonDiffuser() );
        application.setInitialesObligatoire( src.isInitialesObligatoire() );
        application.setLink( src.getLink() );
        application.setType( to( src.getType() ) );

        return application;
    }

    /**
     * Application DTO to entity without profiles; the type is rebuilt through the parameter
     * overload.
     */
    @Override
    public T911Application to(Application application) {
        if ( application == null ) {
            return null;
        }

        T911Application t911Application = new T911Application();

        t911Application.setId( application.getId() );
        t911Application.setCode( application.getCode() );
        t911Application.setCommun( application.getCommun() );
        t911Application.setNonDiffuser( application.getNonDiffuser() );
        t911Application.setLibelle( application.getLibelle() );
        t911Application.setLink( application.getLink() );
        t911Application.setInitialesObligatoire( application.isInitialesObligatoire() );
        t911Application.setType( to( application.getType() ) );

        return t911Application;
    }

    /**
     * Same as to(Application), but also converts the profile list, each profile through
     * to(ApplicationProfil).
     */
    @Override
    public T911Application to(ApplicationFull application) {
        if ( application == null ) {
            return null;
        }

        T911Application t911Application = new T911Application();

        t911Application.setId( application.getId() );
        t911Application.setCode( application.getCode() );
        t911Application.setCommun( application.getCommun() );
        t911Application.setNonDiffuser( application.getNonDiffuser() );
        t911Application.setLibelle( application.getLibelle() );
        t911Application.setLink( application.getLink() );
        t911Application.setProfils( applicationProfilListToT916ProfilApplicationList( application.getProfils() ) );
        t911Application.setInitialesObligatoire( application.isInitialesObligatoire() );
        t911Application.setType( to( application.getType() ) );

        return t911Application;
    }

    /**
     * Profile DTO to entity; the application is built by to(Application), so it holds no profiles
     * of its own.
     */
    @Override
    public T916ProfilApplication to(ApplicationProfil dto) {
        if ( dto == null ) {
            return null;
        }

        T916ProfilApplication t916ProfilApplication = new T916ProfilApplication();

        t916ProfilApplication.setId( dto.getId() );
        t916ProfilApplication.setCode( dto.getCode() );
        t916ProfilApplication.setApplication( to( dto.getApplication() ) );
        t916ProfilApplication.setLibelle( dto.getLibelle() );
        t916ProfilApplication.setGroupeldap( dto.getGroupeldap() );

        return t916ProfilApplication;
    }

    /**
     * Profile entity to DTO, with its application mapped by to(T911Application).
     */
    @Override
    public ApplicationProfil to(T916ProfilApplication entity) {
        if ( entity == null ) {
            return null;
        }

        ApplicationProfil applicationProfil = new ApplicationProfil();

        applicationProfil.setId( entity.getId() );
        applicationProfil.setCode( entity.getCode() );
        applicationProfil.setLibelle( entity.getLibelle() );
        applicationProfil.setGroupeldap( entity.getGroupeldap() );
        applicationProfil.setApplication( to( entity.getApplication() ) );

        return applicationProfil;
    }

    /**
     * Only the id is carried between T925AppliRole and the role-per-application view, here and in
     * the next method.
     */
    @Override
    public PersonneRoleApplication to(T925AppliRole entity) {
        if ( entity == null ) {
            return null;
        }

        PersonneRoleApplication personneRoleApplication = new PersonneRoleApplication();

        personneRoleApplication.setId( entity.getId() );

        return personneRoleApplication;
    }

    @Override
    public T925AppliRole to(PersonneRoleApplicationDto dto) {
        if ( dto == null ) {
            return null;
        }

        T925AppliRole t925AppliRole = new T925AppliRole();

        t925AppliRole.setId( dto.getId() );

        return t925AppliRole;
    }

    /**
     * Sexe parameter of the RH record that holds only libelleComplementaire1, the field
     * sourceRhSexeLibelleComplementaire1 reads back, so the sexe label survives a round trip.
     */
    protected T000Parametre personneToT000Parametre(Personne personne) {
        if ( personne == null ) {
            return null;
        }

        T000Parametre t000Parametre = new T000Parametre();

        t000Parametre.setLibelleComplementaire1( personne.getSexe() );

        return t000Parametre;
    }

    /**
     * Filière parameter that holds only its libelle, the field sourceRhFiliereLibelle reads back.
     */
    protected T000Parametre personneToT000Parametre1(Personne personne) {
        if ( personne == null ) {
            return null;
        }

        T000Parametre t000Parametre = new T000Parametre();

        t000Parametre.setLibelle( personne.getFiliere() );

        return t000Parametre;
    }

    /**
     * Population that holds only its description, the field sourceRhPopulationDescription reads
     * back.
     */
    protected T013Population personneToT013Population(Personne personne) {
        if ( personne == null ) {
            return null;
        }

        T013Population t013Population = new T013Population();

        t013Population.setDescription( personne.getPopulation() );

        return t013Population;
    }

    /**
     * Gathers the RH-side DTO fields into a new RH record; the agency is converted with to(Entite)
     * and is null when the DTO has none.
     */
    protected T012PersonneRH personneToT012PersonneRH(Personne personne) {
        if ( personne == null ) {
            return null;
        }

        T012PersonneRH t012PersonneRH = new T012PersonneRH();

        t012PersonneRH.setSexe( personneToT000Parametre( personne ) );
        t012PersonneRH.setFiliere( personneToT000Parametre1( personne ) );
        t012PersonneRH.setPopulation( personneToT013Population( personne ) );
        t012PersonneRH.setDateEntreGroupe( personne.getDateEntree() );
        t012PersonneRH.setFonction( personne.getFonction() );
        t012PersonneRH.setEntite( to( personne.getEntite() ) );

        return t012PersonneRH;
    }

    /**
     * Maps each role in order into a list sized to the input. A null list gives null, an empty one
     * an empty list, and a null element a null entry.
     */
    protected List<T020PersonneRole> personneRoleListToT020PersonneRoleList(List<PersonneRole> list) {
        if ( list == null ) {
            return null;
        }

        List<T020PersonneRole> list1 = new ArrayList<T020PersonneRole>( list.size() );
        for ( PersonneRole personneRole : list ) {
            list1.add( to( personneRole ) );
        }

        return list1;
    }

    /**
     * Same pattern for profile accesses, each through to(PersonneProfilApplicationDto).
     */
    protected List<T918ProfilApplicationAccess> personneProfilApplicationDtoListToT918ProfilApplicationAccessList(List<PersonneProfilApplicationDto> list) {
        if ( list == null ) {
            return null;
        }

        List<T918ProfilApplicationAccess> list1 = new ArrayList<T918ProfilApplicationAccess>( list.size() );
        for ( PersonneProfilApplicationDto personneProfilApplicationDto : list ) {
            list1.add( to( personneProfilApplicationDto ) );
        }

        return list1;
    }

    /**
     * Same pattern for rights; each right keeps only its id.
     */
    protected List<T103Acteur> personneDroitEntiteApplicationDtoListToT103ActeurList(List<PersonneDroitEntiteApplicationDto> list) {
        if ( list == null ) {
            return null;
        }

        List<T103Acteur> list1 = new ArrayList<T103Acteur>( list.size() );
        for ( PersonneDroitEntiteApplicationDto personneDroitEntiteApplicationDto : list ) {
            list1.add( to( personneDroitEntiteApplicationDto ) );
        }

        return list1;
    }

    /**
     * Same pattern for aliases, each owner rebuilt from personneId alone.
     */
    protected List<T010MailAlias> aliasDtoListToT010MailAliasList(List<AliasDto> list) {
        if ( list == null ) {
            return null;
        }

        List<T010MailAlias> list1 = new ArrayList<T010MailAlias>( list.size() );
        for ( AliasDto aliasDto : list ) {
            list1.add( to( aliasDto ) );
        }

        return list1;
    }

    /**
     * Reads rh.sexe.libelleComplementaire1 and returns null as soon as the person, its RH, the
     * sexe parameter or the label is missing.
     */
    private String sourceRhSexeLibelleComplementaire1(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        T000Parametre sexe = rh.getSexe();
        if ( sexe == null ) {
            return null;
        }
        String libelleComplementaire1 = sexe.getLibelleComplementaire1();
        if ( libelleComplementaire1 == null ) {
            return null;
        }
        return libelleComplementaire1;
    }

    /**
     * Reads rh.dateEntreGroupe with the same stop-at-null walk.
     */
    private java.sql.Date sourceRhDateEntreGroupe(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        java.sql.Date dateEntreGroupe = rh.getDateEntreGroupe();
        if ( dateEntreGroupe == null ) {
            return null;
        }
        return dateEntreGroupe;
    }

    /**
     * Reads rh.population.description, null when any link is missing.
     */
    private String sourceRhPopulationDescription(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        T013Population population = rh.getPopulation();
        if ( population == null ) {
            return null;
        }
        String description = population.getDescription();
        if ( description == null ) {
            return null;
        }
        return description;
    }

    /**
     * Returns the RH agency entity itself, which the caller then converts with to(T005Agence).
     */
    private T005Agence sourceRhEntite(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        T005Agence entite = rh.getEntite();
        if ( entite == null ) {
            return null;
        }
        return entite;
    }

    /**
     * Reads rh.filiere.libelle, null when any link is missing.
     */
    private String sourceRhFiliereLibelle(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        T000Parametre filiere = rh.getFiliere();
        if ( filiere == null ) {
            return null;
        }
        String libelle = filiere.getLibelle();
        if ( libelle == null ) {
            return null;
        }
        return libelle;
    }

    /**
     * Reads rh.fonction, null without RH.
     */
    private String sourceRhFonction(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        String fonction = rh.getFonction();
        if ( fonction == null ) {
            return null;
        }
        return fonction;
    }

    /**
     * Alias list to DTOs, in order; null stays null.
     */
    protected List<AliasDto> t010MailAliasListToAliasDtoList(List<T010MailAlias> list) {
        if ( list == null ) {
            return null;
        }

        List<AliasDto> list1 = new ArrayList<AliasDto>( list.size() );
        for ( T010MailAlias t010MailAlias : list ) {
            list1.add( to( t010MailAlias ) );
        }

        return list1;
    }

    /**
     * Role assignment list to DTOs, in order; null stays null.
     */
    protected List<PersonneRole> t020PersonneRoleListToPersonneRoleList(List<T020PersonneRole> list) {
        if ( list == null ) {
            return null;
        }

        List<PersonneRole> list1 = new ArrayList<PersonneRole>( list.size() );
        for ( T020PersonneRole t020PersonneRole : list ) {
            list1.add( to( t020PersonneRole ) );
        }

        return list1;
    }

    /**
     * Profile access list to DTOs, in order; null stays null.
     */
    protected List<PersonneProfilApplicationDto> t918ProfilApplicationAccessListToPersonneProfilApplicationDtoList(List<T918ProfilApplicationAccess> list) {
        if ( list == null ) {
            return null;
        }

        List<PersonneProfilApplicationDto> list1 = new ArrayList<PersonneProfilApplicationDto>( list.size() );
        for ( T918ProfilApplicationAccess t918ProfilApplicationAccess : list ) {
            list1.add( to( t918ProfilApplicationAccess ) );
        }

        return list1;
    }

    /**
     * Right list to DTOs, in order; null stays null.
     */
    protected List<PersonneDroitEntiteApplicationDto> t103ActeurListToPersonneDroitEntiteApplicationDtoList(List<T103Acteur> list) {
        if ( list == null ) {
            return null;
        }

        List<PersonneDroitEntiteApplicationDto> list1 = new ArrayList<PersonneDroitEntiteApplicationDto>( list.size() );
        for ( T103Acteur t103Acteur : list ) {
            list1.add( to( t103Acteur ) );
        }

        return list1;
    }

    /**
     * Id of the alias owner, null without a person.
     */
    private Long sourcePersonneId(T010MailAlias t010MailAlias) {
        if ( t010MailAlias == null ) {
            return null;
        }
        T011Personne personne = t010MailAlias.getPersonne();
        if ( personne == null ) {
            return null;
        }
        Long id = personne.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Owner of an alias as a new person carrying only its id, built even when personneId is null.
     */
    protected T011Personne aliasDtoToT011Personne(AliasDto aliasDto) {
        if ( aliasDto == null ) {
            return null;
        }

        T011Personne t011Personne = new T011Personne();

        t011Personne.setId( aliasDto.getPersonneId() );

        return t011Personne;
    }

    /**
     * Id of the person holding the role, null when there is none.
     */
    private Long sourcePersonneId1(T020PersonneRole t020PersonneRole) {
        if ( t020PersonneRole == null ) {
            return null;
        }
        T011Personne personne = t020PersonneRole.getPersonne();
        if ( personne == null ) {
            return null;
        }
        Long id = personne.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Nom of the role's entity, sent as entiteLibelle.
     */
    private String sourceEntiteNom(T020PersonneRole t020PersonneRole) {
        if ( t020PersonneRole == null ) {
            return null;
        }
        T005Agence entite = t020PersonneRole.getEntite();
        if ( entite == null ) {
            return null;
        }
        String nom = entite.getNom();
        if ( nom == null ) {
            return null;
        }
        return nom;
    }

    /**
     * Id of the role parameter.
     */
    private Long sourceRoleId(T020PersonneRole t020PersonneRole) {
        if ( t020PersonneRole == null ) {
            return null;
        }
        T000Parametre role = t020PersonneRole.getRole();
        if ( role == null ) {
            return null;
        }
        Long id = role.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Id of the role's entity.
     */
    private Long sourceEntiteId(T020PersonneRole t020PersonneRole) {
        if ( t020PersonneRole == null ) {
            return null;
        }
        T005Agence entite = t020PersonneRole.getEntite();
        if ( entite == null ) {
            return null;
        }
        Long id = entite.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Libelle of the role parameter.
     */
    private String sourceRoleLibelle(T020PersonneRole t020PersonneRole) {
        if ( t020PersonneRole == null ) {
            return null;
        }
        T000Parametre role = t020PersonneRole.getRole();
        if ( role == null ) {
            return null;
        }
        String libelle = role.getLibelle();
        if ( libelle == null ) {
            return null;
        }
        return libelle;
    }

    /**
     * New person that holds only the role's personneId.
     */
    protected T011Personne personneRoleToT011Personne(PersonneRole personneRole) {
        if ( personneRole == null ) {
            return null;
        }

        T011Personne t011Personne = new T011Personne();

        t011Personne.setId( personneRole.getPersonneId() );

        return t011Personne;
    }

    /**
     * New agency that holds only the entity id, plus the DTO's entiteLibelle stored as nom.
     */
    protected T005Agence personneRoleToT005Agence(PersonneRole personneRole) {
        if ( personneRole == null ) {
            return null;
        }

        T005Agence t005Agence = new T005Agence();

        t005Agence.setNom( personneRole.getEntiteLibelle() );
        t005Agence.setId( personneRole.getEntiteId() );

        return t005Agence;
    }

    /**
     * New parameter that holds only the role id and libelle.
     */
    protected T000Parametre personneRoleToT000Parametre(PersonneRole personneRole) {
        if ( personneRole == null ) {
            return null;
        }

        T000Parametre t000Parametre = new T000Parametre();

        t000Parametre.setId( personneRole.getRoleId() );
        t000Parametre.setLibelle( personneRole.getRoleLibelle() );

        return t000Parametre;
    }

    /**
     * Walks id.application.libelle of the composite key; like the helpers below, it returns null
     * at the first missing link.
     */
    private String sourceIdApplicationLibelle(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T918ProfilApplicationAccessId id = t918ProfilApplicationAccess.getId();
        if ( id == null ) {
            return null;
        }
        T911Application application = id.getApplication();
        if ( application == null ) {
            return null;
        }
        String libelle = application.getLibelle();
        if ( libelle == null ) {
            return null;
        }
        return libelle;
    }

    /**
     * Prénom of the delegate person.
     */
    private String sourcePersonneDeleguePrenom(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T011Personne personneDelegue = t918ProfilApplicationAccess.getPersonneDelegue();
        if ( personneDelegue == null ) {
            return null;
        }
        String prenom = personneDelegue.getPrenom();
        if ( prenom == null ) {
            return null;
        }
        return prenom;
    }

    /**
     * Id of the delegate person.
     */
    private Long sourcePersonneDelegueId(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T011Personne personneDelegue = t918ProfilApplicationAccess.getPersonneDelegue();
        if ( personneDelegue == null ) {
            return null;
        }
        Long id = personneDelegue.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Profile code stored in the composite id.
     */
    private String sourceIdCode(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T918ProfilApplicationAccessId id = t918ProfilApplicationAccess.getId();
        if ( id == null ) {
            return null;
        }
        String code = id.getCode();
        if ( code == null ) {
            return null;
        }
        return code;
    }

    /**
     * Link of the application in the composite id, sent as urlApplication.
     */
    private String sourceIdApplicationLink(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T918ProfilApplicationAccessId id = t918ProfilApplicationAccess.getId();
        if ( id == null ) {
            return null;
        }
        T911Application application = id.getApplication();
        if ( application == null ) {
            return null;
        }
        String link = application.getLink();
        if ( link == null ) {
            return null;
        }
        return link;
    }

    /**
     * Nom of the delegate person.
     */
    private String sourcePersonneDelegueNom(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T011Personne personneDelegue = t918ProfilApplicationAccess.getPersonneDelegue();
        if ( personneDelegue == null ) {
            return null;
        }
        String nom = personneDelegue.getNom();
        if ( nom == null ) {
            return null;
        }
        return nom;
    }

    /**
     * Id of the person in the composite id.
     */
    private Long sourceIdPersonneId(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T918ProfilApplicationAccessId id = t918ProfilApplicationAccess.getId();
        if ( id == null ) {
            return null;
        }
        T011Personne personne = id.getPersonne();
        if ( personne == null ) {
            return null;
        }
        Long id1 = personne.getId();
        if ( id1 == null ) {
            return null;
        }
        return id1;
    }

    /**
     * Prénom of the person in the composite id.
     */
    private String sourceIdPersonnePrenom(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T918ProfilApplicationAccessId id = t918ProfilApplicationAccess.getId();
        if ( id == null ) {
            return null;
        }
        T011Personne personne = id.getPersonne();
        if ( personne == null ) {
            return null;
        }
        String prenom = personne.getPrenom();
        if ( prenom == null ) {
            return null;
        }
        return prenom;
    }

    /**
     * Id of the application in the composite id.
     */
    private Long sourceIdApplicationId(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T918ProfilApplicationAccessId id = t918ProfilApplicationAccess.getId();
        if ( id == null ) {
            return null;
        }
        T911Application application = id.getApplication();
        if ( application == null ) {
            return null;
        }
        Long id1 = application.getId();
        if ( id1 == null ) {
            return null;
        }
        return id1;
    }

    /**
     * Nom of the person in the composite id.
     */
    private String sourceIdPersonneNom(T918ProfilApplicationAccess t918ProfilApplicationAccess) {
        if ( t918ProfilApplicationAccess == null ) {
            return null;
        }
        T918ProfilApplicationAccessId id = t918ProfilApplicationAccess.getId();
        if ( id == null ) {
            return null;
        }
        T011Personne personne = id.getPersonne();
        if ( personne == null ) {
            return null;
        }
        String nom = personne.getNom();
        if ( nom == null ) {
            return null;
        }
        return nom;
    }

    /**
     * Delegate as a new person built from the Delegue fields.
     */
    protected T011Personne personneProfilApplicationDtoToT011Personne(PersonneProfilApplicationDto personneProfilApplicationDto) {
        if ( personneProfilApplicationDto == null ) {
            return null;
        }

        T011Personne t011Personne = new T011Personne();

        t011Personne.setPrenom( personneProfilApplicationDto.getPrenomPersonneDelegue() );
        t011Personne.setId( personneProfilApplicationDto.getIdPersonneDelegue() );
        t011Personne.setNom( personneProfilApplicationDto.getNomPersonneDelegue() );

        return t011Personne;
    }

    /**
     * Application of the composite id, with its link taken from urlApplication.
     */
    protected T911Application personneProfilApplicationDtoToT911Application(PersonneProfilApplicationDto personneProfilApplicationDto) {
        if ( personneProfilApplicationDto == null ) {
            return null;
        }

        T911Application t911Application = new T911Application();

        t911Application.setLink( personneProfilApplicationDto.getUrlApplication() );
        t911Application.setId( personneProfilApplicationDto.getIdApplication() );
        t911Application.setLibelle( personneProfilApplicationDto.getLibelleApplication() );

        return t911Application;
    }

    /**
     * Person of the composite id, built from idPersonne, nomPersonne and prenomPersonne.
     */
    protected T011Personne personneProfilApplicationDtoToT011Personne1(PersonneProfilApplicationDto personneProfilApplicationDto) {
        if ( personneProfilApplicationDto == null ) {
            return null;
        }

        T011Personne t011Personne = new T011Personne();

        t011Personne.setNom( personneProfilApplicationDto.getNomPersonne() );
        t011Personne.setId( personneProfilApplicationDto.getIdPersonne() );
        t011Personne.setPrenom( personneProfilApplicationDto.getPrenomPersonne() );

        return t011Personne;
    }

    /**
     * Assembles the composite id from a new application, a new person and codeProfil; none of the
     * parts is null for a non-null DTO.
     */
    protected T918ProfilApplicationAccessId personneProfilApplicationDtoToT918ProfilApplicationAccessId(PersonneProfilApplicationDto personneProfilApplicationDto) {
        if ( personneProfilApplicationDto == null ) {
            return null;
        }

        T918ProfilApplicationAccessId t918ProfilApplicationAccessId = new T918ProfilApplicationAccessId();

        t918ProfilApplicationAccessId.setApplication( personneProfilApplicationDtoToT911Application( personneProfilApplicationDto ) );
        t918ProfilApplicationAccessId.setPersonne( personneProfilApplicationDtoToT011Personne1( personneProfilApplicationDto ) );
        t918ProfilApplicationAccessId.setCode( personneProfilApplicationDto.getCodeProfil() );

        return t918ProfilApplicationAccessId;
    }

    /**
     * Libelle of the droit parameter, sent as libelleTypeActeur; the helpers below walk the
     * actor's other links the same way.
     */
    private String sourceDroitLibelle(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T000Parametre droit = t103Acteur.getDroit();
        if ( droit == null ) {
            return null;
        }
        String libelle = droit.getLibelle();
        if ( libelle == null ) {
            return null;
        }
        return libelle;
    }

    /**
     * Id of the actor's société.
     */
    private Long sourceSocieteId(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T003Societe societe = t103Acteur.getSociete();
        if ( societe == null ) {
            return null;
        }
        Long id = societe.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Code of the droit parameter, sent as codeTypeActeur.
     */
    private String sourceDroitCode(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T000Parametre droit = t103Acteur.getDroit();
        if ( droit == null ) {
            return null;
        }
        String code = droit.getCode();
        if ( code == null ) {
            return null;
        }
        return code;
    }

    /**
     * Nom of the actor's société.
     */
    private String sourceSocieteNom(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T003Societe societe = t103Acteur.getSociete();
        if ( societe == null ) {
            return null;
        }
        String nom = societe.getNom();
        if ( nom == null ) {
            return null;
        }
        return nom;
    }

    /**
     * Id of the agence, sent as idEntite.
     */
    private Long sourceAgenceId(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T005Agence agence = t103Acteur.getAgence();
        if ( agence == null ) {
            return null;
        }
        Long id = agence.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Nom of the agence, sent as nomEntite.
     */
    private String sourceAgenceNom(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T005Agence agence = t103Acteur.getAgence();
        if ( agence == null ) {
            return null;
        }
        String nom = agence.getNom();
        if ( nom == null ) {
            return null;
        }
        return nom;
    }

    /**
     * Libelle of the actor's application.
     */
    private String sourceApplicationLibelle(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T911Application application = t103Acteur.getApplication();
        if ( application == null ) {
            return null;
        }
        String libelle = application.getLibelle();
        if ( libelle == null ) {
            return null;
        }
        return libelle;
    }

    /**
     * Id of the droit parameter, sent as idTypeActeur.
     */
    private Long sourceDroitId(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T000Parametre droit = t103Acteur.getDroit();
        if ( droit == null ) {
            return null;
        }
        Long id = droit.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Id of the person the right belongs to.
     */
    private Long sourcePersonneId2(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T011Personne personne = t103Acteur.getPersonne();
        if ( personne == null ) {
            return null;
        }
        Long id = personne.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Id of the hierarchie, sent as idRegion.
     */
    private Long sourceHierarchieId(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T100Hierarchie hierarchie = t103Acteur.getHierarchie();
        if ( hierarchie == null ) {
            return null;
        }
        Long id = hierarchie.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Id of the actor's application.
     */
    private Long sourceApplicationId(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T911Application application = t103Acteur.getApplication();
        if ( application == null ) {
            return null;
        }
        Long id = application.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Libelle of the hierarchie, sent as nomRegion.
     */
    private String sourceHierarchieLibelle(T103Acteur t103Acteur) {
        if ( t103Acteur == null ) {
            return null;
        }
        T100Hierarchie hierarchie = t103Acteur.getHierarchie();
        if ( hierarchie == null ) {
            return null;
        }
        String libelle = hierarchie.getLibelle();
        if ( libelle == null ) {
            return null;
        }
        return libelle;
    }

    /**
     * dbAlias of the member's Google event object type, null when the member has no such type.
     */
    private String sourceGoogleEventObjectTypeDbAlias(IGroupMember iGroupMember) {
        if ( iGroupMember == null ) {
            return null;
        }
        GoogleEventObjectType googleEventObjectType = iGroupMember.getGoogleEventObjectType();
        if ( googleEventObjectType == null ) {
            return null;
        }
        String dbAlias = googleEventObjectType.getDbAlias();
        if ( dbAlias == null ) {
            return null;
        }
        return dbAlias;
    }

    /**
     * dbAlias of the member type, null when there is none.
     */
    private String sourceMemberTypeDbAlias(IGroupMember iGroupMember) {
        if ( iGroupMember == null ) {
            return null;
        }
        GroupMemberType memberType = iGroupMember.getMemberType();
        if ( memberType == null ) {
            return null;
        }
        String dbAlias = memberType.getDbAlias();
        if ( dbAlias == null ) {
            return null;
        }
        return dbAlias;
    }

    /**
     * dbAlias of the automatic group's source type, null when there is none.
     */
    private String sourceGroupAutoSourceTypeDbAlias(IGroupAutoSource iGroupAutoSource) {
        if ( iGroupAutoSource == null ) {
            return null;
        }
        GroupAutoSourceType groupAutoSourceType = iGroupAutoSource.getGroupAutoSourceType();
        if ( groupAutoSourceType == null ) {
            return null;
        }
        String dbAlias = groupAutoSourceType.getDbAlias();
        if ( dbAlias == null ) {
            return null;
        }
        return dbAlias;
    }

    /**
     * Third address line of the entity DTO, null when there is no address; the next five helpers
     * read the other address fields the same way.
     */
    private String dtoAdresseLigne3(Entite entite) {
        if ( entite == null ) {
            return null;
        }
        Adresse adresse = entite.getAdresse();
        if ( adresse == null ) {
            return null;
        }
        String ligne3 = adresse.getLigne3();
        if ( ligne3 == null ) {
            return null;
        }
        return ligne3;
    }

    /**
     * First address line.
     */
    private String dtoAdresseLigne1(Entite entite) {
        if ( entite == null ) {
            return null;
        }
        Adresse adresse = entite.getAdresse();
        if ( adresse == null ) {
            return null;
        }
        String ligne1 = adresse.getLigne1();
        if ( ligne1 == null ) {
            return null;
        }
        return ligne1;
    }

    /**
     * Second address line.
     */
    private String dtoAdresseLigne2(Entite entite) {
        if ( entite == null ) {
            return null;
        }
        Adresse adresse = entite.getAdresse();
        if ( adresse == null ) {
            return null;
        }
        String ligne2 = adresse.getLigne2();
        if ( ligne2 == null ) {
            return null;
        }
        return ligne2;
    }

    /**
     * City of the address.
     */
    private String dtoAdresseVille(Entite entite) {
        if ( entite == null ) {
            return null;
        }
        Adresse adresse = entite.getAdresse();
        if ( adresse == null ) {
            return null;
        }
        String ville = adresse.getVille();
        if ( ville == null ) {
            return null;
        }
        return ville;
    }

    /**
     * Boîte postale of the address.
     */
    private String dtoAdresseBoitePostale(Entite entite) {
        if ( entite == null ) {
            return null;
        }
        Adresse adresse = entite.getAdresse();
        if ( adresse == null ) {
            return null;
        }
        String boitePostale = adresse.getBoitePostale();
        if ( boitePostale == null ) {
            return null;
        }
        return boitePostale;
    }

    /**
     * Postal code of the address.
     */
    private String dtoAdresseCp(Entite entite) {
        if ( entite == null ) {
            return null;
        }
        Adresse adresse = entite.getAdresse();
        if ( adresse == null ) {
            return null;
        }
        String cp = adresse.getCp();
        if ( cp == null ) {
            return null;
        }
        return cp;
    }

    /**
     * Rate collection to an entity list presized to the collection, in iteration order.
     */
    protected List<T035TauxMajoEntite> tauxMajoFraisEntiteCollectionToT035TauxMajoEntiteList(Collection<TauxMajoFraisEntite> collection) {
        if ( collection == null ) {
            return null;
        }

        List<T035TauxMajoEntite> list = new ArrayList<T035TauxMajoEntite>( collection.size() );
        for ( TauxMajoFraisEntite tauxMajoFraisEntite : collection ) {
            list.add( to( tauxMajoFraisEntite ) );
        }

        return list;
    }

    /**
     * Société list to entities, in order; null stays null.
     */
    protected List<T003Societe> societeListToT003SocieteList(List<Societe> list) {
        if ( list == null ) {
            return null;
        }

        List<T003Societe> list1 = new ArrayList<T003Societe>( list.size() );
        for ( Societe societe : list ) {
            list1.add( to( societe ) );
        }

        return list1;
    }

    /**
     * Regroups the six address columns into a new Adresse; it is built for any non-null agency, so
     * the DTO always gets an Adresse object.
     */
    protected Adresse t005AgenceToAdresse(T005Agence t005Agence) {
        if ( t005Agence == null ) {
            return null;
        }

        Adresse adresse = new Adresse();

        adresse.setLigne1( t005Agence.getLigne1() );
        adresse.setLigne2( t005Agence.getLigne2() );
        adresse.setLigne3( t005Agence.getLigne3() );
        adresse.setBoitePostale( t005Agence.getBoitePostale() );
        adresse.setCp( t005Agence.getCp() );
        adresse.setVille( t005Agence.getVille() );

        return adresse;
    }

    /**
     * Returns an ArrayList typed as Collection that keeps the entity list order.
     */
    protected Collection<TauxMajoFraisEntite> t035TauxMajoEntiteListToTauxMajoFraisEntiteCollection(List<T035TauxMajoEntite> list) {
        if ( list == null ) {
            return null;
        }

        Collection<TauxMajoFraisEntite> collection = new ArrayList<TauxMajoFraisEntite>( list.size() );
        for ( T035TauxMajoEntite t035TauxMajoEntite : list ) {
            collection.add( to( t035TauxMajoEntite ) );
        }

        return collection;
    }

    /**
     * Société entity list to DTOs, in order; null stays null.
     */
    protected List<Societe> t003SocieteListToSocieteList(List<T003Societe> list) {
        if ( list == null ) {
            return null;
        }

        List<Societe> list1 = new ArrayList<Societe>( list.size() );
        for ( T003Societe t003Societe : list ) {
            list1.add( to( t003Societe ) );
        }

        return list1;
    }

    /**
     * Birth département code from the RH record, null without RH; the next four helpers read the
     * other BTP fields the same way.
     */
    private String srcRhCodeDepartementNaissance(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        String codeDepartementNaissance = rh.getCodeDepartementNaissance();
        if ( codeDepartementNaissance == null ) {
            return null;
        }
        return codeDepartementNaissance;
    }

    /**
     * Nationality code from the RH record.
     */
    private String srcRhCodeNationalite(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        String codeNationalite = rh.getCodeNationalite();
        if ( codeNationalite == null ) {
            return null;
        }
        return codeNationalite;
    }

    /**
     * Birth country code from the RH record.
     */
    private String srcRhCodePaysNaissance(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        String codePaysNaissance = rh.getCodePaysNaissance();
        if ( codePaysNaissance == null ) {
            return null;
        }
        return codePaysNaissance;
    }

    /**
     * Birth commune from the RH record.
     */
    private String srcRhCommuneNaissance(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        String communeNaissance = rh.getCommuneNaissance();
        if ( communeNaissance == null ) {
            return null;
        }
        return communeNaissance;
    }

    /**
     * Work contract code from the RH record, sent as natureContratTravail.
     */
    private String srcRhCodeContratTravail(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        String codeContratTravail = rh.getCodeContratTravail();
        if ( codeContratTravail == null ) {
            return null;
        }
        return codeContratTravail;
    }

    /**
     * Profile list of an ApplicationFull to entities, in order; null stays null.
     */
    protected List<T916ProfilApplication> applicationProfilListToT916ProfilApplicationList(List<ApplicationProfil> list) {
        if ( list == null ) {
            return null;
        }

        List<T916ProfilApplication> list1 = new ArrayList<T916ProfilApplication>( list.size() );
        for ( ApplicationProfil applicationProfil : list ) {
            list1.add( to( applicationProfil ) );
        }

        return list1;
    }
}
