/*
 * Reads and writes an Active Directory tree over LDAPS for a person and group referential, keeping
 * the directory in line with records from the referential database. init builds a pooled
 * connection bound as a service account. Every search, add, modify, rename and delete afterwards
 * goes through that pool until destroy closes it. Search helpers turn employee numbers,
 * gidNumbers, sAMAccountNames or DNs into filters and return DNs, entries or ids, logging LDAP
 * errors and returning empty results instead of throwing. save applies one EntryAction: it either
 * creates an entry (with default groups and an initial password for users) or moves and modifies
 * it, and for departures under Sorties it resets the password and stores an AD deletion date on
 * the person.
 */
package fr.fenritix.active.directory.dao.repository;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.DeleteRequest;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnectionPool;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.LDAPResult;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchRequest;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldap.sdk.SingleServerSet;
import com.unboundid.util.ssl.SSLUtil;

import fr.fenritix.active.directory.dao.EntryAction;
import fr.fenritix.active.directory.dao.Status;
import fr.fenritix.active.directory.dao.constante.TypeLdap;
import fr.fenritix.active.directory.dao.constante.UserAccountControl;
import fr.fenritix.referentiel.constante.TypeParametre;
import fr.fenritix.referentiel.constante.TypeParametreApplication;
import fr.fenritix.referentiel.entity.T000Parametre;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.repository.ParametresRepository;
import fr.fenritix.referentiel.repository.PersonneRHRepository;
import fr.fenritix.referentiel.repository.PersonneRepository;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.net.ssl.TrustManagerFactory;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * Field injection of the repositories and properties happens before init runs, so init can read
 * the host, port and trust-store settings.
 */
@Repository
public class LdapRepository {

    /**
     * Filled once by the static block with 62 code points (10 digits, 26 upper-case and 26
     * lower-case letters); generatePassword picks indices into it.
     */
    private static final List<Integer> VALID_PWD_CHARS = new ArrayList<>();

    /**
     * Search base for most lookups, and the suffix save appends when deciding whether a DN lies in
     * the Compagnons OU chain.
     */
    public static final String DOMAIN_ROOT = "DC=CORP-EXEMPLE,DC=EXAMPLE";
    public static final String DOMAIN_NAME = "CORP-EXEMPLE.EXAMPLE";

    private static final String DOMAIN_URL = "srv-ad01.corp-exemple.example";
    private static final int    PORT = 636;
    private static final String ADMIN_NAME = "SVC-LDAP-Synchro@corp-exemple.example";
    private static final String ADMIN_PASS = "CHANGE_ME";
    /**
     * Static, so it is shared by all calls to save; save resets it to true on entry and sets it
     * false once a change other than description, or a DN change, is reported, which decides
     * whether "Aucune" is appended.
     */
    private static Boolean      bModifSansMessage =true;
    private static final Logger log = Logger.getLogger(LdapRepository.class);

    /**
     * Built in init and closed in destroy; it is null until init has run, so calls made before
     * then throw NullPointerException.
     */
    LDAPConnectionPool connectionPool;

    @Autowired
    PersonneRepository personneRepository;

    @Autowired
    PersonneRHRepository personneRHRepository;

    @Autowired
    private ParametresRepository parametresRepository;

    /**
     * Appended as an extra, last OU level when save builds the Compagnons OU chain in test mode.
     */
    public static final String TEST_ENV_AD_OU = "_TEST";

    /**
     * When true, envStr prefixes names with testEnvironmentName and save adds TEST_ENV_AD_OU to
     * the Compagnons chain.
     */
    @Value("${env.test.active}")
    private boolean isTestEnvironmentActive;

    @Value("${env.test.name}")
    private String testEnvironmentName;

    /**
     * Spring uses the default after the colon, so an unset ldap.host falls back to DOMAIN_URL and
     * an unset ldap.port to 636.
     */
    @Value("${ldap.host:" + DOMAIN_URL + "}")
    private String host;

    @Value("${ldap.port:" + PORT + "}")
    private int port;

    /**
     * Magasin de confiance (PKCS12, ressource Spring : "file:..." ou "classpath:...") du certificat LDAPS ;
     * vide : la confiance par défaut de la JVM.
     */
    @Value("${ldap.trust-store:}")
    private String trustStore;

    /**
     * Only read when trustStore is non-empty; an unset property gives an empty string, so the
     * store is then loaded with an empty char array.
     */
    @Value("${ldap.trust-store-password:}")
    private String trustStorePassword;

