/*
 * Builds Active Directory entries from person and site records, then turns an entry into an LDAP
 * add or replace action. Each entity-mapping method first calls the injected delegate for the
 * plain field copies. It then overrides or adds naming (display name, CN, DN under computed OUs),
 * extension attributes, proxy addresses and error text. Both the delegate and the repository
 * arrive through setters and must be set before any mapping call. The entry-action method asks the
 * repository for the existing attributes by employee number: none means a full ADD, otherwise a
 * REPLACE built from the differences.
 */
package fr.fenritix.active.directory.services.mapper;

import com.google.common.base.Joiner;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.ModificationType;

import fr.fenritix.active.directory.dao.EntryAction;
import fr.fenritix.active.directory.dao.constante.TypeLdap;
import fr.fenritix.active.directory.dao.constante.UserAccountControl;
import fr.fenritix.active.directory.dao.entity.PersonneAd;
import fr.fenritix.active.directory.dao.repository.LdapRepository;
import fr.fenritix.referentiel.entity.T003Societe;
import fr.fenritix.referentiel.entity.T005Agence;
import fr.fenritix.referentiel.entity.T007Chantier;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.T012PersonneRH;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.xml.bind.annotation.adapters.HexBinaryAdapter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.mapstruct.ap.internal.util.Strings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public abstract class LdapPersonMapperDecorator implements LdapPersonMapper {
  private static final Logger logger = LoggerFactory.getLogger(LdapPersonMapperDecorator.class);

  /**
   * Holds 72 code points, filled by the static block: digits, upper and lower letters, and '!'
   * through '*'; generatePassword picks from it by index.
   */
  private static final List<Integer> VALID_PWD_CHARS = new ArrayList<>();
  private static final DateTimeFormatter ddMMyyyy;
  private static final DateTimeFormatter dateTimeFormatter;

  /**
   * Read only in getOUs, where the test OU is appended when this is true and the person's email is
   * in the test domain.
   */
  @Value("${env.test.active}")
  private boolean isTestEnvironmentActive;

  /**
   * The bean qualified "delegate" (LdapPersonMapperImpl_ in this package), which does the plain
   * field copies that every to method starts from.
   */
  private LdapPersonMapper delegate;
  private LdapRepository ldapRepository;

  static {
    IntStream.rangeClosed(48, 57) // 0-9
        .forEach(VALID_PWD_CHARS::add);
    IntStream.rangeClosed(65, 90) // A-Z
        .forEach(VALID_PWD_CHARS::add);
    IntStream.rangeClosed(97, 122) // a-z
        .forEach(VALID_PWD_CHARS::add);
    IntStream.rangeClosed(33, 42) // !-*
        .forEach(VALID_PWD_CHARS::add);

    ddMMyyyy = DateTimeFormat.forPattern("ddMMyyyy");
    dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
  }

  @Autowired
  @Qualifier("delegate")
  public void setDelegate(LdapPersonMapper delegate) {
    this.delegate = delegate;
  }

  @Autowired
  public void setLdapRepository(LdapRepository ldapRepository) {
    this.ldapRepository = ldapRepository;
  }

  @Override
  public EntryAction to(PersonneAd personne) {
    // An empty result means no entry exists yet for this employee number, which selects the ADD
    // branch below.
    Collection<Attribute> attributes = ldapRepository.findPersonAttributes(personne.getEmployeeNumber());
    EntryAction entryAction = EntryAction.builder()
        .type(TypeLdap.USER)
        .id(personne.getId())
        .error(personne.getError())
        .dn(personne.getDn())
        .build();
    // An empty DN, as set for a person without AD data, yields an action with only type, id, error
    // and dn and no modifications.
    if (!Strings.isEmpty(personne.getDn())) {
      if (attributes.isEmpty()) {
        // A new account gets the flags that getFlag builds from PASSWD_NOTREQD and NORMAL_ACCOUNT
        // before its attributes are read, so the flags are part of the ADD.
        personne.setUserAccountControl(
            UserAccountControl.getFlag(
                UserAccountControl.PASSWD_NOTREQD,
                UserAccountControl.NORMAL_ACCOUNT));
        entryAction.setModificationType(ModificationType.ADD);
        entryAction.add(ModificationType.ADD, personne.getAttributes());
      } else {
        // For an existing entry, only the differences from the current attributes are sent, and
        // the target DN comes from the entry's current distinguishedName attribute, not the
        // computed DN. get(0) throws if that attribute is absent.
        personne.getModificationItems(attributes).forEach(entryAction::add);
        entryAction.setModificationType(ModificationType.REPLACE);
        entryAction.setDistinguishedName(
            normalize(
                attributes.stream()
                    .filter(attr -> "distinguishedName".equalsIgnoreCase(attr.getName()))
                    .collect(Collectors.toList())
                    .get(0).getValue()
            )
        );
      }
    }
    return entryAction;
  }

  /**
   * Draws passwordLength indexes in [0, 72) from a new SecureRandom and maps each to its code
   * point: index 0 gives '0', 36 gives 'a', 62 gives '!' and 71 gives '*'.
   */
  private String generatePassword(int passwordLength) {
    final StringBuilder passwordBuilder = new StringBuilder();
    new SecureRandom()
        .ints(passwordLength, 0, VALID_PWD_CHARS.size())
        .map(VALID_PWD_CHARS::get)
        .forEach(c -> passwordBuilder.append((char) c));
    return passwordBuilder.toString();
  }

  @Override
  public PersonneAd to(T011Personne personne) {
    PersonneAd entry = delegate.to(personne);
    List<String> erreurs = new ArrayList<>();

    // The account name goes first, so a joined error reads like "name,Mail,...".
    erreurs.add(personne.getSamAccountName());
    try {
      entry.setId(personne.getId());
      // Only a person with AD data is mapped further; without it the blocking "AdType" error is
      // recorded and the DN is emptied.
      if (!Objects.isNull(personne.getAd())) {
        entry.setDisplayName(
            String.format("%s %s",
                Strings.capitalize(personne.getPrenom()),
                Strings.capitalize(personne.getNom())));

        // CN is the surname in upper case, then the capitalised first name, with accents stripped
        // by normalize (É becomes E), so the DN built from it stays ASCII.
        entry.setCn(
            normalize(
                String.format("%s %s",
                    personne.getNom().toUpperCase(Locale.FRANCE),
                    Strings.capitalize(personne.getPrenom()))));

        // Computed before the DN because getOUs adds the departures OU for a departed person.
        boolean estSortie = isDateSortieSIDepassee(personne);

        entry.setDn(
            normalize(
                String.format("CN=%s,%s,%s",
                    entry.getCn(),
                    getOUs(personne, estSortie),
                    LdapRepository.DOMAIN_ROOT)));

        entry.setSn(personne.getNom().toUpperCase());
        entry.setDescription("Synchronisation Referentiel : " + dateTimeFormatter.print(DateTime.now()));

        if (!estSortie) {
          try {
            // A random 22-character password is hashed with MD5 and only the hex digest is stored.
            // If MD5 is unavailable, the stack trace is printed and the attribute stays as the
            // delegate left it.
            String password = generatePassword(22);
            entry.setExtensionAttribute4(
                new HexBinaryAdapter().marshal(
                    MessageDigest
                        .getInstance("MD5")
                        .digest(password.getBytes(Charset.forName("UTF-8")))));
          } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
          }

          T012PersonneRH rh = personne.getRh();
          // HR data is applied only when an HR record exists and the person is not of type
          // "EXTERNE".
          if (!Objects.isNull(rh) && !"EXTERNE".equalsIgnoreCase(personne.getAd().getLibelleComplementaire2())) {
            if (!Objects.isNull(rh.getDateDebutTravail())) {
              // The start date is written as two-digit day, two-digit month and four-digit year
              // with no separators.
              entry.setExtensionAttribute1(ddMMyyyy.print(new DateTime(rh.getDateDebutTravail())));
            }
            T005Agence entite = rh.getEntite();
            if (!Objects.isNull(entite)) {
              entry.setDepartment(entite.getNom());
              entry.setDepartmentNumber(entite.getCode());

              List<T003Societe> societes = entite.getSocietes();
              if (!Objects.isNull(societes) && !societes.isEmpty() && !Objects.isNull(societes.get(0))) {
                // Uses the first company of the agency with every '+' removed. A missing or empty
                // list records "Societe", which is not blocking.
                entry.setCompany(societes.get(0).getNom().replace("+", ""));
              } else {
                erreurs.add("Societe");
              }
            } else {
              erreurs.add("Agence");
            }
            entry.setTitle(rh.getFonction());
            // The HR code gets a "000" prefix, so code 123 gives "000123".
            entry.setEmployeeId(String.format("000%s", rh.getCodeRh()));
          }

          // The check is on the source record, but the UPN uses the entry's account name, which
          // the delegate copied from that same field.
          if (!Strings.isEmpty(personne.getSamAccountName())) {
            entry.setUserPrincipalName(String.format("%s@%s", entry.getSamAccountName(), "CORP.EXAMPLE"));
          } else {
            erreurs.add("SAMAccountName");
          }

          if (!Strings.isEmpty(personne.getMail())) {
            String mail = personne.getMail();
            // Addresses in the test domain switch envStr to its environment variant for
            // extensionAttribute2.
            boolean useEnv = Optional.ofNullable(mail).map(email -> email.endsWith("@test.corp.example")).orElse(false);

            entry.setMail(mail);
            entry.add("proxyAddresses", retrieveProxyAdresses(entry.getMail(), personne));
            entry.setExtensionAttribute2(ldapRepository.envStr(personne.getAd().getLibelleComplementaire2(), useEnv));
            entry.setExtensionAttribute3(personne.getAd().getLibelleComplementaire3());
          } else {
            // Without a mail address, a "COMPAGNON" person gets mail, proxyAddresses and
            // extensionAttributes 2 and 3 added with empty value lists. Anyone else gets the
            // blocking "Mail" error plus an explanatory message.
            boolean isCompagnon = "COMPAGNON".equalsIgnoreCase(personne.getAd().getLibelleComplementaire2());
            if (!isCompagnon) {
              erreurs.add("Mail");
              erreurs.add("L'utilisateur a changé de population. Il faut renseigner son " +
                  "adresse mail dans sa fiche utilisateur.");
            } else {
              entry.add("mail", new ArrayList<>());
              entry.add("proxyAddresses", new ArrayList<>());
              entry.add("extensionAttribute2", new ArrayList<>());
              entry.add("extensionAttribute3", new ArrayList<>());
            }
          }
        } else {
          // A departed person skips the password hash, the HR data and the mail handling, and is
          // marked "SORTIE".
          entry.setExtensionAttribute2("SORTIE");
          entry.setExtensionAttribute3(personne.getAd().getLibelleComplementaire3());
        }
      } else {
        erreurs.add("AdType");
        entry.setDn("");
      }
      // All collected errors are joined, but they reach the entry only when at least one of the
      // four blocking keys is among them. A lone "Agence" or "Societe" is therefore dropped.
      String error = Joiner.on(",").join(erreurs);
      List<String> blockingErrors = new ArrayList<>(Arrays.asList(
          "Mail", "ProxyAddresses", "SAMAccountName", "AdType"));

      blockingErrors = blockingErrors.stream().filter(erreurs::contains).collect(Collectors.toList());

      if (!blockingErrors.isEmpty()) {
        logger.error(error);
        entry.setError(error);
      }
    } catch (Exception e) {
      // Any runtime failure, such as a null name or a mail without '@', replaces the error with
      // the exception message, and the partly filled entry is still returned.
      e.printStackTrace();
      entry.setError(e.getMessage());
    }
    return entry;
  }

  /**
   * Collects the OU names in order: the AD value libelleComplementaire1, then "Utilisateurs", then
   * "Sorties" if the person has left, then the test OU. Each name except the test OU goes through
   * envStr, and listToOUs joins them into the DN part.
   */
  private String getOUs(T011Personne personne, boolean estSortie) {
    boolean useEnv = Optional.ofNullable(personne.getEmail()).map(email -> email.endsWith("@test.corp.example")).orElse(false);
    List<String> listOU = new ArrayList<>();

    listOU.add(ldapRepository.envStr(personne.getAd().getLibelleComplementaire1(), useEnv));
    listOU.add(ldapRepository.envStr("Utilisateurs", useEnv));

    if (estSortie) listOU.add(ldapRepository.envStr("Sorties", useEnv));
    if (isTestEnvironmentActive && useEnv) listOU.add(LdapRepository.TEST_ENV_AD_OU);

    return ldapRepository.listToOUs(listOU);
  }

  @Override
  public PersonneAd to(T007Chantier chantier) {
    // A site becomes a generic account under the Generiques and Utilisateurs OUs, with a
    // non-expiring password and a CN prefixed "Chantier - ".
    PersonneAd entry = delegate.to(chantier);
    try {
      StringBuilder messageBuilder = new StringBuilder(chantier.getSamAccountName());
      boolean error = false;
      entry.setId(chantier.getId());
      entry.setDisplayName(String.format("Chantier - %s", Strings.capitalize(chantier.getNom())));
      entry.setCn(normalize(String.format("Chantier - %s", chantier.getNom().toUpperCase(Locale.FRANCE))));
      entry.setDn(normalize(String.format("CN=%s,OU=Generiques,OU=Utilisateurs,%s", entry.getCn(), LdapRepository.DOMAIN_ROOT)));
      entry.setSn(chantier.getNom().toUpperCase());
      entry.setUserAccountControl(
          UserAccountControl.getFlag(
              UserAccountControl.PASSWD_NOTREQD,
              UserAccountControl.NORMAL_ACCOUNT,
              UserAccountControl.DONT_EXPIRE_PASSWD));

      entry.setExtensionAttribute4("Synchronisation Referentiel : " + dateTimeFormatter.print(DateTime.now()));
      entry.setDescription(String.format("Chantier - %s", Strings.capitalize(chantier.getNom())));

      // When MD5 is available, the hash replaces the synchronisation timestamp written into
      // extensionAttribute4 just above.
      try {
        String password = generatePassword(22);
        entry.setExtensionAttribute4(new HexBinaryAdapter()
            .marshal(MessageDigest
                .getInstance("MD5")
                .digest(password.getBytes(Charset.forName("UTF-8")))));
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }

      entry.setUserPrincipalName(String.format("%s@%s", entry.getSamAccountName(), "CORP.EXAMPLE"));

      // Unlike persons, a site gets an 8-character clear password in userPassword.
      String userPassword = generatePassword(8);
      entry.setUserPassword(userPassword);

      // The mail comes from the delegate copy of the site's mail; a null or '@'-less value throws
      // here and ends in the catch below.
      entry.add("proxyAddresses", retrieveProxyAdresses(entry.getMail(), chantier));
      if (error) {
        entry.setError(messageBuilder.toString());
        logger.error(entry.getError());
      }
    } catch (Exception e) {
      e.printStackTrace();
      entry.setError(e.getMessage());
    }

    return entry;
  }

  /**
   * Puts the primary address first as "SMTP:" and then the same local part at the gs domain as a
   * secondary "smtp:". indexOf gives -1 without '@', and substring then throws.
   */
  private List<String> retrieveProxyAdresses(String mail, T007Chantier chantier) {
    List<String> returnValue = new ArrayList<>();
    returnValue.add("SMTP:" + mail);
    int indArr = mail.indexOf("@");
    String prefixeMail = mail.substring(0, indArr);
    returnValue.add("smtp:" + prefixeMail + "@gs.corp.example");

    return returnValue;
  }

  /**
   * Same as the site variant, but the person's aliases are added as secondary "smtp:" addresses
   * between the primary and the gs-domain address.
   */
  private List<String> retrieveProxyAdresses(String mail, T011Personne personne) {
    List<String> returnValue = new ArrayList<>();
    returnValue.add("SMTP:" + mail);

    returnValue.addAll(
        personne.getAlias()
            .stream()
            .map(mailAlias -> "smtp:" + mailAlias.getAlias())
            .collect(Collectors.toList()));
    int indArr = mail.indexOf("@");
    String prefixeMail = mail.substring(0, indArr);
    returnValue.add("smtp:" + prefixeMail + "@gs.corp.example");

    return returnValue;
  }

  /**
   * True only once the current time is more than one day past the SI exit date; a null date means
   * not departed.
   */
  private boolean isDateSortieSIDepassee(T011Personne personne) {
    boolean returnValue = false;
    Date dateSortieSi = personne.getDateSortieSi();
    if (!Objects.isNull(dateSortieSi)) {
      returnValue = new DateTime().isAfter(new DateTime(dateSortieSi).plusDays(1));
    }
    return returnValue;
  }

  private String normalize(String input) {
    // NFD splits accented letters into a base letter plus combining marks, and the regex then
    // deletes every non-ASCII char, marks included.
    return Normalizer.normalize(input, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
  }
}
