/*
 * Turns referential entities into DTOs by copying fields property by property, and each public
 * conversion returns null for a null source. Nested source values are reached through small
 * private helpers that walk a path such as person → HR record → sex. Each helper returns null at
 * the first missing step, so the caller checks one value and skips the setter. The public
 * conversions call each other: agencies use the parameter conversion, persons reuse the agency and
 * photo conversions, and applications reuse the profile conversion. The class has no fields, so a
 * single instance can be shared by all callers.
 */
package fr.fenritix.referentiel.mapper;

import fr.fenritix.referentiel.dto.Adresse;
import fr.fenritix.referentiel.dto.ApplicationFull;
import fr.fenritix.referentiel.dto.ApplicationProfil;
import fr.fenritix.referentiel.dto.Entite;
import fr.fenritix.referentiel.dto.Link;
import fr.fenritix.referentiel.dto.Parametre;
import fr.fenritix.referentiel.dto.Personne;
import fr.fenritix.referentiel.dto.Photo;
import fr.fenritix.referentiel.dto.Region;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T012PersonneRH;
import fr.fenritix.referentiel.entity.T013Population;
import fr.fenritix.referentiel.entity.T01xPhoto;
import fr.fenritix.referentiel.entity.T100Hierarchie;
import fr.fenritix.referentiel.entity.T911Application;
import fr.fenritix.referentiel.entity.T916ProfilApplication;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so the interface type can be injected.
 */
@Component
public class ReferentielMapperLightImpl implements ReferentielMapperLight {

    /**
     * Copies every column of a parameter row one to one, with no renaming. The four numbered
     * groups of labels, numbers, dates and link ids keep their positions.
     */
    @Override
    public Parametre to(T000Parametre source) {
        if ( source == null ) {
            return null;
        }

        Parametre parametre = new Parametre();

        parametre.setId( source.getId() );
        parametre.setCodeSousTable( source.getCodeSousTable() );
        parametre.setCode( source.getCode() );
        parametre.setLibelle( source.getLibelle() );
        parametre.setLibelleCours( source.getLibelleCours() );
        parametre.setLibelleComplementaire1( source.getLibelleComplementaire1() );
        parametre.setLibelleComplementaire2( source.getLibelleComplementaire2() );
        parametre.setLibelleComplementaire3( source.getLibelleComplementaire3() );
        parametre.setLibelleComplementaire4( source.getLibelleComplementaire4() );
        parametre.setLibelleComplementaire5( source.getLibelleComplementaire5() );
        parametre.setLibelleComplementaire6( source.getLibelleComplementaire6() );
        parametre.setMemo1( source.getMemo1() );
        parametre.setMemo2( source.getMemo2() );
        parametre.setOrdre( source.getOrdre() );
        parametre.setNree1( source.getNree1() );
        parametre.setNree2( source.getNree2() );
        parametre.setNree3( source.getNree3() );
        parametre.setNree4( source.getNree4() );
        parametre.setDate1( source.getDate1() );
        parametre.setDate2( source.getDate2() );
        parametre.setDate3( source.getDate3() );
        parametre.setDate4( source.getDate4() );
        parametre.setIdLien1( source.getIdLien1() );
        parametre.setIdLien2( source.getIdLien2() );
        parametre.setIdLien3( source.getIdLien3() );
        parametre.setIdLien4( source.getIdLien4() );
        parametre.setActif( source.isActif() );

        return parametre;
    }

    /**
     * The nested address and region are built by the helpers below. The agency's collections are
     * never read here.
     */
    @Override
    public Entite to(T005Agence source) {
        if ( source == null ) {
            return null;
        }

        Entite entite = new Entite();

        // For any non-null agency an address object is always created, even when all six address
        // columns are null.
        entite.setAdresse( t005AgenceToAdresse( source ) );
        entite.setId( source.getId() );
        entite.setCode( source.getCode() );
        entite.setNom( source.getNom() );
        entite.setTelephone( source.getTelephone() );
        entite.setMail( source.getMail() );
        // A missing region gives a null region, not an empty one.
        entite.setRegion( t100HierarchieToRegion( source.getRegion() ) );
        // The setter is skipped on null, so the target keeps the default it was constructed with.
        if ( source.getBilanManuel() != null ) {
            entite.setBilanManuel( source.getBilanManuel() );
        }
        entite.setMemoChangement( source.getMemoChangement() );
        // Dates are rebuilt as new java.sql.Date objects from the same millisecond count, e.g.
        // getTime() of 5000 gives java.sql.Date(5000), so the DTO does not hold the entity's own
        // date object.
        if ( source.getDateCreation() != null ) {
            entite.setDateCreation( new java.sql.Date( source.getDateCreation().getTime() ) );
        }
        if ( source.getDateModification() != null ) {
            entite.setDateModification( new java.sql.Date( source.getDateModification().getTime() ) );
        }
        // Each of these four values goes through the to overload matching its type, and that
        // overload turns a null field into a null target field.
        entite.setType( to( source.getType() ) );
        entite.setClassificationConseilSurveillance( to( source.getClassificationConseilSurveillance() ) );
        entite.setClassificationPartielle( to( source.getClassificationPartielle() ) );
        entite.setAutresTypePrevisionsCA( to( source.getAutresTypePrevisionsCA() ) );

        return entite;
    }

