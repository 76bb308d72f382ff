package fr.fenritix.stubs.sqlserver;

import java.util.regex.Pattern;

import org.hibernate.resource.jdbc.spi.StatementInspector;

/**
 * Stand-in for SQL Server: rewrites, before H2 (MODE=MSSQLServer) runs them, the T-SQL statements
 * H2 lacks. Set by hibernate.session_factory.statement_inspector.
 * <ul>
 * <li>OPEN / CLOSE SYMMETRIC KEY: the stand-in has no key (see SqlServerFunctions); both become one
 * fixed statement that does nothing but clear a session variable which nothing reads.</li>
 * <li>LIKE with a bound pattern: SQL Server reads [0-9] or [^a-z] in a pattern as a class of
 * characters, H2 as plain text; the pattern is turned into a regular expression (REGEXP).</li>
 * </ul>
 */
public class SqlServerStatementInspector implements StatementInspector {

    private static final long serialVersionUID = 1L;

    private static final Pattern OPEN_CLOSE_KEY = Pattern.compile("(?is)^\\s*(OPEN|CLOSE)\\s+SYMMETRIC\\s+KEY\\b.*$");
    private static final Pattern LIKE_PARAMETER = Pattern.compile("(?i)\\bLIKE\\s+\\?");

    @Override
    public String inspect(final String sql) {
        if (OPEN_CLOSE_KEY.matcher(sql).matches()) {
            return "SET @SQLSERVER_SYMMETRIC_KEY = NULL";
        }
        return LIKE_PARAMETER.matcher(sql).replaceAll("REGEXP dbo.SQLSERVER_LIKE(?)");
    }
}
