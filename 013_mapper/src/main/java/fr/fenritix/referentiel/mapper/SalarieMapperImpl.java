/*
 * Converts between person entities and the salarié DTOs in three ways. A stored person, with its
 * HR record, transverse roles and application profiles, becomes an UtilisateurSI. An incoming
 * SalarieSave is written onto a new or stored person and its HR record. An operation result is
 * converted with its user going through the first conversion. Reading uses only the entity graph,
 * while the save conversion also queries the four repositories: one to reuse a stored person and
 * three to resolve coded values. Every collection goes through one generic helper that keeps a
 * null collection null, and the role, profile and function converters give null for a null
 * element, so lists may hold null entries.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.constante.TypeParametre;
import fr.fenritix.referentiel.dto.salarie.FonctionDto;
import fr.fenritix.referentiel.dto.salarie.PersonneAppProfileFonctionDto;
import fr.fenritix.referentiel.dto.salarie.PersonneOperationResultatDto;
import fr.fenritix.referentiel.dto.salarie.SalarieSave;
import fr.fenritix.referentiel.dto.salarie.UtilisateurRHSave;
import fr.fenritix.referentiel.dto.salarie.UtilisateurSI;
import fr.fenritix.referentiel.dto.salarie.UtilisateurSIRole;
import fr.fenritix.referentiel.dto.salarie.UtilisateurSISave;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T012PersonneRH;
import fr.fenritix.referentiel.entity.T013Population;
import fr.fenritix.referentiel.entity.T020PersonneRole;
import fr.fenritix.referentiel.entity.T915Fonction;
import fr.fenritix.referentiel.entity.T916ProfilApplication;
import fr.fenritix.referentiel.entity.T917DroitAppli;
import fr.fenritix.referentiel.entity.T918ProfilApplicationAccess;
import fr.fenritix.referentiel.entity.salarie.PersonneOperationResultat;
import fr.fenritix.referentiel.entity.salarie.PersonneOperationType;
import fr.fenritix.referentiel.repository.AgenceRepository;
import fr.fenritix.referentiel.repository.ParametresRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;
import fr.fenritix.referentiel.repository.PopulationRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Les codes reçus (sexe, filière, collège, entité, population, type de compte AD) sont cherchés en
 * base : un code vide laisse la valeur à null, un code inconnu lève une MappingException.
 */
@Component
public class SalarieMapperImpl implements SalarieMapper {

    /**
     * Used only by the save conversion, to load the person whose id is given.
     */
    @Autowired
    private PersonneRepository personneRepository;

    /**
     * Queried with the sub-table code of a TypeParametre together with a code, for the AD account
     * type, filière, collège and sexe.
     */
    @Autowired
    private ParametresRepository parametresRepository;

    /**
     * Resolves the HR entity code to an agency.
     */
    @Autowired
    private AgenceRepository agenceRepository;

    /**
     * Resolves the HR population code.
     */
    @Autowired
    private PopulationRepository populationRepository;