    /**
     * HR-derived fields are fetched one by one through the helpers below, each re-walking the path
     * from the person. A person with no HR record therefore gets none of fonction, entite,
     * dateEntree, filiere, population or sexe. Its own columns, such as id, nom and mail, are
     * still copied.
     */
    @Override
    public Personne to(T011Personne source) {
        if ( source == null ) {
            return null;
        }

        Personne personne = new Personne();

        // dateSortie comes from dateSortieSi, copied into a new java.sql.Date, and is left unset
        // when null.
        if ( source.getDateSortieSi() != null ) {
            personne.setDateSortie( new java.sql.Date( source.getDateSortieSi().getTime() ) );
        }
        String libelleComplementaire1 = sourceRhSexeLibelleComplementaire1( source );
        if ( libelleComplementaire1 != null ) {
            personne.setSexe( libelleComplementaire1 );
        }
        Date dateEntreGroupe = sourceRhDateEntreGroupe( source );
        if ( dateEntreGroupe != null ) {
            personne.setDateEntree( dateEntreGroupe );
        }
        personne.setNomUsage( source.getNomAffichage() );
        String description = sourceRhPopulationDescription( source );
        if ( description != null ) {
            personne.setPopulation( description );
        }
        // The HR entity goes through the agency conversion, so the person's entity carries an
        // address and a region but no member lists.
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
        // Both photos go through the photo conversion and so never include image content, and a
        // missing photo stays null.
        personne.setPhotoTrombinoscope( to( source.getPhotoTrombinoscope() ) );
        personne.setPhotoCarteBTP( to( source.getPhotoCarteBTP() ) );

        return personne;
    }

    /**
     * Only id, status code and id, capture date, format and owner id are filled.
     */
    @Override
    public Photo to(T01xPhoto source) {
        if ( source == null ) {
            return null;
        }

        Photo photo = new Photo();

        // The status id and code come from the same parameter row. The owner is reduced to its id,
        // so the DTO keeps no reference to the person entity.
        Long id = sourceStatutId( source );
        if ( id != null ) {
            photo.setIdStatut( id );
        }
        photo.setPriseVue( source.getDateCreation() );
        photo.setFormat( source.getFormatPhoto() );
        Long id1 = sourcePersonneId( source );
        if ( id1 != null ) {
            photo.setIdPersonne( id1 );
        }
        String code = sourceStatutCode( source );
        if ( code != null ) {
            photo.setStatut( code );
        }
        photo.setId( source.getId() );

        return photo;
    }

    /**
     * A link keeps only the application's libelle and link values.
     */
    @Override
    public Link toLink(T911Application source) {
        if ( source == null ) {
            return null;
        }

        Link link = new Link();

        link.setLibelle( source.getLibelle() );
        link.setLink( source.getLink() );

        return link;
    }

    /**
     * Builds the application with its type and profiles, while roleApplicationsEntites is never
     * set.
     */
    @Override
    public ApplicationFull toFull(T911Application source) {
        if ( source == null ) {
            return null;
        }

        ApplicationFull applicationFull = new ApplicationFull();

        // The id setter is skipped on null, leaving the target's default.
        if ( source.getId() != null ) {
            applicationFull.setId( source.getId() );
        }
        applicationFull.setCode( source.getCode() );
        applicationFull.setLibelle( source.getLibelle() );
        applicationFull.setCommun( source.getCommun() );
        applicationFull.setNonDiffuser( source.getNonDiffuser() );
        applicationFull.setInitialesObligatoire( source.isInitialesObligatoire() );
        applicationFull.setLink( source.getLink() );
        applicationFull.setType( to( source.getType() ) );
        // A null profile list stays null here, while an empty list gives a new empty list.
        applicationFull.setProfils( t916ProfilApplicationListToApplicationProfilList( source.getProfils() ) );

        return applicationFull;
    }

