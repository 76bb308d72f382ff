/*
 * Plain field-copy mapper registered under the "delegate" qualifier, which the decorator calls
 * first. Each method returns null for null input and otherwise copies values one by one. It
 * computes no DN, CN or OUs.
 */
package fr.fenritix.active.directory.services.mapper;

import com.unboundid.ldap.sdk.Attribute;

import fr.fenritix.active.directory.dao.EntryAction;
import fr.fenritix.active.directory.dao.entity.PersonneAd;
import fr.fenritix.referentiel.entity.T007Chantier;
import fr.fenritix.referentiel.entity.T011Personne;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier("delegate")
public class LdapPersonMapperImpl_ implements LdapPersonMapper {

  @Override
  public PersonneAd to(T011Personne entity) {
    if (entity == null) {
      return null;
    }

    PersonneAd personneAd = new PersonneAd();

    // The numeric id is copied both as uid and as employeeNumber, and only when it is non-null.
    // The decorator uses employeeNumber to look up existing LDAP attributes.
    if (entity.getId() != null) {
      personneAd.setUid(String.valueOf(entity.getId()));
    }
    personneAd.setTelephoneNumber(entity.getTelephoneFixe());
    personneAd.setGivenName(entity.getPrenom());
    personneAd.setSamAccountName(entity.getSamAccountName());
    personneAd.setMobile(entity.getTelephoneMobile());
    personneAd.setSn(entity.getNom());
    if (entity.getId() != null) {
      personneAd.setEmployeeNumber(String.valueOf(entity.getId()));
    }
    personneAd.setId(entity.getId());
    personneAd.setDisplayName(entity.getDisplayName());
    personneAd.setMail(entity.getMail());

    return personneAd;
  }

  @Override
  public Collection<PersonneAd> to(Collection<T011Personne> entities) {
    if (entities == null) {
      return null;
    }

    Collection<PersonneAd> collection = new ArrayList<PersonneAd>();
    // Keeps order and size, and a null element maps to a null entry.
    for (T011Personne t011Personne : entities) {
      collection.add(to(t011Personne));
    }

    return collection;
  }

  @Override
  public EntryAction to(PersonneAd personne) {
    if (personne == null) {
      return null;
    }

    EntryAction entryAction = new EntryAction();

    entryAction.setDn(personne.getDn());
    entryAction.setDistinguishedName(personne.getDistinguishedName());
    entryAction.setError(personne.getError());
    entryAction.setId(personne.getId());
    // Attributes are copied only into a collection that EntryAction already provides; none is
    // created here.
    if (entryAction.getAttributes() != null) {
      Collection<Attribute> collection = personne.getAttributes();
      if (collection != null) {
        entryAction.getAttributes().addAll(collection);
      }
    }

    return entryAction;
  }

  @Override
  public PersonneAd to(T007Chantier chantier) {
    if (chantier == null) {
      return null;
    }

    PersonneAd personneAd = new PersonneAd();

    if (chantier.getId() != null) {
      personneAd.setUid(String.valueOf(chantier.getId()));
    }
    personneAd.setTelephoneNumber(chantier.getTelephone());
    // The site code becomes the sAMAccountName, from which the decorator later builds the UPN.
    personneAd.setSamAccountName(chantier.getCode());
    personneAd.setSn(chantier.getNom());
    if (chantier.getId() != null) {
      personneAd.setEmployeeNumber(String.valueOf(chantier.getId()));
    }
    personneAd.setId(chantier.getId());
    personneAd.setMail(chantier.getMail());
    // Sites always get these fixed values for extensionAttribute2, given name and
    // extensionAttribute3.
    personneAd.setExtensionAttribute2("GENERIQUE");
    personneAd.setGivenName("Chantier");
    personneAd.setExtensionAttribute3("BUSINESS");

    return personneAd;
  }
}
