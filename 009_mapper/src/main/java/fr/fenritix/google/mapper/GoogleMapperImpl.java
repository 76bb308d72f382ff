/*
 * Copies a persisted Google event field by field into its DTO, turning the type, status and
 * object-type enums into their constant names and converting the attached object through the
 * second method. Both methods return null on null input. The object conversion also returns null
 * when reading the display name throws EntityNotFoundException. The private helper walks the
 * object-to-alias chain so that a null link yields a null type string.
 */
package fr.fenritix.google.mapper;

import fr.fenritix.google.dao.entity.T026GoogleEvent;
import fr.fenritix.google.dto.GoogleEvent;
import fr.fenritix.google.dto.GoogleEventObject;
import fr.fenritix.referentiel.entity.groupe.GoogleEventObjectType;
import fr.fenritix.referentiel.entity.groupe.IGoogleEventObject;

import javax.persistence.EntityNotFoundException;

import org.springframework.stereotype.Component;

@Component
public class GoogleMapperImpl implements GoogleMapper {

    @Override
    public GoogleEvent to(T026GoogleEvent entity) {
        if ( entity == null ) {
            return null;
        }

        GoogleEvent googleEvent = new GoogleEvent();

        googleEvent.setId( entity.getId() );
        // Enums are stored as their name(), so a constant FOO becomes "FOO"; a null enum is
        // skipped and its DTO field is never set.
        if ( entity.getType() != null ) {
            googleEvent.setType( entity.getType().name() );
        }
        if ( entity.getStatus() != null ) {
            googleEvent.setStatus( entity.getStatus().name() );
        }
        googleEvent.setTestsCount( entity.getTestsCount() );
        // The nested object goes through the same mapper, so a missing object yields null. An
        // object whose row is gone (a group the hub deleted) is left unset: its type and id stay.
        googleEvent.setObject( to( entity.getObject() ) );
        googleEvent.setObjectId( entity.getObjectId() );
        if ( entity.getObjectType() != null ) {
            googleEvent.setObjectType( entity.getObjectType().name() );
        }
        // Extra body and the latest response status and body pass through unchanged, with no
        // parsing.
        googleEvent.setExtraBody( entity.getExtraBody() );
        googleEvent.setLatestResponseStatusCode( entity.getLatestResponseStatusCode() );
        googleEvent.setLatestResponseBodyStr( entity.getLatestResponseBodyStr() );
        googleEvent.setCreatedAt( entity.getCreatedAt() );
        googleEvent.setLastModifiedAt( entity.getLastModifiedAt() );
        googleEvent.setCreatedBy( entity.getCreatedBy() );
        googleEvent.setLastModifiedBy( entity.getLastModifiedBy() );

        return googleEvent;
    }

    @Override
    public GoogleEventObject to(IGoogleEventObject entity) {
        if ( entity == null ) {
            return null;
        }

        GoogleEventObject googleEventObject = new GoogleEventObject();

        // The first read loads the object: one whose row is gone yields null, as a missing one.
        try {
            googleEventObject.setName( entity.getDisplayName() );
        }
        catch ( EntityNotFoundException e ) {
            return null;
        }
        // This runs only after the name read succeeded, so a row that is gone has already returned
        // null before the type is touched.
        googleEventObject.setType( googleEventObjectTypeDbAlias( entity ) );
        googleEventObject.setId( entity.getId() );
        googleEventObject.setEmail( entity.getEmail() );
        googleEventObject.setGoogleKey( entity.getGoogleKey() );

        return googleEventObject;
    }

    /**
     * Each link is checked, so an object without a type maps to a null type instead of throwing.
     */
    private String googleEventObjectTypeDbAlias(IGoogleEventObject iGoogleEventObject) {
        if ( iGoogleEventObject == null ) {
            return null;
        }
        GoogleEventObjectType googleEventObjectType = iGoogleEventObject.getGoogleEventObjectType();
        if ( googleEventObjectType == null ) {
            return null;
        }
        String dbAlias = googleEventObjectType.getDbAlias();
        if ( dbAlias == null ) {
            return null;
        }
        return dbAlias;
    }
}
