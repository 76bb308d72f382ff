/*
 * Declares two conversions, with their real logic supplied by the decorator: a referential group
 * record into an LDAP group object, and that object into a directory add-or-replace action.
 */
package fr.fenritix.active.directory.services.mapper;

import fr.fenritix.active.directory.dao.EntryAction;
import fr.fenritix.active.directory.dao.entity.GroupAd;
import fr.fenritix.referentiel.entity.groupe.T025GroupAD;

import org.mapstruct.DecoratedWith;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

@Mapper(componentModel = "spring")
@DecoratedWith(LdapGroupMapperDecorator.class)
public interface LdapGroupMapper {

    @Mapping(target ="attributes", ignore = true)
    EntryAction to(GroupAd groupLdap);

    GroupAd to(T025GroupAD groupAD);
}
