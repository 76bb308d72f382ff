/*
 * Collects pending LDAP attribute changes for one directory entry, grouped by modification type,
 * and turns them into UnboundID Modification objects. Callers fill it through the add overloads,
 * can test isThereSomethingToDo, and then call getModifications. getRdn and getSuperiorDn split
 * the stored dn. Beside the actions it carries entry metadata (distinguishedName, entry kind,
 * error text, id), which is set through the constructors, the builder or the setters.
 */
package fr.fenritix.active.directory.dao;

import com.google.common.base.Strings;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

import fr.fenritix.active.directory.dao.constante.TypeLdap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class EntryAction {

    private final static Pattern dnMatcher = Pattern.compile("(.*\\B),(.*)");
    /**
     * Pending attribute changes keyed by modification type. Each list keeps insertion order and
     * duplicates, but the map is a HashMap, so the order between types is not kept.
     */
    private final Map<ModificationType, Collection<Attribute>> attributeActions = new HashMap<>();
    private String dn;
    private String distinguishedName;
    /**
     * Stored metadata only: getModifications takes its types from the attributeActions keys, not
     * from this field.
     */
    private ModificationType modificationType;
    private TypeLdap type;
    private String error;
    private Long id;

    /**
     * Sets only dn, and the other metadata stays null until set.
     */
    public EntryAction(String dn) {
        this.dn = dn;
    }

    /**
     * True as soon as any add call has run, even one given an empty collection, because the key is
     * created before the values are appended.
     */
    public boolean isThereSomethingToDo() {
        return !attributeActions.isEmpty();
    }

    public void add(ModificationType modificationType, Attribute attribute) {
        add(modificationType, Collections.singletonList(attribute));
    }

    public void add(ModificationType modificationType, Collection<Attribute> attributes) {
        // Lists are created lazily, so only the types actually used appear as keys.
        if (!attributeActions.containsKey(modificationType)) {
            attributeActions.put(modificationType, new ArrayList<>());
        }

        attributeActions.get(modificationType).addAll(attributes);
    }

    public void add(ModificationType modificationType, String id, String... values) {
        add(modificationType, new Attribute(id, values));
    }

    public void add(ModificationType modificationType, String id, List<String> values) {
        add(modificationType, new Attribute(id, values));
    }

    /**
     * Build the modifications of the given actions to use them on a Directory Context.
     * Delete actions remove the whole attribute, except for member where only the given values are removed.
     */
    public List<Modification> getModifications() {
        List<Modification> modifications = new ArrayList<>();

        // Produces one Modification per recorded attribute, and same-named attributes are not
        // merged. Adding mail twice under REPLACE yields two REPLACE modifications, in list order.
        attributeActions.entrySet().forEach(entry ->
                modifications.addAll(entry.getValue().stream()
                        .map(attribute -> {
                            if (ModificationType.DELETE.equals(entry.getKey())) {
                                // The name is matched case-sensitively, so an attribute named
                                // "Member" takes the else branch and deletes the whole attribute.
                                if (attribute.getName().equals("member")) {
                                    return new Modification(entry.getKey(), attribute.getName(), attribute.getValues());
                                } else {
                                    return new Modification(entry.getKey(), attribute.getName());
                                }
                            } else {
                                // The values go as bytes, so a binary value (unicodePwd) stays as built.
                                return new Modification(entry.getKey(), attribute.getName(), attribute.getValueByteArrays());
                            }
                        }).collect(Collectors.toList())));

        return modifications;
    }

    /**
     * Get the value of the last attribute added with the given id.
     * If none found then return empty.
     */
    public String getAttributeValue(String id) {
        List<Attribute> attrs = new ArrayList<>();
        // Flattens every type's list in map iteration order, so "last" is only reliable within one
        // modification type.
        attributeActions.forEach((key, value) -> attrs.addAll(value));

        int index = attrs.size() - 1;
        // Scans backward with a case-insensitive name match. For example, REPLACE mail=a followed
        // by REPLACE mail=b gives "b". Only the first value of the found attribute is returned.
        while (index >= 0 && !id.equalsIgnoreCase(attrs.get(index).getName())) {
            index--;
        }
        String returnValue = "";

        // An index of -1 means no match, including when nothing was added, so the empty string is
        // returned.
        if (index != -1) {
            returnValue = attrs.get(index).getValue();
        }

        return returnValue;
    }

    public Collection<Attribute> getAttributes() {
        // Only ADD attributes are considered. At least one ADD must have been recorded, because
        // get returns null otherwise and stream() then throws a NullPointerException.
        return attributeActions.get(ModificationType.ADD).stream()
                .filter(this::isNotBlankEmptyOrNull)
                .collect(Collectors.toList());
    }

    private boolean isNotBlankEmptyOrNull(Attribute attr) {
        // Checks the first value only, and short-circuiting keeps trim off a null value. A value
        // of "   " trims to "" and is dropped.
        return !Strings.isNullOrEmpty(attr.getValue()) && !Strings.isNullOrEmpty(attr.getValue().trim());
    }

    /**
     * The first RDN of the parsed dn: "CN=a,OU=b,DC=c" gives "CN=a", and an escaped comma as in
     * "CN=Dupont\, Jean,OU=b" stays in it. dn must be set, or this throws.
     */
    public String getRdn() throws LDAPException {
        return DN.getRDNString(dn);
    }

    /**
     * Returns the parent of dn: "CN=a,OU=b,DC=c" gives "OU=b,DC=c". A dn that cannot be parsed
     * throws LDAPException.
     */
    public String getSuperiorDn() throws LDAPException {
        return DN.getParentString(dn);
    }

    public boolean isError() {
        // Both null and empty error text count as no error.
        return !Strings.isNullOrEmpty(error);
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public static EntryActionBuilder builder() {
        return new EntryActionBuilder();
    }

    public static class EntryActionBuilder {
        private String dn;
        private String distinguishedName;
        private ModificationType modificationType;
        private TypeLdap type;
        private String error;
        private Long id;

        EntryActionBuilder() {
        }

        public EntryActionBuilder dn(String dn) {
            this.dn = dn;
            return this;
        }

        public EntryActionBuilder distinguishedName(String distinguishedName) {
            this.distinguishedName = distinguishedName;
            return this;
        }

        public EntryActionBuilder modificationType(ModificationType modificationType) {
            this.modificationType = modificationType;
            return this;
        }

        public EntryActionBuilder type(TypeLdap type) {
            this.type = type;
            return this;
        }

        public EntryActionBuilder error(String error) {
            this.error = error;
            return this;
        }

        public EntryActionBuilder id(Long id) {
            this.id = id;
            return this;
        }

        /**
         * The built instance starts with no attribute actions, so they must be added afterwards.
         */
        public EntryAction build() {
            return new EntryAction(dn, distinguishedName, modificationType, type, error, id);
        }

        @Override
        public String toString() {
            return "EntryAction.EntryActionBuilder(dn=" + this.dn + ", distinguishedName=" + this.distinguishedName + ", modificationType=" + this.modificationType + ", type=" + this.type + ", error=" + this.error + ", id=" + this.id + ")";
        }
    }

    public EntryAction() {
    }

    public EntryAction(String dn, String distinguishedName, ModificationType modificationType, TypeLdap type, String error, Long id) {
        this.dn = dn;
        this.distinguishedName = distinguishedName;
        this.modificationType = modificationType;
        this.type = type;
        this.error = error;
        this.id = id;
    }

    public String getDn() {
        return dn;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    public ModificationType getModificationType() {
        return modificationType;
    }

    public void setModificationType(ModificationType modificationType) {
        this.modificationType = modificationType;
    }

    public TypeLdap getType() {
        return type;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