    static {
        IntStream.rangeClosed(48, 57).forEach(VALID_PWD_CHARS::add); // [0-9]
        IntStream.rangeClosed(65, 90).forEach(VALID_PWD_CHARS::add); // [A-Z]
        IntStream.rangeClosed(97, 122).forEach(VALID_PWD_CHARS::add); // [a-z]
    }

    /**
     * Runs once after injection; opens one connection up front and lets the pool grow to ten,
     * while keystore or SSL errors propagate so the bean fails to start.
     */
    @PostConstruct
    public void init() throws GeneralSecurityException, LDAPException, IOException {
        // The no-argument SSLUtil relies on the JVM trust configuration; it is replaced below only
        // when a trust store is configured.
        SSLUtil sslUtil = new SSLUtil();
        if (!Strings.isNullOrEmpty(trustStore)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // try-with-resources closes the stream even when load throws, for example on a wrong
            // store password.
            try (InputStream in = new DefaultResourceLoader().getResource(trustStore).getInputStream()) {
                keyStore.load(in, trustStorePassword.toCharArray());
            }
            // Trust managers built from the loaded store replace the JVM defaults, so the server
            // certificate must chain to an entry in that store.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslUtil = new SSLUtil(trustManagerFactory.getTrustManagers());
        }
        // Pool LDAPS lié au compte de service ; les connexions manquantes (AD injoignable au démarrage) sont créées à la demande.
        connectionPool = new LDAPConnectionPool(new SingleServerSet(host, port, sslUtil.createSSLSocketFactory()),
                new SimpleBindRequest(ADMIN_NAME, ADMIN_PASS), 1, 10, 1, null, false);
    }

    @PreDestroy
    public void destroy() {
        // Closing releases every pooled connection; any repository call made afterwards uses a
        // closed pool.
        connectionPool.close();
    }

    /**
     * Returns the DNs of person objects under the Utilisateurs OU of the Sorties branch; an LDAP
     * error yields an empty list through getDns.
     */
    public List<String> findPersonSorties() {
        Filter filter = Filter.createANDFilter(
                Filter.createEqualityFilter("objectCategory", "CN=Person,CN=Schema,CN=Configuration,DC=CORP-EXEMPLE,DC=EXAMPLE")
        );

        return  getDns(  filter, "OU=Utilisateurs,OU=Sorties,DC=CORP-EXEMPLE,DC=EXAMPLE");

    }

    /**
     * Searches user entries by employeeNumber across the whole domain and returns the attributes
     * only when exactly one entry matches; zero or several matches, or an LDAPException (whose
     * stack trace is printed), give an empty collection.
     */
    public Collection<Attribute>  findPersonAttributes(String employeeNumber)  {
        Filter filter = Filter.createANDFilter(
                Filter.createEqualityFilter("objectClass", "user"),
                Filter.createEqualityFilter("employeeNumber", employeeNumber)
        );
        Collection<Attribute> attributes= new ArrayList<>();
        try {
            SearchRequest searchRequest = new SearchRequest(DOMAIN_ROOT, SearchScope.SUB, filter);
            SearchResult searchResult = connectionPool.search(searchRequest);
            if (!searchResult.getSearchEntries().isEmpty() && searchResult.getSearchEntries().size() == 1) {
                attributes = searchResult.getSearchEntries().get(0).getAttributes();
            }

        } catch (LDAPException e) {
            e.printStackTrace();
        }
        return attributes;
    }

    /**
     * Finds a group by sAMAccountName; returns null when no group or more than one group matches,
     * or when the search fails, so callers such as save must filter out nulls.
     */
    public SearchResultEntry findGroupEntry(String samAccountName) {

        Filter filter = Filter.createANDFilter(
                Filter.createEqualityFilter("objectClass", "group"),
                Filter.createEqualityFilter("sAMAccountName", samAccountName)
        );
        SearchResultEntry searchResultEntry = null;
        try {
            SearchRequest searchRequest = new SearchRequest(DOMAIN_ROOT, SearchScope.SUB, filter);
            List<SearchResultEntry> searchEntries = connectionPool.search(searchRequest).getSearchEntries();
            if (!searchEntries.isEmpty() && searchEntries.size() == 1) {
                searchResultEntry = searchEntries.get(0);
            }
        } catch (LDAPException e) {
            log.error(String.format("Recherche ldap %s", samAccountName));
            log.error(e.getDiagnosticMessage());
            log.error(e.getMessage());
            e.printStackTrace();
        }

        return searchResultEntry;
    }

