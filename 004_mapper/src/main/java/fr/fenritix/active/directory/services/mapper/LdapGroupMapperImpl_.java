/*
 * Plain mapper that serves as the decorator's delegate, and both methods return null for null
 * input. The action copy carries only the modification type and the error. The group conversion
 * returns an empty GroupAd and leaves all attributes to the decorator.
 */
package fr.fenritix.active.directory.services.mapper;

import fr.fenritix.active.directory.dao.EntryAction;
import fr.fenritix.active.directory.dao.entity.GroupAd;
import fr.fenritix.referentiel.entity.groupe.T025GroupAD;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("delegate")
public class LdapGroupMapperImpl_ implements LdapGroupMapper {

    @Override
    public EntryAction to(GroupAd groupLdap) {
        if ( groupLdap == null ) {
            return null;
        }

        EntryAction entryAction = new EntryAction();

        entryAction.setModificationType( groupLdap.getModificationType() );
        entryAction.setError( groupLdap.getError() );

        return entryAction;
    }

    @Override
    public GroupAd to(T025GroupAD groupAd) {
        if ( groupAd == null ) {
            return null;
        }

        GroupAd groupAd_ = new GroupAd();

        return groupAd_;
    }

}