    /**
     * Copies only id, code, libelle and groupeldap.
     */
    @Override
    public ApplicationProfil to(T916ProfilApplication source) {
        if ( source == null ) {
            return null;
        }

        ApplicationProfil applicationProfil = new ApplicationProfil();

        applicationProfil.setId( source.getId() );
        applicationProfil.setCode( source.getCode() );
        applicationProfil.setLibelle( source.getLibelle() );
        applicationProfil.setGroupeldap( source.getGroupeldap() );

        return applicationProfil;
    }

    /**
     * A null agency is the only case that returns null. Otherwise all six address columns are
     * copied into a new address, whatever their values.
     */
    protected Adresse t005AgenceToAdresse(T005Agence t005Agence) {
        if ( t005Agence == null ) {
            return null;
        }

        Adresse adresse = new Adresse();

        adresse.setLigne2( t005Agence.getLigne2() );
        adresse.setLigne3( t005Agence.getLigne3() );
        adresse.setBoitePostale( t005Agence.getBoitePostale() );
        adresse.setCp( t005Agence.getCp() );
        adresse.setVille( t005Agence.getVille() );
        adresse.setLigne1( t005Agence.getLigne1() );

        return adresse;
    }

    /**
     * A region keeps only the id, code and libelle of the hierarchy row.
     */
    protected Region t100HierarchieToRegion(T100Hierarchie t100Hierarchie) {
        if ( t100Hierarchie == null ) {
            return null;
        }

        Region region = new Region();

        region.setId( t100Hierarchie.getId() );
        region.setCode( t100Hierarchie.getCode() );
        region.setLibelle( t100Hierarchie.getLibelle() );

        return region;
    }

    /**
     * Walks from the person to the HR record, then to the sex parameter, then to its first
     * complementary label. It returns null at the first missing link, so the caller sees one null
     * for any gap.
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
     * Same walk for the group entry date, which is already a java.sql.Date and is passed through
     * unchanged.
     */
    private Date sourceRhDateEntreGroupe(T011Personne t011Personne) {
        if ( t011Personne == null ) {
            return null;
        }
        T012PersonneRH rh = t011Personne.getRh();
        if ( rh == null ) {
            return null;
        }
        Date dateEntreGroupe = rh.getDateEntreGroupe();
        if ( dateEntreGroupe == null ) {
            return null;
        }
        return dateEntreGroupe;
    }

    /**
     * Reads the population's description, or returns null if the person, HR record or population
     * is missing.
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
     * Returns the raw agency entity. The caller converts it only when it is non-null.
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
     * Reads the filiere label, or returns null when any of the three steps is missing.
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
     * fonction sits directly on the HR record, so only two levels are checked.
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
     * Status id and code are read by separate helpers, and each one checks the status row for null
     * itself.
     */
    private Long sourceStatutId(T01xPhoto t01xPhoto) {
        if ( t01xPhoto == null ) {
            return null;
        }
        T000Parametre statut = t01xPhoto.getStatut();
        if ( statut == null ) {
            return null;
        }
        Long id = statut.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Reduces the owning person to its id, or returns null when there is no person.
     */
    private Long sourcePersonneId(T01xPhoto t01xPhoto) {
        if ( t01xPhoto == null ) {
            return null;
        }
        T011Personne personne = t01xPhoto.getPersonne();
        if ( personne == null ) {
            return null;
        }
        Long id = personne.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    private String sourceStatutCode(T01xPhoto t01xPhoto) {
        if ( t01xPhoto == null ) {
            return null;
        }
        T000Parametre statut = t01xPhoto.getStatut();
        if ( statut == null ) {
            return null;
        }
        String code = statut.getCode();
        if ( code == null ) {
            return null;
        }
        return code;
    }

    /**
     * Converts each profile in list order through to(T916ProfilApplication), into a new list sized
     * to the source. A null element becomes a null entry, e.g. three profiles with one null give a
     * list of three holding one null.
     */
    protected List<ApplicationProfil> t916ProfilApplicationListToApplicationProfilList(List<T916ProfilApplication> list) {
        if ( list == null ) {
            return null;
        }

        List<ApplicationProfil> list1 = new ArrayList<ApplicationProfil>( list.size() );
        for ( T916ProfilApplication t916ProfilApplication : list ) {
            list1.add( to( t916ProfilApplication ) );
        }

        return list1;
    }
}
