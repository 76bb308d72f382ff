/*
 * Turns referential group records into LDAP group objects, and those objects into directory
 * actions. to(T025GroupAD) starts from the delegate's empty object and fills in the account name,
 * description, display name, gidNumber and member list. The members are resolved through the
 * person and group repositories, with test-environment filters applied. to(GroupAd) then looks the
 * group up by gidNumber and emits either a full ADD or a REPLACE that carries only changed
 * attributes and member differences. The two test-mode properties shape the DN's OUs, the member
 * filters and extensionAttribute1.
 */
package fr.fenritix.active.directory.services.mapper;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.ModificationType;
import com.unboundid.ldap.sdk.SearchResultEntry;

import fr.fenritix.active.directory.dao.EntryAction;
import fr.fenritix.active.directory.dao.constante.TypeLdap;
import fr.fenritix.active.directory.dao.entity.GroupAd;
import fr.fenritix.active.directory.dao.repository.LdapRepository;
import fr.fenritix.referentiel.entity.T011Personne;
import fr.fenritix.referentiel.entity.groupe.GroupMemberType;
import fr.fenritix.referentiel.entity.groupe.T021Group;
import fr.fenritix.referentiel.entity.groupe.T022GroupMember;
import fr.fenritix.referentiel.entity.groupe.T025GroupAD;
import fr.fenritix.referentiel.repository.GroupRepository;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public abstract class LdapGroupMapperDecorator implements LdapGroupMapper {

    /**
     * Prints date and time to the second.
     */
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Base mapper injected under the "delegate" qualifier; only to(T025GroupAD) uses it, to create
     * the starting object.
     */
    private LdapGroupMapper delegate;

    private LdapRepository ldapRepository;

    private GroupRepository groupRepository;

    /**
     * When true, members must carry the test prefixes, the test OU is appended to the DN, and
     * prefixed groups get extensionAttribute1.
     */
    @Value("${env.test.active}")
    private boolean isTestEnvironmentActive;
    @Value("${env.test.name}")
    private String testEnvironmentName;

    @Autowired
    @Qualifier("delegate")
    public void setDelegate(LdapGroupMapper delegate) {
        this.delegate = delegate;
    }

    @Autowired
    public void setLdapRepository(LdapRepository ldapRepository) {
        this.ldapRepository = ldapRepository;
    }

    @Autowired
    public void setGroupRepository(GroupRepository groupRepository) {
        this.groupRepository = groupRepository;
    }

    @Override
    public EntryAction to(GroupAd groupLdap){
        EntryAction entryAction = EntryAction.builder()
                .dn(retrieveDn(groupLdap))
                .type(TypeLdap.GROUP)
                .build();

        // gidNumber is the match key between the referential and the directory: no entry means the
        // group is created, otherwise it is modified.
        SearchResultEntry entry = ldapRepository.findGroupEntryGidNumber(groupLdap.getGidNumber());

        if(Objects.isNull(entry)){
            // For a new group, every attribute, members included, goes out as ADD.
            entryAction.setModificationType(ModificationType.ADD);

            groupLdap.getAttributes().forEach((key, value) -> {
                entryAction.add(ModificationType.ADD, getAttribute(key, value));
            });
        }else {
            // Existing group: only changed attributes and member differences are sent
            entryAction.setDn(entry.getDN());
            // The DN is taken from the found entry, so a group stored under another OU is still
            // addressed where it lives; the action becomes a REPLACE.
            entryAction.setModificationType(ModificationType.REPLACE);

            groupLdap.getAttributes().forEach((key, value) -> {

                // member is handled by the diff below, and samAccountName is never compared or
                // resent for an existing group.
                if(!"member".equalsIgnoreCase(key) && !"samAccountName".equalsIgnoreCase(key)) {

                    Attribute attribute = getAttribute(key, value);
                    // An attribute missing on the directory entry is added rather than replaced.
                    if (Objects.isNull(entry.getAttribute(key))) {
                        entryAction.add(ModificationType.ADD, attribute);
                    } else {
                        // Only the first value on each side is compared, ignoring case: "Compta"
                        // against "COMPTA" sends nothing.
                        if (!attribute.getValue().equalsIgnoreCase(entry.getAttribute(key).getValue())) {
                            entryAction.add(ModificationType.REPLACE, attribute);
                        }
                    }
                }
            });

            // Second lookup by the same gidNumber; it returns the stored member values, or an
            // empty list.
            List<String> presentInAd = getLdapMembers(groupLdap.getGidNumber());

            // The copies leave groupLdap's list untouched and make the fixed-size list from
            // getLdapMembers mutable for removeAll.
            List<String> toAdd = new ArrayList<>(groupLdap.getMember());
            List<String> toRemove = new ArrayList<>(presentInAd);

            // Example: desired [A,B] and present [B,C] give toAdd [A] and toRemove [C]. With no
            // desired members, every present member is deleted; with none present, all desired
            // members are added.
            if(!toAdd.isEmpty() && !presentInAd.isEmpty()){
                toAdd.removeAll(presentInAd);
                toRemove.removeAll(groupLdap.getMember());
            }

            if(!toAdd.isEmpty())
                entryAction.add(ModificationType.ADD, "member", toAdd);

            if(!toRemove.isEmpty())
                entryAction.add(ModificationType.DELETE, "member", toRemove);
        }

        return entryAction;
    }

    @Override
    public GroupAd to(T025GroupAD groupAD){
        // The delegate returns a GroupAd with no attributes; everything below is added onto it.
        GroupAd entry = delegate.to(groupAD);

        // Accents are stripped so the account name, and the DN built from it, are ASCII.
        String loginAd = normalize(groupAD.getLoginAd());
        entry.add("samAccountName", loginAd);
        // The timestamp is to the second, so this value differs from the stored one on nearly
        // every run, and to(GroupAd) then sends a REPLACE for it.
        entry.add("description", "Synchronisation Referentiel : " + dateTimeFormatter.print(DateTime.now()));
        entry.add("displayName", groupAD.getDisplayName());
        // The referential id becomes gidNumber, the key that to(GroupAd) searches on.
        entry.add("gidNumber", String.valueOf(groupAD.getId()));
        entry.add("member", getMembers(groupAD));

        if(isTestEnvironmentActive){
            String loginAdPrefix = Optional.ofNullable(testEnvironmentName)
                    .map(String::trim)
                    .filter(s -> !s.isEmpty())
                    .map(s -> s + "_")
                    .orElse("");

            // Example: an env name of " recette " gives the prefix "recette_", so login
            // "recette_rh" gets extensionAttribute1 "TEST_recette". A blank env name gives an
            // empty prefix, and no group is marked.
            boolean isTestGroup = !loginAdPrefix.isEmpty() && loginAd.startsWith(loginAdPrefix);

            if (isTestGroup) {
                String extAttr1 = "TEST_".concat(testEnvironmentName.trim());
                entry.add("extensionAttribute1", extAttr1);
            }
        }

        return entry;
    }

    /**
     * The OU order is Applications, then Groupes, then the test OU in test mode; listToOUs turns
     * the list into the DN segment.
     */
    private String getOUs(GroupAd groupLdap){
        List<String > listOU = new ArrayList<>();
        listOU.add(ldapRepository.envStr("Applications"));
        listOU.add(ldapRepository.envStr("Groupes"));
        if(isTestEnvironmentActive)
            listOU.add(LdapRepository.TEST_ENV_AD_OU);

        return ldapRepository.listToOUs(listOU);
    }

    /**
     * Null values give a null Attribute rather than an empty one.
     */
    private Attribute getAttribute(String key, List<String> values){
        Attribute attribute = null;

        if(!Objects.isNull(values))
            attribute = new Attribute(key, values);

        return attribute;
    }

    private String retrieveDn(GroupAd groupLdap){
        // Builds CN=<samAccountName>,<OUs>,<domain root>, then strips accents from the whole DN.
        return normalize(String.format("CN=%s,%s,%s", groupLdap.getSamAccountName(), getOUs(groupLdap), LdapRepository.DOMAIN_ROOT));
    }

    private List<String> getLdapMembers(String gIdNumber){
        SearchResultEntry groupEntry = ldapRepository.findGroupEntryGidNumber(gIdNumber);

        // A missing entry or a missing member attribute collapses to an empty list, so callers can
        // diff without null checks.
        return (Objects.isNull(groupEntry) || Objects.isNull(groupEntry.getAttributeValues("member"))) ?
                new ArrayList<>() :
                Arrays.asList(groupEntry.getAttributeValues("member"));
    }

    private String normalize(String input){
        // NFD splits each accented letter into a base letter plus a combining mark, and the mark
        // is then removed: "Hélène" becomes "Helene". Characters with no ASCII base vanish.
        return Normalizer.normalize(input, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    /**
     * Returns the directory values of direct users and direct subgroups, users first; duplicates
     * across the two lists are kept.
     */
    private List<String> getMembers(T025GroupAD groupAD){
        // -- Préparation de gestion des préfixes test
        T021Group group = groupAD.getGroup();

        String loginAdTestPrefix = Optional.ofNullable(testEnvironmentName)
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .map(s -> s + "_")
                .orElse("");

        // The email prefix is the trimmed env name in lower case, without the underscore.
        String emailTestPrefix = Optional.ofNullable(testEnvironmentName)
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .map(String::toLowerCase)
                .orElse("");
        String emailTestSuffix = "@test.example-corp.example";

        List<T011Personne> groupUsers = group.getDirectUsers();

        // Persons need a non-blank samAccountName. In test mode they also need the login prefix,
        // and an email that ends with the test suffix and starts with the email prefix. With a
        // blank env name in test mode, no person passes.
        List<Long> groupUserIds = groupUsers.stream()
                .filter(p -> Optional.ofNullable(p.getSamAccountName())
                        .map(String::trim)
                        .filter(s -> !s.isEmpty()).isPresent())
                .filter( p -> !this.isTestEnvironmentActive ||
                        !loginAdTestPrefix.isEmpty() && p.getSamAccountName().startsWith(loginAdTestPrefix))
                .filter(p -> !this.isTestEnvironmentActive ||
                        Optional.ofNullable(p.getEmail())
                                .map(String::trim)
                                .filter( s -> !s.isEmpty())
                                .filter(email -> !emailTestSuffix.isEmpty() && email.endsWith(emailTestSuffix))
                                .filter(email -> !emailTestPrefix.isEmpty() && email.startsWith(emailTestPrefix))
                        .isPresent())
                .map(T011Personne::getId)
                .distinct()
                .collect(Collectors.toList());

        List<String> ldapUserMembers = ldapRepository.findPersonsByIdIn(groupUserIds);

        List<T022GroupMember> groupMembers = group.getDirectMembers();

        // Only GROUPE-type members are kept. Each is loaded by entity id and replaced by its AD
        // group, which needs a non-blank login and, in test mode, the login prefix.
        List<Long> groupMemberGroupIds = groupMembers.stream()
                .filter(m -> GroupMemberType.GROUPE.equals(m.getMemberType()))
                .map(m -> groupRepository.findOne(m.getEntityId()))
                .map(T021Group::getGroupAD)
                .filter(g -> Optional.ofNullable(g.getLogin())
                        .map(String::trim)
                        .filter(s -> !s.isEmpty())
                        .isPresent()
                )
                .filter(g -> !this.isTestEnvironmentActive ||
                        !loginAdTestPrefix.isEmpty() && g.getLogin().startsWith(loginAdTestPrefix)
                )
                .map(T025GroupAD::getId)
                .distinct()
                .collect(Collectors.toList());

        List<String> ldapGroupMembers = ldapRepository.findGroupsByIdIn(groupMemberGroupIds);

        // Anonymous ArrayList subclass, filled in its initializer.
        return new ArrayList<String>(){{
            addAll(ldapUserMembers);
            addAll(ldapGroupMembers);
        }};
    }
}
