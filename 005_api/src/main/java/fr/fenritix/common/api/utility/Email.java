package fr.fenritix.common.api.utility;

import java.util.regex.Pattern;

public class Email {

    /**
     * Local part of [a-zA-Z0-9_+&*-] words separated by single dots (no dot at the start or the end),
     * then a domain of dotted labels.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}$");

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
