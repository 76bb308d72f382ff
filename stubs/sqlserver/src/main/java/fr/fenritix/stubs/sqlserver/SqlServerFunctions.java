package fr.fenritix.stubs.sqlserver;

import java.sql.Timestamp;

/**
 * Stand-in for SQL Server: the Java bodies of the functions that sqlserver-stub.sql declares in H2.
 */
public final class SqlServerFunctions {

    private SqlServerFunctions() {
    }

    /**
     * dbo.FC_ENCRYPT_DATNAIS_K_012: in SQL Server the birth date is encrypted with the symmetric
     * key SKey, which only that server holds. The stand-in stores the date as given.
     */
    public static Timestamp encryptDateNaissance(final Timestamp date) {
        return date;
    }

    /**
     * dbo.FC_DECRYPT_DATNAIS_K_012: reverse of {@link #encryptDateNaissance(Timestamp)}.
     */
    public static Timestamp decryptDateNaissance(final Timestamp stored) {
        return stored;
    }

    /**
     * SQL Server LIKE pattern to a regular expression matching the whole value: % and _, the
     * classes [abc], [a-z] and [^a-z]; case ignored as under SQL Server's default (CI) collations.
     */
    public static String likeToRegex(final String pattern) {
        if (pattern == null) {
            return null;
        }
        final StringBuilder regex = new StringBuilder("(?isu)^");
        for (int i = 0; i < pattern.length(); i++) {
            final char c = pattern.charAt(i);
            final int close = pattern.indexOf(']', i + 1);
            if (c == '%') {
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else if (c == '[' && close > i + 1) {
                String body = pattern.substring(i + 1, close);
                regex.append('[');
                if (body.charAt(0) == '^' && body.length() > 1) {
                    regex.append('^');
                    body = body.substring(1);
                }
                for (int j = 0; j < body.length(); j++) {
                    final char b = body.charAt(j);
                    if (b == '-' && j > 0 && j < body.length() - 1) {
                        regex.append('-');
                    } else {
                        literal(regex, b);
                    }
                }
                regex.append(']');
                i = close;
            } else {
                literal(regex, c);
            }
        }
        return regex.append('$').toString();
    }

    private static void literal(final StringBuilder regex, final char c) {
        if (!Character.isLetterOrDigit(c)) {
            regex.append('\\');
        }
        regex.append(c);
    }
}
