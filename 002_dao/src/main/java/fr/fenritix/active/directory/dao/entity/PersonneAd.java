/*
 * Models a directory user as a flat set of string properties and turns them into UnboundID LDAP
 * attributes, either to create an entry or as a diff against an existing entry's attributes. Both
 * paths read the properties through toMap, which walks the declared fields by reflection and calls
 * each field's getter. Each String field reached this way becomes an attribute named by its
 * lower-cased field name. Multi-valued attributes such as objectClass and proxyAddresses are kept
 * apart in attributesMap and filled through add(String, List). getAttributes and
 * getModificationItems each cache their result in a final collection on first use, so properties
 * and extra attributes must be set before either is called.
 */
package fr.fenritix.active.directory.dao.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.common.base.Strings;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.ModificationType;

import fr.fenritix.active.directory.dao.repository.LdapRepository;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import org.springframework.util.CollectionUtils;

/**
 * A new String field with a Lombok getter is picked up by toMap without further code and sent to
 * the directory under its lower-cased name, unless it is added to the exclusion filter there.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Builder
public class PersonneAd {

    /**
     * Cache of creation attributes, filled by the first getAttributes call and never rebuilt once
     * filled.
     */
    private final Collection<Attribute> attributes = new ArrayList<>();
    /**
     * Diff cache grouped by modification type, filled through the private add and returned as it
     * stands by later getModificationItems calls.
     */
    private final Map<ModificationType, Collection<Attribute>> modificationItems = new HashMap<>();
    /**
     * Multi-valued attributes keyed by lower-cased name; values accumulate with duplicates kept,
     * and each constructor seeds objectClass here.
     */
    private final Map<String, List<String>> attributesMap = new HashMap<>();
    /**
     * Only a null id reaches toMap's output, as an empty "id" value; a non-null Long fails the
     * String check there and is dropped.
     */
    @Getter
    @Setter
    private Long id;
    @Getter
    @Setter
    private String cn;
    @Getter
    @Setter
    private String department;
    @Getter
    @Setter
    private String departmentNumber;
    @Getter
    @Setter
    private String displayName;
    @Getter
    @Setter
    private String employeeNumber;
    @Getter
    @Setter
    private String samAccountName;
    @Getter
    @Setter
    private String title;
    @Getter
    @Setter
    private String employeeId;
    @Getter
    @Setter
    private String mail;
    @Getter
    @Setter
    private String sn;
    @Getter
    @Setter
    private String givenName;
    @Getter
    @Setter
    private String userPrincipalName;
    @Getter
    @Setter
    private String uid;
    @Getter
    @Setter
    private String description;
    @Getter
    @Setter
    private String dn;
    @Getter
    @Setter
    private String company;
    @Getter
    @Setter
    private String mobile;
    @Getter
    @Setter
    private String telephoneNumber;
    @Getter
    @Setter
    private String userPassword;
    @Getter
    @Setter
    private String unicodePwd;
    @Getter
    @Setter
    private String userAccountControl;
    @Getter
    @Setter
    private String distinguishedName;
    @Getter
    @Setter
    private String extensionAttribute1;
    @Getter
    @Setter
    private String extensionAttribute2;
    @Getter
    @Setter
    private String extensionAttribute3;
    @Getter
    @Setter
    private String extensionAttribute4;
    @Getter
    @Setter
    private String extensionAttribute5;
    @Getter
    @Setter
    private String extensionAttribute6;
    @Getter
    @Setter
    private String error;

    /**
     * Matches the getter by comparing method names case-insensitively to "get" plus the field
     * name, so samAccountName finds getSamAccountName. It throws a RuntimeException when no
     * declared method or several match; a failing reflective call is printed and yields null,
     * which toMap turns into an empty value.
     */
    private Object runGetter(Field field, PersonneAd personneAd) {
        Object returnValue = null;
        List<Method> methods = Arrays.stream(personneAd.getClass().getDeclaredMethods())
                .filter(method -> method.getName().startsWith("get") && method.getName().equalsIgnoreCase(String.format("get%s", field.getName())))
                .collect(Collectors.toList());
        if (methods.size() > 1) {
            throw new RuntimeException("too many getter for " + field);
        }
        if (methods.size() == 0) {
            throw new RuntimeException("no getter for " + field);
        }
        try {
            returnValue = methods.get(0).invoke(personneAd);
        } catch (IllegalAccessException|InvocationTargetException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * Builds the creation attributes once: one single-valued Attribute per toMap entry, with empty
     * strings for unset fields, then one multi-valued Attribute per attributesMap key. The
     * collection is never empty after the first call, so setters or add calls made later are not
     * reflected.
     */
    public Collection<Attribute> getAttributes() {
        if (attributes.isEmpty()) {
            toMap().forEach((key, value) -> attributes.add(new Attribute(key, value)));

            attributesMap.forEach((key, value) -> attributes.add(new Attribute(key, value)));
        }
        return attributes;
    }

    /**
     * Diffs this object's properties against an existing entry's attributes, passed in a parameter
     * that shadows the field of the same name. Only the first value of an existing attribute is
     * compared, and the comparison is exact and untrimmed. The diff is computed only while
     * modificationItems is empty, so later calls return the first non-empty result whatever
     * attributes they pass.
     */
    public Map<ModificationType, Collection<Attribute>> getModificationItems(Collection<Attribute> attributes) {
        // fill entryAttributes to compare
        Map<String, List<String>> entryAttributes = new HashMap<>();
        // Names are lower-cased to match toMap's keys; when a name repeats, the last attribute's
        // values win.
        attributes.forEach(attribute -> {
            entryAttributes.put(attribute.getName().toLowerCase(), Arrays.asList(attribute.getValues()));
        });

        // check attributs to update and names to erase
        if (modificationItems.isEmpty()) {
            // ensure value is not modified
            List<String> doNotUpdateFields = Stream.of("userPassword", "userAccountControl", "employeeNumber", "cn", "extensionAttribute4", "extensionAttribute5", "extensionAttribute6")
                    .map(String::toLowerCase).collect(Collectors.toList());

            // fields deleted from the entry when their new value is empty
            List<String> doRemoveFields = Stream.of("mail", "proxyAddresses", "telephoneNumber", "mobile", "extensionAttribute2", "extensionAttribute3")
                    .map(String::toLowerCase).collect(Collectors.toList());

            // Trace: the entry has department "IT", no title and mail "a@x"; with department "RH",
            // title "Chef" and mail "" this yields REPLACE department=RH, ADD title=Chef and
            // DELETE mail. A blank value for a field outside doRemoveFields, such as description,
            // leaves the entry unchanged. getValue is never null because toMap maps null to "".
            toMap().entrySet().stream()
                    .filter(entry -> doNotUpdateFields.contains(entry.getKey()) == false)
                    .forEach(entry -> {
                        if (entryAttributes.containsKey(entry.getKey()) == false) {
                            // add
                            if (Strings.isNullOrEmpty(entry.getValue().trim()) == false) {
                                add(ModificationType.ADD, new Attribute(entry.getKey(), entry.getValue()));
                            }
                        } else if (entryAttributes.get(entry.getKey()).get(0).equals(entry.getValue()) == false) {
                            // replace
                            if (Strings.isNullOrEmpty(entry.getValue().trim()) && doRemoveFields.contains(entry.getKey())) {
                                // remove
                                add(ModificationType.DELETE, new Attribute(entry.getKey()));
                            } else {
                                // replace
                                if (Strings.isNullOrEmpty(entry.getValue().trim()) == false) {
                                    add(ModificationType.REPLACE, new Attribute(entry.getKey(), entry.getValue()));
                                }
                            }
                        }

                    });
            // only for accounts outside the Sorties OU : change proxyaddresses
            if (Objects.isNull(entryAttributes.get("distinguishedname")) == false && entryAttributes.get("distinguishedname").isEmpty() == false && entryAttributes.get("distinguishedname").get(0).contains("OU=Sorties," + LdapRepository.DOMAIN_ROOT) == false) {
                // update proxyAddresses if present
                List<String> updatableFields = Stream.of("proxyAddresses")
                        .map(String::toLowerCase).collect(Collectors.toList());
                // The distinguishedName test above reads the entry's value, not this object's
                // field, and the block is skipped when the entry has none. proxyAddresses values
                // come only from attributesMap, since no field carries them.
                updatableFields.forEach(key -> {
                    // An existing list is replaced only when this object holds the key and the two
                    // lists differ as sets, checked by containsAll in both directions, so a change
                    // of order or repeated values alone sends nothing.
                    if (entryAttributes.containsKey(key)) {
                        // replace
                        if (attributesMap.containsKey(key) && (entryAttributes.get(key).containsAll(attributesMap.get(key)) == false || attributesMap.get(key).containsAll(entryAttributes.get(key)) == false)) {
                            add(ModificationType.REPLACE, new Attribute(key, attributesMap.get(key)));
                        }
                    } else {
                        // add
                        if (CollectionUtils.isEmpty(attributesMap.get(key)) == false) {
                            // ADD happens only when values were supplied through add(String,
                            // List).
                            add(ModificationType.ADD, new Attribute(key, attributesMap.get(key)));
                        }
                    }
                });
            }
        }
        return modificationItems;
    }

    /**
     * Collects the String-typed properties keyed by lower-cased field name. It skips the naming
     * fields cn, dn and distinguishedName and the three collections, which are not plain
     * properties. Every other declared field needs exactly one matching getter, or runGetter
     * throws.
     */
    private Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        Arrays.stream(this.getClass().getDeclaredFields())
            .filter(field ->
                "cn".equalsIgnoreCase(field.getName()) == false
                && "dn".equalsIgnoreCase(field.getName()) == false
                && "modificationItems".equalsIgnoreCase(field.getName()) == false
                && "attributesMap".equalsIgnoreCase(field.getName()) == false
                && "distinguishedName".equalsIgnoreCase(field.getName()) == false
                && "attributes".equalsIgnoreCase(field.getName()) == false
            )
            .forEach(field -> {
                Object value = runGetter(field, this);
                // A null value passes this check and becomes "", so each unset String field still
                // appears as an empty entry; non-String values, such as a set id, are dropped.
                if (value instanceof String || Objects.isNull(value)) {
                    String str = (String) value;
                    str = Strings.isNullOrEmpty(str) ? "" : str;
                    map.put(field.getName().toLowerCase(), str);
                }
            });
        return map;
    }

    /**
     * Creates the list for a type on first use, so the map holds only types with at least one
     * item.
     */
    private void add(ModificationType modificationType, Attribute attribute) {
        if (modificationItems.containsKey(modificationType) == false) {
            modificationItems.put(modificationType, new ArrayList<>());
        }
        modificationItems.get(modificationType).add(attribute);
    }

    /**
     * The key is lower-cased so "proxyAddresses" matches the lookups in getModificationItems;
     * values are appended, so two calls for one name merge both lists.
     */
    public void add(String attributeName, List<String> values) {
        String key = attributeName.toLowerCase();
        if (attributesMap.containsKey(key) == false) {
            attributesMap.put(key, new ArrayList<>());
        }
        attributesMap.get(key).addAll(values);
    }

    /**
     * Seeds objectClass in attributesMap so that the creation attributes always hold the four user
     * classes.
     */
    public PersonneAd() {
        // charge par defaut dans attributes
        add("objectClass", Arrays.asList("top", "person", "organizationalPerson", "user"));
    }

    /**
     * Seeds objectClass as the no-arg constructor does, then assigns every property; the three
     * collections keep their initialisers.
     */
    public PersonneAd(Long id, String cn, String department, String departmentNumber, String displayName,
            String employeeNumber, String samAccountName, String title, String employeeId, String mail, String sn,
            String givenName, String userPrincipalName, String uid, String description, String dn, String company,
            String mobile, String telephoneNumber, String userPassword, String unicodePwd, String userAccountControl,
            String distinguishedName, String extensionAttribute1, String extensionAttribute2,
            String extensionAttribute3, String extensionAttribute4, String extensionAttribute5,
            String extensionAttribute6, String error) {
        // charge par defaut dans attributes
        add("objectClass", Arrays.asList("top", "person", "organizationalPerson", "user"));
        this.id = id;
        this.cn = cn;
        this.department = department;
        this.departmentNumber = departmentNumber;
        this.displayName = displayName;
        this.employeeNumber = employeeNumber;
        this.samAccountName = samAccountName;
        this.title = title;
        this.employeeId = employeeId;
        this.mail = mail;
        this.sn = sn;
        this.givenName = givenName;
        this.userPrincipalName = userPrincipalName;
        this.uid = uid;
        this.description = description;
        this.dn = dn;
        this.company = company;
        this.mobile = mobile;
        this.telephoneNumber = telephoneNumber;
        this.userPassword = userPassword;
        this.unicodePwd = unicodePwd;
        this.userAccountControl = userAccountControl;
        this.distinguishedName = distinguishedName;
        this.extensionAttribute1 = extensionAttribute1;
        this.extensionAttribute2 = extensionAttribute2;
        this.extensionAttribute3 = extensionAttribute3;
        this.extensionAttribute4 = extensionAttribute4;
        this.extensionAttribute5 = extensionAttribute5;
        this.extensionAttribute6 = extensionAttribute6;
        this.error = error;
    }
}