    /**
     * Same lookup keyed on gidNumber, passed as a string, with the same null rules.
     */
    public SearchResultEntry findGroupEntryGidNumber(String id) {

        Filter filter = Filter.createANDFilter(
                Filter.createEqualityFilter("objectClass", "group"),
                Filter.createEqualityFilter("gidNumber", id)
        );
        SearchResultEntry searchResultEntry = null;
        try {
            SearchRequest searchRequest = new SearchRequest(DOMAIN_ROOT, SearchScope.SUB, filter);
            List<SearchResultEntry> searchEntries = connectionPool.search(searchRequest).getSearchEntries();
            if (!searchEntries.isEmpty() && searchEntries.size() == 1) {
                searchResultEntry = searchEntries.get(0);
            }
        } catch (LDAPException e) {
            log.error(String.format("Recherche ldap %s", id));
            log.error(e.getDiagnosticMessage());
            log.error(e.getMessage());
            e.printStackTrace();
        }

        return searchResultEntry;
    }
    /**
     * Returns the sAMAccountName of a person whose employeeNumber equals id, or an empty string
     * when none matches or the search fails; a null id throws NullPointerException in toString.
     */
    public String findPersonSamAccountName(Long id) {
        String returnValue = "";

        final Filter filter = Filter.createANDFilter(
                Filter.createEqualityFilter("objectCategory", "CN=Person,CN=Schema,CN=Configuration,DC=CORP-EXEMPLE,DC=EXAMPLE"),
                Filter.createEqualityFilter("employeeNumber", id.toString())
        );
        List<SearchResultEntry> entries = getEntries(filter, DOMAIN_ROOT);
        // getEntries never returns null, so the isNull test is only a guard; the first entry wins
        // if several persons share the number.
        if( ! Objects.isNull(entries) && ! entries.isEmpty()) {
            returnValue = entries.get(0).getAttribute("SAMAccountName").getValue();
        }

        return returnValue;
    }
    /**
     * Builds one OR of per-id (person AND employeeNumber) clauses, so a single search returns the
     * DNs for all ids; e.g. ids [12, 34] become
     * (|(&(objectCategory=…)(employeeNumber=12))(&(objectCategory=…)(employeeNumber=34))). Order
     * follows the server, not the input, and ids without an entry are simply absent.
     */
    public List<String> findPersonsByIdIn(List<Long> ids) {

        final Filter filter = Filter.createORFilter(
                ids.stream()
                        .map(id -> Filter.createANDFilter(
                                Filter.createEqualityFilter("objectCategory", "CN=Person,CN=Schema,CN=Configuration,DC=CORP-EXEMPLE,DC=EXAMPLE"),
                                Filter.createEqualityFilter("employeeNumber", id.toString())
                        )).collect(Collectors.toList())
        );
        return getDns(filter, DOMAIN_ROOT);
    }

    /**
     * Reverse of findPersonsByIdIn: matches persons by distinguishedName and returns their
     * employeeNumber values as Long; entries without employeeNumber are dropped, and a non-numeric
     * value throws NumberFormatException.
     */
    public List<Long> findPersonsByDn(List<String> dns) {

        final Filter filter = Filter.createORFilter(
                dns.stream()
                        .map(dn -> Filter.createANDFilter(
                                Filter.createEqualityFilter("objectCategory", "CN=Person,CN=Schema,CN=Configuration,DC=CORP-EXEMPLE,DC=EXAMPLE"),
                                Filter.createEqualityFilter("distinguishedName", dn)
                        )).collect(Collectors.toList())
        );
        return getEntries(filter, DOMAIN_ROOT).stream()
                .filter(entry -> !Objects.isNull(entry.getAttributeValue("employeeNumber")))
                .map(entry -> Long.valueOf(entry.getAttributeValue("employeeNumber")))
                .collect(Collectors.toList());
    }
    /**
     * Same DN search, but builds unsaved T011Personne objects carrying id, sAMAccountName,
     * domaineAd "AD" and the DN stored in nom.
     */
    public List<T011Personne>  findPersonssAMAccountNameByDn(List<String> dns) {

        List<T011Personne> personnesAD = new ArrayList<>();
        final Filter filter = Filter.createORFilter(
                dns.stream()
                        .map(dn -> Filter.createANDFilter(
                                Filter.createEqualityFilter("objectCategory", "CN=Person,CN=Schema,CN=Configuration,DC=CORP-EXEMPLE,DC=EXAMPLE"),
                                Filter.createEqualityFilter("distinguishedName", dn)
                        )).collect(Collectors.toList())
        );
        List<SearchResultEntry> entries = getEntries(filter, DOMAIN_ROOT);
        for (SearchResultEntry entry : entries) {
            // Entries without employeeNumber, or whose DN contains "Autres" anywhere
            // (case-sensitive), are skipped.
            if(!Objects.isNull(entry.getAttributeValue("employeeNumber")) && !entry.getDN().contains("Autres")){
                T011Personne t011 = new T011Personne();
                t011.setId(Long.valueOf(entry.getAttributeValue("employeeNumber")));
                t011.setSamAccountName(entry.getAttributeValue("sAMAccountName"));
                t011.setDomaineAd("AD");
                t011.setNom(entry.getDN());
                personnesAD.add(t011);
            }
        }
        return personnesAD;
    }

