/*
 * Concrete Spring bean for the decorator, marked @Primary so that injecting LdapGroupMapper picks
 * it over the delegate.
 */
package fr.fenritix.active.directory.services.mapper;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class LdapGroupMapperImpl extends LdapGroupMapperDecorator implements LdapGroupMapper {

}
