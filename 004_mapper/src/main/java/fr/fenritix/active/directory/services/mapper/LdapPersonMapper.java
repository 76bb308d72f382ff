/*
 * Declares conversions from referential persons and T007Chantier records to LDAP person objects, a
 * collection variant, and a person-to-action conversion. The decorator named below wraps these
 * calls.
 */
package fr.fenritix.active.directory.services.mapper;

import fr.fenritix.active.directory.dao.EntryAction;
import fr.fenritix.active.directory.dao.entity.PersonneAd;
import fr.fenritix.referentiel.entity.T007Chantier;
import fr.fenritix.referentiel.entity.T011Personne;

import java.util.Collection;

import org.mapstruct.DecoratedWith;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring")
@DecoratedWith(LdapPersonMapperDecorator.class)
public interface LdapPersonMapper {

    /**
     * The referential id feeds both employeeNumber and uid; nom and prenom feed sn and givenName,
     * and the two phone fields feed telephoneNumber and mobile.
     */
    @Mappings({
            @Mapping(target ="employeeNumber", source = "id"),
            @Mapping(target ="samAccountName", source = "samAccountName"),
            @Mapping(target ="sn", source = "nom"),
            @Mapping(target ="givenName", source = "prenom"),
            @Mapping(target ="uid", source = "id"),
            @Mapping(target ="telephoneNumber", source = "telephoneFixe"),
            @Mapping(target ="mobile", source = "telephoneMobile")
    })
    PersonneAd to(T011Personne person);

    /**
     * Collection form of the person conversion, mapping each element in turn.
     */
    Collection<PersonneAd> to(Collection<T011Personne> persons);

    EntryAction to(PersonneAd personAd);

    /**
     * A T007Chantier becomes a person entry. Its code is the account name, givenName is the
     * constant "Chantier", and extensionAttribute2 and extensionAttribute3 hold fixed markers. The
     * id again feeds employeeNumber and uid.
     */
    @Mappings({
            @Mapping(target ="employeeNumber", source = "id"),
            @Mapping(target ="samAccountName", source = "code"),
            @Mapping(target ="sn", source = "nom"),
            @Mapping(target ="givenName", constant = "Chantier"),
            @Mapping(target ="uid", source = "id"),
            @Mapping(target ="telephoneNumber", source = "telephone"),
            @Mapping(target ="extensionAttribute2", constant = "GENERIQUE"),
            @Mapping(target ="extensionAttribute3", constant = "BUSINESS")
    })
    PersonneAd to(T007Chantier chantier);
}