    /**
     * Throws IndexOutOfBoundsException when no person matches or the search fails, because
     * getEntries then returns an empty list; findPersonBySAMAccountNameOrNull is the variant for
     * when absence is expected.
     */
    public Entry findPersonBySAMAccountName(String sAMAccountName) {

        final Filter filter = Filter.createANDFilter(
                Filter.createEqualityFilter("objectCategory", "CN=Person,CN=Schema,CN=Configuration,DC=CORP-EXEMPLE,DC=EXAMPLE"),
                Filter.createEqualityFilter("sAMAccountName", sAMAccountName)
        );
        return getEntries(filter, DOMAIN_ROOT).get(0);
    }

    /**
     * Returns null instead of throwing; the first entry is returned if several match.
     */
    public Entry findPersonBySAMAccountNameOrNull(String sAMAccountName) {

        final Filter filter = Filter.createANDFilter(
                Filter.createEqualityFilter("objectCategory", "CN=Person,CN=Schema,CN=Configuration,DC=CORP-EXEMPLE,DC=EXAMPLE"),
                Filter.createEqualityFilter("sAMAccountName", sAMAccountName)
        );
        List<SearchResultEntry> search = getEntries(filter, DOMAIN_ROOT);
        if(!CollectionUtils.isEmpty(search)) {
            return search.get(0);
        }
        return null;
    }

    /**
     * The object category is applied once around an OR of gidNumber equalities, e.g. ids [5, 7]
     * give (&(objectCategory=…)(|(gidNumber=5)(gidNumber=7))).
     */
    public List<String> findGroupsByIdIn(List<Long> ids) {
        final Filter filter = Filter.createANDFilter(
                Filter.createEqualityFilter("objectCategory", "CN=Group,CN=Schema,CN=Configuration,DC=CORP-EXEMPLE,DC=EXAMPLE"),
                Filter.createORFilter(
                        ids.stream()
                                .map(id -> Filter.createEqualityFilter("gidNumber", String.valueOf(id)))
                                .collect(Collectors.toList())
                )
        );
        return getDns(filter, DOMAIN_ROOT);
    }

    /**
     * Lists the DNs of persons anywhere under the Sorties OU whose userAccountControl is not
     * exactly the ACCOUNT_DISABLE value; the NOT of an equality compares the whole attribute
     * value, not a single bit.
     */
    public List<String> findPerson2desactivate() {

        Filter filter = Filter.createANDFilter(
                Filter.createEqualityFilter("objectCategory", "CN=Person,CN=Schema,CN=Configuration,DC=CORP-EXEMPLE,DC=EXAMPLE"),
                Filter.createNOTFilter(Filter.createEqualityFilter(UserAccountControl.USER_ACCOUNT_CONTROL, String.valueOf(UserAccountControl.ACCOUNT_DISABLE.getValue())))
        );

        return getDns(filter, "OU=Sorties,DC=CORP-EXEMPLE,DC=EXAMPLE");
    }

    /**
     * Runs a subtree search under scope and maps each entry to its distinguishedName value; on
     * LDAPException it logs the filter and messages and returns an empty list, so callers see a
     * failure and no match the same way.
     */
    private List<String> getDns(Filter filter, String scope) {
        List<String> members = new ArrayList<>();
        try {
            SearchRequest searchRequest = new SearchRequest(scope, SearchScope.SUB, filter);
            SearchResult searchResult = connectionPool.search(searchRequest);
            List<SearchResultEntry> searchEntries = searchResult.getSearchEntries();
            members = searchEntries
                    .stream()
                    .map(entry -> entry.getAttribute("distinguishedName").getValue())
                    .collect(Collectors.toList());
        } catch (LDAPException e) {
            log.error(String.format("Recherche ldap %s", filter));
            log.error(e.getDiagnosticMessage());
            log.error(e.getMessage());
        }
        return members;
    }

