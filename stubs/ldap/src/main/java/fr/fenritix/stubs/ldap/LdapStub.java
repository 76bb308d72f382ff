// Stand-in for the company's Active Directory (LDAPS srv-ad01.corp-exemple.example:636): an UnboundID
// in-memory directory with an LDAPS listener on 127.0.0.1, seeded from ldap-stub.ldif, doing what AD does
// that the AD service relies on (user@domain bind, distinguishedName/objectCategory, member follow-up).
package fr.fenritix.stubs.ldap;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedAddRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedModifyDNResult;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.AddRequest;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.Entry;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.RDN;
import com.unboundid.ldap.sdk.ReadOnlyModifyDNRequest;
import com.unboundid.ldap.sdk.ResultCode;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldif.LDIFReader;
import com.unboundid.util.ssl.SSLUtil;

import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;

public final class LdapStub {

    public static final String BASE_DN = "DC=CORP-EXEMPLE,DC=EXAMPLE";
    /** Keystore of the LDAPS listener (self-signed certificate for localhost/127.0.0.1); the service trusts it. */
    public static final String KEYSTORE = "ldap-stub.p12";
    public static final String KEYSTORE_PASSWORD = "changeit";
    public static final int DEFAULT_PORT = 10636;

    private LdapStub() {
    }

    /** java -jar stub-ldap-exec.jar [port] : LDAPS on 127.0.0.1 (10636 by default), until the process ends. */
    public static void main(String[] args) throws Exception {
        InMemoryDirectoryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("LDAP stand-in: ldaps://127.0.0.1:" + server.getListenPort() + " base " + BASE_DN);
    }

    /** Starts the directory on the given port (0: a free one, see getListenPort()). */
    public static InMemoryDirectoryServer start(int port) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE_DN);
        config.setSchema(null);
        // AD rewrites or drops group members when a user is renamed, moved or deleted.
        config.setReferentialIntegrityAttributes("member");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = LdapStub.class.getClassLoader().getResourceAsStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPSConfig("LDAPS", InetAddress.getByName("127.0.0.1"),
                port, new SSLUtil(kmf.getKeyManagers(), null).createSSLServerSocketFactory(), null));
        AdBehaviour adBehaviour = new AdBehaviour();
        config.addInMemoryOperationInterceptor(adBehaviour);

        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        adBehaviour.server = server;
        List<Entry> entries = new ArrayList<>();
        try (LDIFReader reader = new LDIFReader(LdapStub.class.getClassLoader().getResourceAsStream("ldap-stub.ldif"))) {
            for (Entry entry = reader.readEntry(); entry != null; entry = reader.readEntry()) {
                entries.add(withAdAttributes(entry));
            }
        }
        server.addEntries(entries);
        server.startListening();
        return server;
    }

    /** What AD fills on every entry: its distinguishedName, and objectCategory for users and groups. */
    public static Entry withAdAttributes(Entry entry) {
        Entry copy = entry.duplicate();
        copy.setAttribute("distinguishedName", entry.getDN());
        if (entry.hasObjectClass("group")) {
            copy.setAttribute("objectCategory", "CN=Group,CN=Schema,CN=Configuration," + BASE_DN);
        } else if (entry.hasObjectClass("person") || entry.hasObjectClass("user")) {
            copy.setAttribute("objectCategory", "CN=Person,CN=Schema,CN=Configuration," + BASE_DN);
        }
        return copy;
    }

    /** The AD behaviours the in-memory server lacks. */
    static final class AdBehaviour extends InMemoryOperationInterceptor {
        private InMemoryDirectoryServer server;

        /** AD accepts a user principal name (user@domain) as bind name. */
        @Override
        public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
            SimpleBindRequest bind = request.getRequest();
            String name = bind.getBindDN();
            if (name != null && name.contains("@") && !name.contains("=")) {
                SearchResultEntry user = server.searchForEntry(BASE_DN, SearchScope.SUB,
                        Filter.createEqualityFilter("userPrincipalName", name));
                if (user == null) {
                    throw new LDAPException(ResultCode.INVALID_CREDENTIALS, "unknown user " + name);
                }
                request.setRequest(new SimpleBindRequest(user.getDN(), bind.getPassword().getValue(), bind.getControls()));
            }
        }

        @Override
        public void processAddRequest(InMemoryInterceptedAddRequest request) {
            request.setRequest(new AddRequest(withAdAttributes(request.getRequest().toEntry())));
        }

        /** After a rename or move the entry's distinguishedName follows its new DN. */
        @Override
        public void processModifyDNResult(InMemoryInterceptedModifyDNResult result) {
            if (result.getResult().getResultCode() != ResultCode.SUCCESS) {
                return;
            }
            ReadOnlyModifyDNRequest request = result.getRequest();
            try {
                DN parent = request.getNewSuperiorDN() != null ? new DN(request.getNewSuperiorDN()) : new DN(request.getDN()).getParent();
                String newDn = new DN(new RDN(request.getNewRDN()), parent).toString();
                server.modify(newDn, new Modification(ModificationType.REPLACE, "distinguishedName", newDn));
            } catch (LDAPException e) {
                result.setResult(e.toLDAPResult());
            }
        }
    }
}