    /**
     * Copies the flat fields one to one and reduces related records to codes: the AD account type
     * becomes its parameter code and the population its code, each left null when the link is
     * absent. Lists stay null when the entity has none, rather than becoming empty.
     */
    @Override
    public UtilisateurSI to(T011Personne source) {
        if ( source == null ) {
            return null;
        }

        UtilisateurSI utilisateurSI = new UtilisateurSI();

        utilisateurSI.setId( source.getId() );
        utilisateurSI.setNom( source.getNom() );
        utilisateurSI.setPrenom( source.getPrenom() );
        utilisateurSI.setMail( source.getMail() );
        utilisateurSI.setInitiale( source.getInitiale() );
        utilisateurSI.setLoginAd( source.getLoginAd() );
        utilisateurSI.setDomaineAd( source.getDomaineAd() );
        utilisateurSI.setMotDePasse( source.getMotDePasse() );
        utilisateurSI.setTelephoneFixe( source.getTelephoneFixe() );
        utilisateurSI.setTelephoneInterne( source.getTelephoneInterne() );
        utilisateurSI.setTelephoneMobile( source.getTelephoneMobile() );
        utilisateurSI.setEntiteCode( source.getEntiteCode() );
        utilisateurSI.setType( source.getType() );
        if ( source.getAd() != null ) {
            utilisateurSI.setTypeCompteAD( source.getAd().getCode() );
        }
        utilisateurSI.setDateCreation( source.getDateCreation() );
        utilisateurSI.setDateModification( source.getDateModification() );
        utilisateurSI.setNomAffichage( source.getNomAffichage() );
        utilisateurSI.setDateSortie( source.getDateSortie() );
        utilisateurSI.setDateSortieSi( source.getDateSortieSi() );
        utilisateurSI.setDateSortieAd( source.getDateSortieAd() );
        utilisateurSI.setTypeAnnuaire( source.getTypeAnnuaire() );
        utilisateurSI.setSamAccountName( source.getSamAccountName() );
        // Without an HR record, both the matricule (the HR code) and the population code stay
        // unset.
        T012PersonneRH rh = source.getRh();
        if ( rh != null ) {
            utilisateurSI.setMatricule( rh.getCodeRh() );
            if ( rh.getPopulation() != null ) {
                utilisateurSI.setCodePopulation( rh.getPopulation().getCodePopulation() );
            }
        }
        utilisateurSI.setRoleTransverses( map( source.getRoleTransverses(), this::toRole ) );
        utilisateurSI.setSynchroContact( source.isSynchroContact() );
        utilisateurSI.setProfilsApplications( map( source.getProfilsApplications(), this::toProfil ) );

        return utilisateurSI;
    }

    /**
     * Looks up or creates the person, then overwrites only the fields carried by the SI and RH
     * parts, skipping a part that is null. Fields not written here, such as loginAd, the creation
     * and modification dates, roles and profiles, keep what the stored person had.
     */
    @Override
    public T011Personne to(SalarieSave source) {
        if ( source == null ) {
            return null;
        }

        // A known id updates the stored person and its rh; otherwise both are created.
        T011Personne personne = source.getId() != null ? personneRepository.findOne( source.getId() ) : null;
        // An id that finds no row also ends here, and the new person is not given that id.
        if ( personne == null ) {
            personne = new T011Personne();
        }

        UtilisateurSISave si = source.getSalarieSI();
        if ( si != null ) {
            personne.setNom( si.getNom() );
            personne.setPrenom( si.getPrenom() );
            personne.setNomAffichage( si.getNomAffichage() );
            personne.setMail( si.getMail() );
            personne.setInitiale( si.getInitiale() );
            personne.setSamAccountName( si.getSamAccountName() );
            personne.setDomaineAd( si.getDomaineAd() );
            personne.setMotDePasse( si.getMotDePasse() );
            personne.setTelephoneFixe( si.getTelephoneFixe() );
            personne.setTelephoneInterne( si.getTelephoneInterne() );
            personne.setTelephoneMobile( si.getTelephoneMobile() );
            personne.setEntiteCode( si.getEntiteCode() );
            personne.setType( si.getType() );
            // Lookups run between plain copies. When one throws MappingException, the fields set
            // before it are already changed on a person loaded from the repository.
            personne.setAd( parametre( TypeParametre.TYPE_PROFIL_AD, si.getTypeCompteAD() ) );
            personne.setTypeAnnuaire( si.getTypeAnnuaire() );
            personne.setDateSortie( si.getDateSortie() );
            personne.setDateSortieSi( si.getDateSortieSi() );
            personne.setDateSortieAd( si.getDateSortieAd() );
            personne.setSynchroContact( si.isSynchroContact() );
        }

        UtilisateurRHSave rhSave = source.getSalarieRH();
        if ( rhSave != null ) {
            // An existing HR record is reused, so its fields are overwritten in place. Both
            // directions of the link are set so that either side reaches the other.
            T012PersonneRH rh = personne.getRh() != null ? personne.getRh() : new T012PersonneRH();
            rh.setPersonne( personne );
            personne.setRh( rh );

            rh.setCodeRh( rhSave.getCodeRh() );
            // An empty or null code sets the population to null, clearing one held by a stored
            // record. An unknown code such as P9 throws with the message Code population inconnu :
            // P9.
            rh.setPopulation( population( rhSave.getCodePopulation() ) );
            rh.setDateNaissance( rhSave.getDateNaissance() );
            rh.setCommentaire( rhSave.getCommentaire() );
            rh.setDateEntreGroupe( rhSave.getDateEntreGroupe() );
            rh.setDateSortieGroupe( rhSave.getDateSortieGroupe() );
            rh.setNECSALEMPPRINC( rhSave.getNECSALEMPPRINC() );
            rh.setFonction( rhSave.getFonction() );
            // The sub-table comes from the TypeParametre, so the same code is looked up separately
            // for filière, collège and sexe.
            rh.setFiliere( parametre( TypeParametre.TYPE_FILIERE, rhSave.getCodeFiliere() ) );
            rh.setCollege( parametre( TypeParametre.TYPE_COLLEGE, rhSave.getCodeCollege() ) );
            rh.setSexe( parametre( TypeParametre.TYPE_SEXE, rhSave.getCodeSexe() ) );
            rh.setEntite( entite( rhSave.getCodeEntite() ) );
            rh.setDateSortieRh( rhSave.getDateSortieRh() );
            rh.setCodeNationalite( rhSave.getCodeNationalite() );
            rh.setCommuneNaissance( rhSave.getCommuneNaissance() );
            rh.setCodeContratTravail( rhSave.getCodeContratTravail() );
            rh.setDateDebutTravail( rhSave.getDateDebutTravail() );
            rh.setCodeDepartementNaissance( rhSave.getCodeDepartementNaissance() );
            rh.setCodePaysNaissance( rhSave.getCodePaysNaissance() );
            rh.setCodeUniteStructurelle( rhSave.getCodeUniteStructurelle() );
            rh.setLibelleUniteStructurelle( rhSave.getLibelleUniteStructurelle() );
        }

        return personne;
    }

