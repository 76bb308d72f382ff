/*
 * Holds a directory group as a map of lower-cased attribute names to value lists, plus an error
 * text and a modification type, for JSON output through Jackson. add stores values under the
 * lower-cased key, and the getters read them back case-insensitively.
 */
package fr.fenritix.active.directory.dao.entity;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.unboundid.ldap.sdk.ModificationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class GroupAd {

    private String error;
    /**
     * Starts with objectClass set to top and group. Calling add with the same name, in any letter
     * case, replaces the list.
     */
    private final Map<String, List<String>> attributes = new HashMap<String, List<String>>() {{
        put("objectClass".toLowerCase(), Arrays.asList("top", "group"));
    }};
    private ModificationType modificationType;

    public List<String> getMember() {
        return getAttributeValues("member");
    }

    public String getSamAccountName() {
        return getAttributeValue("sAMAccountName");
    }

    public String getGidNumber() {
        return getAttributeValue("gidNumber");
    }

    public void add(String key, String value) {
        // Wrapped in an ArrayList so the stored list can grow.
        add(key, new ArrayList(Collections.singletonList(value)));
    }

    public void add(String key, List<String> value) {
        attributes.put(key.toLowerCase(), value);
    }

    /**
     * Returns the first value, trimmed, or "" when the attribute is absent or has no values.
     */
    private String getAttributeValue(String name) {
        return getAttributeValues(name).stream()
                .findFirst()
                .map(String::trim)
                .orElse("");
    }

    private List<String> getAttributeValues(String name) {
        // Returns a copy, so callers of getMember cannot change the stored list.
        return new ArrayList<>(attributes.getOrDefault(name.toLowerCase(), Collections.emptyList()));
    }

    public String getError() {
        return error;
    }

    public Map<String, List<String>> getAttributes() {
        return attributes;
    }

    public ModificationType getModificationType() {
        return modificationType;
    }

    public GroupAd(String error, ModificationType modificationType) {
        this.error = error;
        this.modificationType = modificationType;
    }

    public GroupAd() {
    }

    public void setError(String error) {
        this.error = error;
    }
}
