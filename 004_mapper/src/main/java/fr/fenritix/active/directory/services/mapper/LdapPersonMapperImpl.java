/*
 * The primary LdapPersonMapper bean. Its single-entity mappings are the decorator's, but
 * collection mapping goes straight to the delegate, so collection results get only plain field
 * copies.
 */
package fr.fenritix.active.directory.services.mapper;

import fr.fenritix.active.directory.dao.entity.PersonneAd;
import fr.fenritix.referentiel.entity.T011Personne;

import java.util.Collection;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class LdapPersonMapperImpl extends LdapPersonMapperDecorator implements LdapPersonMapper {
    /**
     * A separate injection is needed because the decorator keeps its delegate private.
     */
    @Autowired
    @Qualifier("delegate")
    private LdapPersonMapper delegate;

    @Override
    public Collection<PersonneAd> to(Collection<T011Personne> entities) {
        return delegate.to(entities);
    }
}