    @Override
    public PersonneOperationResultatDto to(PersonneOperationResultat source) {
        if ( source == null ) {
            return null;
        }

        PersonneOperationResultatDto personneOperationResultatDto = new PersonneOperationResultatDto();

        // Operation types become their enum names. A null type list skips the setter, so the DTO
        // keeps whatever default it has.
        List<String> list = map( source.getSalarieOperationTypeList(), PersonneOperationType::name );
        if ( list != null ) {
            personneOperationResultatDto.setSalarieOperationTypeList( list );
        }
        // Goes through the entity-to-UtilisateurSI conversion, so a null user gives null here too.
        personneOperationResultatDto.setUtilisateurSI( to( source.getUtilisateurSI() ) );

        return personneOperationResultatDto;
    }

    /**
     * The role and the entity are each optional; a missing one leaves its pair of fields null.
     */
    protected UtilisateurSIRole toRole(T020PersonneRole source) {
        if ( source == null ) {
            return null;
        }

        UtilisateurSIRole utilisateurSIRole = new UtilisateurSIRole();

        if ( source.getRole() != null ) {
            utilisateurSIRole.setIdRoleTransverse( source.getRole().getId() );
            utilisateurSIRole.setLibelleRoleTransverse( source.getRole().getLibelle() );
        }
        if ( source.getEntite() != null ) {
            utilisateurSIRole.setLibelleEntiteRoleTransverse( source.getEntite().getNom() );
            utilisateurSIRole.setCodeEntiteRoleTransverse( source.getEntite().getCode() );
        }

        return utilisateurSIRole;
    }