    /**
     * Like getDns but returns the whole entries; the catch assigns a new empty list, so the result
     * is never null.
     */
    private List<SearchResultEntry> getEntries(Filter filter, String scope) {
        List<SearchResultEntry> searchEntries;
        try {
            SearchRequest searchRequest = new SearchRequest(scope, SearchScope.SUB, filter);
            SearchResult searchResult = connectionPool.search(searchRequest);
            searchEntries = searchResult.getSearchEntries();
        } catch (LDAPException e) {
            searchEntries=new ArrayList<>();
            log.error(String.format("Recherche ldap %s", filter));
            log.error(e.getDiagnosticMessage());
            log.error(e.getMessage());
        }
        return searchEntries;
    }

    /**
     * Deletes the entry named by distinguishedName, or by dn when distinguishedName is null or
     * empty.
     */
    public Status deletePersonne(EntryAction entryAction) {
        return deletePersonne(Strings.isNullOrEmpty(entryAction.getDistinguishedName())
                ? entryAction.getDn() : entryAction.getDistinguishedName());
    }
    /**
     * Returns a Status whose code is the LDAP result code and whose message is its name; message2
     * carries the server diagnostic, or a fixed confirmation on success. Any exception, including
     * the LDAPException UnboundID throws when the server rejects the delete, becomes code 666 with
     * the DN and exception text.
     */
    public Status deletePersonne(String personneDN) {
        DeleteRequest deleteRequest = new DeleteRequest(personneDN);
        try {

            LDAPResult ldapDeleteResult = connectionPool.delete(deleteRequest);
            ResultCode resultCode = ldapDeleteResult.getResultCode();
            String message = ldapDeleteResult.getDiagnosticMessage();
            if (resultCode.intValue()==ResultCode.SUCCESS_INT_VALUE) {
                message = "utilisateur supprimé du serveur ldap";
            }
            return Status.builder().code(resultCode.intValue()).message(resultCode.getName()).message2("\t"+message+"\n").build();
        } catch ( Exception e) {
            log.error("\ndn = "+ personneDN + " - " + e.getMessage() );
            log.error( "impossible de supprimer l'utilisateur" );
            return Status.builder().code(666).message( " DN="+ personneDN + "\n " + e.getMessage()).build();
        }
    }

    /**
     * Unlike deletePersonne, only dn is used here; distinguishedName is ignored.
     */
    public Status deleteGroup(EntryAction entryAction) {
        return deleteGroup(entryAction.getDn());
    }

    /**
     * Same result mapping as deletePersonne(String), with a group-specific success text.
     */
    public Status deleteGroup(String groupDN) {
        DeleteRequest deleteRequest = new DeleteRequest(groupDN);
        try {
            LDAPResult ldapDeleteResult = connectionPool.delete(deleteRequest);
            ResultCode resultCode = ldapDeleteResult.getResultCode();
            String message =  ldapDeleteResult.getDiagnosticMessage();
            if (resultCode.intValue()==ResultCode.SUCCESS_INT_VALUE) {
                message = "groupe supprimé du serveur ldap";
            }
            return Status.builder().code(resultCode.intValue()).message(resultCode.getName()).message2("\t"+message+"\n").build();
        } catch ( Exception e) {
            log.error("\ndn = "+ groupDN + " - " + e.getMessage() );
            log.error( "impossible de supprimer le groupe" );
            return Status.builder().code(666).message( " DN="+ groupDN + "\n " + e.getMessage()).build();
        }
    }

