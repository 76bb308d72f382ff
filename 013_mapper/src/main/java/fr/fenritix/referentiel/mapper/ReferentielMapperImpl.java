/*
 * Primary ReferentielMapper bean. Wherever a ReferentielMapper is injected without a qualifier,
 * Spring prefers this bean over the other candidates. Each method declared here passes its
 * argument unchanged to the bean qualified "delegate" and returns that result. The delegate calls
 * its own overloads for nested objects, so a nested conversion, such as the agency inside a
 * person, does not come back through this class. toBtp is not redeclared here, so calls to it
 * reach the implementation inherited from ReferentielMapperDecorator.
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * Extends ReferentielMapperDecorator and implements ReferentielMapper; the methods below override
 * the interface methods with plain forwards.
 */
@Component
@Primary
public class ReferentielMapperImpl extends ReferentielMapperDecorator implements ReferentielMapper {

    /**
     * Set by field injection after construction, so it is still null inside any constructor; every
     * forward below depends on it.
     */
    @Autowired
    @Qualifier("delegate")
    private ReferentielMapper delegate;

    /**
     * Like every forward here, it passes the argument on as is, null included; the delegate
     * answers null for null, so null reaches the caller.
     */
    @Override
    public EntiteMappingTarget to(EntiteMappingSource source)  {
        return delegate.to( source );
    }

    @Override
    public CentreProfit to(CreateCentreProfitBody source)  {
        return delegate.to( source );
    }

    /**
     * Person DTO to entity: the RH record, roles, profiles, rights and aliases are all built
     * inside the delegate.
     */
    @Override
    public T011Personne to(Personne source)  {
        return delegate.to( source );
    }

    /**
     * Person entity to DTO; the agency read from the RH record is converted by the delegate
     * itself, not by the forward at to(T005Agence) below.
     */
    @Override
    public Personne to(T011Personne source)  {
        return delegate.to( source );
    }

    /**
     * Short person view that the delegate also uses for the audit fields of groups and members.
     */
    @Override
    public PersonneMinimal toMinimal(T011Personne source)  {
        return delegate.toMinimal( source );
    }

    @Override
    public AliasDto to(T010MailAlias source)  {
        return delegate.to( source );
    }

    @Override
    public T010MailAlias to(AliasDto source)  {
        return delegate.to( source );
    }

    @Override
    public PersonneRole to(T020PersonneRole source)  {
        return delegate.to( source );
    }

    @Override
    public T020PersonneRole to(PersonneRole source)  {
        return delegate.to( source );
    }

    @Override
    public PersonneRoleApplicationDto to(PersonneRoleApplication source)  {
        return delegate.to( source );
    }

    @Override
    public PersonneProfilApplicationDto to(T918ProfilApplicationAccess source)  {
        return delegate.to( source );
    }

    @Override
    public T918ProfilApplicationAccess to(PersonneProfilApplicationDto source)  {
        return delegate.to( source );
    }

    @Override
    public PersonneProfilApplicationDto to(PersonneProfilApplication source)  {
        return delegate.to( source );
    }

    @Override
    public PersonneDroitEntiteApplicationDto to(T103Acteur source)  {
        return delegate.to( source );
    }

    @Override
    public PersonneDroitEntiteApplicationDto to(PersonneDroitEntiteApplication source)  {
        return delegate.to( source );
    }

    @Override
    public T103Acteur to(PersonneDroitEntiteApplicationDto source)  {
        return delegate.to( source );
    }

    /**
     * The delegate maps the group's automatic, diffusion and AD parts through its own
     * toWhithoutGroup methods, not through the forwards below.
     */
    @Override
    public Group to(T021Group source)  {
        return delegate.to( source );
    }

    @Override
    public GroupMember to(T022GroupMember source)  {
        return delegate.to( source );
    }

    /**
     * The WithoutGroup variants leave out the link back to the group, so one object can be mapped
     * without mapping its group.
     */
    @Override
    public GroupMemberWithoutGroup toWhithoutGroup(T022GroupMember source)  {
        return delegate.toWhithoutGroup( source );
    }

    @Override
    public GroupMemberEntity to(IGroupMember source)  {
        return delegate.to( source );
    }

    @Override
    public AutomaticGroup to(T023GroupAuto source)  {
        return delegate.to( source );
    }

    @Override
    public AutomaticGroupWithoutGroup toWhithoutGroup(T023GroupAuto source)  {
        return delegate.toWhithoutGroup( source );
    }

    @Override
    public AutomaticGroupSource to(IGroupAutoSource source)  {
        return delegate.to( source );
    }

    @Override
    public DiffusionGroup to(T024GroupDiff source)  {
        return delegate.to( source );
    }

    @Override
    public DiffusionGroupWithoutGroup toWhithoutGroup(T024GroupDiff source)  {
        return delegate.toWhithoutGroup( source );
    }

    @Override
    public ADGroup to(T025GroupAD source)  {
        return delegate.to( source );
    }

    @Override
    public ADGroupWithoutGroup toWhithoutGroup(T025GroupAD source)  {
        return delegate.toWhithoutGroup( source );
    }

    /**
     * Parameter rows in both directions; the delegate copies every field one to one.
     */
    @Override
    public T000Parametre to(Parametre dto)  {
        return delegate.to( dto );
    }

    @Override
    public Parametre to(T000Parametre entity)  {
        return delegate.to( entity );
    }

    @Override
    public T007Chantier to(Chantier dto)  {
        return delegate.to( dto );
    }

    @Override
    public Chantier to(T007Chantier entity)  {
        return delegate.to( entity );
    }

    /**
     * Entity DTO to agency; sociétés are added to the list the new agency already holds, as done
     * in the delegate.
     */
    @Override
    public T005Agence to(Entite dto)  {
        return delegate.to( dto );
    }

    @Override
    public Entite to(T005Agence entity)  {
        return delegate.to( entity );
    }

    @Override
    public T003Societe to(Societe dto)  {
        return delegate.to( dto );
    }

    @Override
    public Societe to(T003Societe entity)  {
        return delegate.to( entity );
    }

    @Override
    public T100Hierarchie to(Region dto)  {
        return delegate.to( dto );
    }

    @Override
    public Region to(T100Hierarchie entity)  {
        return delegate.to( entity );
    }

    /**
     * The delegate turns BigDecimal rates into double here and back with BigDecimal.valueOf in the
     * reverse forward.
     */
    @Override
    public T035TauxMajoEntite to(TauxMajoFraisEntite dto)  {
        return delegate.to( dto );
    }

    @Override
    public TauxMajoFraisEntite to(T035TauxMajoEntite entity)  {
        return delegate.to( entity );
    }

    @Override
    public Application to(T911Application src)  {
        return delegate.to( src );
    }

    @Override
    public T911Application to(Application application)  {
        return delegate.to( application );
    }

    /**
     * Unlike to(Application), the delegate also converts the profile list of an ApplicationFull.
     */
    @Override
    public T911Application to(ApplicationFull application)  {
        return delegate.to( application );
    }

    @Override
    public T916ProfilApplication to(ApplicationProfil dto)  {
        return delegate.to( dto );
    }

    @Override
    public ApplicationProfil to(T916ProfilApplication entity)  {
        return delegate.to( entity );
    }

    /**
     * The delegate carries only the id between T925AppliRole and PersonneRoleApplication in this
     * direction and the next.
     */
    @Override
    public PersonneRoleApplication to(T925AppliRole entity)  {
        return delegate.to( entity );
    }

    @Override
    public T925AppliRole to(PersonneRoleApplicationDto dto)  {
        return delegate.to( dto );
    }
}
