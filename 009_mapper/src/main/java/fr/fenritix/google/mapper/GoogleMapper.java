/*
 * Declares two conversions, a stored Google event to its GoogleEvent view and any
 * IGoogleEventObject to a GoogleEventObject, exposed as a Spring component.
 */
package fr.fenritix.google.mapper;

import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dto.GoogleEvent;
import fr.fenritix.google.dto.GoogleEventObject;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring")
public interface GoogleMapper {

    GoogleEvent to(T026GoogleEvent entity);

    @Mappings({
            // The object's displayName feeds name, and type is read through the nested type's
            // dbAlias.
            @Mapping(target = "name", source = "displayName"),
            @Mapping(target = "type", source = "googleEventObjectType.dbAlias"),
    })
    GoogleEventObject to(IGoogleEventObject entity);
}