    /**
     * Applies one EntryAction and reports it as a Status, choosing between the action's own error,
     * a creation, a move and/or modification, or a missing DN. A status set on any path wins at
     * the end; otherwise the result held in ldapResult is reported with the collected message2
     * lines.
     */
    public Status save(EntryAction entryAction) {
        // Reset here because the flag is static and still holds the value left by the previous
        // call.
        bModifSansMessage=true;
        ArrayList<String> message2 = new ArrayList<>();

        // Stays null on success paths; each failure path sets it with code 666.
        Status status = null;
        // Sans rien à modifier, l'entrée est déjà à jour.
        LDAPResult ldapResult = new LDAPResult(-1, ResultCode.SUCCESS);
        String password = "";

        // An action already flagged as erroneous is reported without touching the directory.
        if ( entryAction.isError()) {
            // Modification indesirable
            status = Status.builder().code(666).message(entryAction.getError()).build();
        } else if ( ! Strings.isNullOrEmpty(entryAction.getDn())) {
            // Modification de base ou ajout
            try {

                // An ADD whose DN contains "Sorties" is not created here; it falls through to the
                // move/modify branch instead.
                if (  ModificationType.ADD.equals(entryAction.getModificationType())
                && ! entryAction.getDn().contains("Sorties")
                ) {

                    message2.add("ADD : ");
                    log.info("ADD : "+entryAction.getDn());

                    // Each attribute is logged and recorded with its values joined by commas; the
                    // final replace(",", "") later strips those commas from the report text.
                    entryAction.getAttributes().forEach(attribute -> {
                        String sMessage1 = "\t\nAttribute : (\"" + attribute.getName() + "\",\"" + Joiner.on(",").join(Arrays.asList(attribute.getValues())) + "\")";
                        message2.add(sMessage1);
                        log.info(sMessage1);
                    });
                    // The add result becomes the reported result; the group and password
                    // modifications below do not overwrite it, but an exception from them reaches
                    // the catch after the entry already exists.
                    ldapResult = connectionPool.add(entryAction.getDn(), entryAction.getAttributes());

                    // Only user entries get default group memberships and an initial password.
                    if (TypeLdap.USER.equals(entryAction.getType())) {
                        List<String> groupSAMs = new ArrayList<>(Arrays.asList("GU-MozyUtilisateurs", "GU-Leonline_Utilisateurs", "VPNSSL-LG", "XOlfeo", "GU-IDMANAGER_USER"));

                        // With test mode off this gives "OU=Compagnons,OU=Utilisateurs"; with test
                        // mode on and testEnvironmentName T it gives
                        // "OU=T_Compagnons,OU=T_Utilisateurs,OU=_TEST", since listToOUs drops the
                        // empty third element when test mode is off.
                        String compagnonOU = listToOUs(Arrays.asList(envStr("Compagnons"), envStr("Utilisateurs"), isTestEnvironmentActive ? TEST_ENV_AD_OU : ""));

                        // Appending the domain root requires the chain to sit directly under the
                        // root, so a DN such as "CN=x,OU=Compagnons,OU=Utilisateurs,OU=Y,DC=…"
                        // does not count.
                        boolean isCompagnon = entryAction.getDn().contains(compagnonOU + "," + LdapRepository.DOMAIN_ROOT);
                        if (isCompagnon) {
                            groupSAMs.add("GU-F5_Compagnons-Initialisation");
                        }

                        // Group names are adapted to the environment, then resolved; names
                        // matching no group or several groups yield null from findGroupEntry and
                        // are dropped, so such a group is skipped without error.
                        List<SearchResultEntry> groups = groupSAMs.stream()
                                .map(this::envStr)
                                .map(this::findGroupEntry)
                                .filter(g -> Optional.ofNullable(g).isPresent())
                                .collect(Collectors.toList());
                        // Membership is added on the group's member attribute, pointing at the new
                        // user's DN, which requires the user entry to exist, hence after the add.
                        for (SearchResultEntry group : groups) {
                            connectionPool.modify(group.getDN(), new Modification(ModificationType.ADD, "member", entryAction.getDn()));
                        }

                        //Initialisation du mot de passe.
                        connectionPool.modify(entryAction.getDn(), new Modification(ModificationType.ADD, "unicodePwd", ("\"CHANGE_ME\"").getBytes("UTF-16LE")));
                    }

                } else {

                    // A differing distinguishedName means the entry currently lives elsewhere:
                    // modifyDN renames it to getRdn under getSuperiorDn and deletes the old RDN
                    // value. The comparison is case-sensitive.
                    if (! Objects.isNull(entryAction.getDistinguishedName()) && !entryAction.getDn().equals(entryAction.getDistinguishedName())) {
                        // Gestion du déménagement
                        String sMessage = "MOD DN : " + DN.getRDNString(entryAction.getDistinguishedName()) + " --> " + entryAction.getRdn() + "\n";
                        log.info(sMessage);
                        // A later modify overwrites ldapResult, so the rename result is reported
                        // only when there is nothing else to do.
                        ldapResult = connectionPool.modifyDN(entryAction.getDistinguishedName(), entryAction.getRdn(), true, entryAction.getSuperiorDn());
                    }

                    // Modifications target getDn, the new location, so the rename above must come
                    // first.
                    if (entryAction.isThereSomethingToDo()) {

                        String sMessage = "MODIFICATION : ";
                        message2.add(sMessage);
                        log.info(sMessage + entryAction.getDn());
                        // A change to description alone is logged but left out of the report and
                        // keeps the flag true.
                        entryAction.getModifications().forEach(modification -> {
                            String sMessage2 = "\t\n" + modification.getModificationType().getName() + " : Attribute : (\"" + modification.getAttribute().getName() + "\",\"" + Joiner.on(",").join(Arrays.asList(modification.getAttribute().getValues())) + "\")";
                            if (!modification.getAttribute().getName().equals("description")) {
                                bModifSansMessage =false;
                                message2.add(sMessage2);
                            }
                            log.info(sMessage2);
                        });

                        // Case-insensitive here, unlike the rename test, so a DN differing only in
                        // case is renamed but not reported as a move.
                        if(! Objects.isNull(entryAction.getDistinguishedName()) && ! entryAction.getDn().equalsIgnoreCase(entryAction.getDistinguishedName())) {

                            bModifSansMessage =false;
                            // Landing under a Sorties OU counts as leaving the information system:
                            // the account gets a fresh random 22-character password and the
                            // person's AD deletion date is stored.
                            if (entryAction.getDn().contains("Sorties")) {
                                message2.add("\t\nL'utilisateur est sorti du SI.");
                                // Modification du mot de passe
                                password = generatePassword(22);
                                // A rejected REPLACE surfaces as LDAPException and triggers one
                                // retry with the same password; a second failure sets the failure
                                // status, but the database update and the final modify still run.
                                try {
                                    // Réinitialisation du mot de passe utilisateur
                                    connectionPool.modify(entryAction.getDn(), new Modification(ModificationType.REPLACE, "unicodePwd", ('"' + password + '"').getBytes("UTF-16LE")));
                                } catch (LDAPException |IOException e) {
                                    // Deuxième tentative de réinitialisation du mot de passe
                                    try {
                                        log.debug(" DN="+ entryAction.getDn() + " \n " + e.getMessage());
                                        connectionPool.modify(entryAction.getDn(), new Modification(ModificationType.REPLACE, "unicodePwd", ('"' + password + '"').getBytes("UTF-16LE")));
                                    } catch (LDAPException |IOException e1) {
                                        status = Status.builder().code(666).message( " DN="+ entryAction.getDn() + " \n ").message2("Erreur lors de la deuxième tentative de changement de mot de passe " + password).build();
                                        log.error("\ndn = "+ entryAction.getDn() + " Erreur lors de la deuxième tentative de changement de mot de passe - " + e1.getMessage());
                                    }
                                }
                                // For users, the person keyed by the action's id gets dateSortieAd
                                // computed from its dateSortieSi, and saveAndFlush writes it at
                                // once, before and regardless of the final LDAP modify.
                                if (TypeLdap.USER.equals(entryAction.getType())) {
                                    T011Personne p = personneRepository.getOne(entryAction.getId());
                                    this.setADSuppressionDateOn(p);
                                    personneRepository.saveAndFlush(p);
                                }
                            }
                            else
                                message2.add("\t\nL'utilisateur a changé d'OU.");

                        }

                        // "Aucune" marks a report where only description changed and no move
                        // happened.
                        if ( bModifSansMessage )  message2.add("Aucune");

                        // All modifications go in one modify request, which the server applies as
                        // a whole.
                        ldapResult = connectionPool.modify(entryAction.getDn(), entryAction.getModifications());
                    }
                }
            } catch (LDAPException |IOException e) {
                // Any LDAP or encoding failure in this branch yields code 666 with the DN and
                // exception message.
                status = Status.builder().code(666).message( " DN="+ entryAction.getDn() + " \n " + e.getMessage() + " " + password).build();
                log.error("\ndn = "+ entryAction.getDn() + " - " + e.getMessage());
            }
        } else {
            // With no DN nothing is sent, and the attributes are listed in the failure message,
            // separated by a newline and " - ".
            status = Status.builder().code(666).message( "\n DN="+ entryAction.getDn() + " \n " + entryAction.getAttributes().stream()
                    .map(attribute -> "Attribute : (\"" + attribute.getName() + "\",\"" + Joiner.on(",").join(Arrays.asList(attribute.getValues())) + "\")")
                    .collect(Collectors.joining("\n - "))).build();
        }
        // Report example: message2 ["ADD : ", "\t\nAttribute : (\"cn\",\"a,b\")"] prints as "[ADD
        // : , \t\nAttribute : (\"cn\",\"a,b\")]", and after the replace every comma, including
        // those inside values, is gone: "[ADD :  \t\nAttribute : (\"cn\"\"ab\")]".
        return !Objects.isNull(status) ? status : Status.builder()
                .message(ldapResult.getResultCode().getName())
                .code(ldapResult.getResultCode().intValue())
                .message2("\t"+message2.toString().replace(",", "")+"\n")
                .build();
    }

    