    /**
     * The application and profile code come from the composite id, the profile label and functions
     * from the linked profile, and the delegate's id and names from the delegated person. Each
     * missing part leaves its fields null.
     */
    protected PersonneAppProfileFonctionDto toProfil(T918ProfilApplicationAccess source) {
        if ( source == null ) {
            return null;
        }

        PersonneAppProfileFonctionDto personneAppProfileFonctionDto = new PersonneAppProfileFonctionDto();

        if ( source.getId() != null ) {
            if ( source.getId().getApplication() != null ) {
                personneAppProfileFonctionDto.setIdApplication( source.getId().getApplication().getId() );
                personneAppProfileFonctionDto.setLibelleApplication( source.getId().getApplication().getLibelle() );
                personneAppProfileFonctionDto.setUrlApplication( source.getId().getApplication().getLink() );
            }
            personneAppProfileFonctionDto.setCodeProfil( source.getId().getCode() );
        }
        T916ProfilApplication profil = source.getProfilApplication();
        if ( profil != null ) {
            personneAppProfileFonctionDto.setLibelleProfil( profil.getLibelle() );
            // A right with no function gives a null entry rather than being skipped, so the
            // functions list keeps one entry per right.
            personneAppProfileFonctionDto.setFonctions( map( profil.getDroitAppList(), this::toFonction ) );
        }
        if ( source.getPersonneDelegue() != null ) {
            personneAppProfileFonctionDto.setIdUtilisateurSIDelegue( source.getPersonneDelegue().getId() );
            personneAppProfileFonctionDto.setNomUtilisateurSIDelegue( source.getPersonneDelegue().getNom() );
            personneAppProfileFonctionDto.setPrenomUtilisateurSIDelegue( source.getPersonneDelegue().getPrenom() );
        }

        return personneAppProfileFonctionDto;
    }

    /**
     * Returns null when the right or its function is missing, and map keeps that as a null list
     * entry.
     */
    protected FonctionDto toFonction(T917DroitAppli source) {
        T915Fonction fonction = source == null ? null : source.getFonction();
        if ( fonction == null ) {
            return null;
        }

        FonctionDto fonctionDto = new FonctionDto();

        if ( fonction.getId() != null ) {
            fonctionDto.setCode( fonction.getId().getCode() );
        }
        fonctionDto.setLibelle( fonction.getLibelle() );
        fonctionDto.setMemo( fonction.getMemo() );

        return fonctionDto;
    }

    /**
     * StringUtils.isEmpty is true only for null and the empty string, so a blank code such as a
     * single space is still looked up and, if absent, rejected. Example: TYPE_SEXE with X finds
     * nothing and throws Code inconnu pour TYPE_SEXE : X.
     */
    private T000Parametre parametre(TypeParametre type, String code) {
        if ( StringUtils.isEmpty( code ) ) {
            return null;
        }
        T000Parametre parametre = parametresRepository.findByCodeSousTableAndCode( type.getCodeSousTable(), code );
        if ( parametre == null ) {
            throw new MappingException( "Code inconnu pour " + type.name() + " : " + code );
        }
        return parametre;
    }

    /**
     * Same rule as parametre: an empty code gives null, and an unknown code such as ZZ throws Code
     * entité inconnu : ZZ.
     */
    private T005Agence entite(String code) {
        if ( StringUtils.isEmpty( code ) ) {
            return null;
        }
        T005Agence agence = agenceRepository.findByCode( code );
        if ( agence == null ) {
            throw new MappingException( "Code entité inconnu : " + code );
        }
        return agence;
    }

    private T013Population population(String code) {
        if ( StringUtils.isEmpty( code ) ) {
            return null;
        }
        T013Population population = populationRepository.findByCodePopulation( code );
        if ( population == null ) {
            throw new MappingException( "Code population inconnu : " + code );
        }
        return population;
    }

    /**
     * Keeps the source order and gives one result per element, including null elements as the
     * mapping returns them. A null source gives null, not an empty list.
     */
    private static <S, T> List<T> map(Iterable<S> source, Function<S, T> mapping) {
        if ( source == null ) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        for ( S s : source ) {
            list.add( mapping.apply( s ) );
        }
        return list;
    }
}