    /**
     * Adds the day count held in nree1 of the referential application parameter to startDate; e.g.
     * nree1 30 gives a date 30 days after startDate. A missing parameter row makes the lookup
     * return null and the next line throw NullPointerException.
     */
    public Date getADSuppressionDateFor(Date startDate) {
        T000Parametre parametreARLG = parametresRepository.findByCodeSousTableAndCode(TypeParametre.PARAM_REFERENTIEL.getCodeSousTable(), TypeParametreApplication.APPLICATION_REFERENTIEL.getCodeParametre());
        // nree1 goes through string concatenation before parsing, so its text form must be a plain
        // integer.
        int nbJoursAvantSupppresionAD = Integer.valueOf(parametreARLG.getNree1()+"");

        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(startDate);
        // Adding to DAY_OF_WEEK moves the date by whole days and rolls over into later weeks and
        // months like DAY_OF_MONTH.
        gregorianCalendar.add(Calendar.DAY_OF_WEEK, nbJoursAvantSupppresionAD);

        return gregorianCalendar.getTime();
    }

    /**
     * Uses the person's dateSortieSi as the start; a null date makes setTime throw
     * NullPointerException.
     */
    private void setADSuppressionDateOn(T011Personne personne) {
        Date dateSupprAD = this.getADSuppressionDateFor(personne.getDateSortieSi());
        personne.setDateSortieAd(dateSupprAD);
    }


    /**
     * Draws passwordLength indices in [0, 62) from SecureRandom and maps them to characters; e.g.
     * index 10 gives 65, 'A', and index 36 gives 97, 'a'.
     */
    private String generatePassword(int passwordLength) {
        StringBuilder passwordBuilder = new StringBuilder();
        (new SecureRandom()).ints(passwordLength, 0, VALID_PWD_CHARS.size()).map(VALID_PWD_CHARS::get).forEach(c -> passwordBuilder.append((char) c));
        return passwordBuilder.toString();
    }


    /**
     * Always applies the environment prefix when test mode is on.
     */
    public String envStr(final String baseStr) {
        return envStr(baseStr, true);
    }

    /**
     * In test mode, trims baseStr and joins testEnvironmentName and it with '_', e.g. " Compagnons
     * " with name T gives "T_Compagnons"; a blank testEnvironmentName gives just "Compagnons", and
     * a null or blank baseStr gives an empty string. Outside test mode, or with applyEnv false,
     * baseStr is returned unchanged, null included.
     */
    public String envStr(final String baseStr, final boolean applyEnv) {

        String envStr;

        if (isTestEnvironmentActive && applyEnv) {

            final List<String> ouParts = Optional.ofNullable(baseStr)
                    .map(String::trim)
                    .filter(s -> !s.isEmpty())
                    .map(requiredBaseOU -> Stream.of(
                            testEnvironmentName,
                            requiredBaseOU).map(String::trim)
                            .filter(s -> !s.isEmpty())
                            .collect(Collectors.toList()))
                    .orElseGet(ArrayList::new);

            // Join string elements using '_' char
            envStr = String.join("_", ouParts);

        } else {
            envStr = baseStr;
        }

        return envStr;
    }

    /**
     * Trims each element, drops blank ones, prefixes the rest with "OU=" and joins them with
     * commas: ["A", " ", "B"] gives "OU=A,OU=B". Order is kept, so the first element is the most
     * specific OU; a null element throws NullPointerException.
     */
    public String listToOUs(List<String> strList) {

        final List<String> preparedListOU = strList.stream()
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .map("OU="::concat)
                .collect(Collectors.toList());

        return String.join(",", preparedListOU);
    }


}
