package fr.fenritix.stubs.sqlserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.resource.jdbc.spi.StatementInspector;

/**
 * Stand-in for SQL Server: rewrites, before H2 (MODE=MSSQLServer) runs them, the T-SQL statements
 * H2 lacks. Set by hibernate.session_factory.statement_inspector.
 * <ul>
 * <li>OPEN / CLOSE SYMMETRIC KEY: the stand-in has no key (see SqlServerFunctions); the statement
 * only records the open key's name in a session variable.</li>
 * <li>LIKE with a bound pattern: SQL Server reads [0-9] or [^a-z] in a pattern as a class of
 * characters, H2 as plain text; the pattern is turned into a regular expression (REGEXP).</li>
 * </ul>
 */
public class SqlServerStatementInspector implements StatementInspector {

    private static final long serialVersionUID = 1L;

    private static final Pattern OPEN_KEY =
            Pattern.compile("(?is)^\\s*OPEN\\s+SYMMETRIC\\s+KEY\\s+(\\w+).*$");
    private static final Pattern CLOSE_KEY = Pattern.compile("(?is)^\\s*CLOSE\\s+SYMMETRIC\\s+KEY\\b.*$");
    private static final Pattern LIKE_PARAMETER = Pattern.compile("(?i)\\bLIKE\\s+\\?");

    @Override
    public String inspect(final String sql) {
        final Matcher open = OPEN_KEY.matcher(sql);
        if (open.matches()) {
            return "SET @SQLSERVER_SYMMETRIC_KEY = '" + open.group(1) + "'";
        }
        if (CLOSE_KEY.matcher(sql).matches()) {
            return "SET @SQLSERVER_SYMMETRIC_KEY = NULL";
        }
        return LIKE_PARAMETER.matcher(sql).replaceAll("REGEXP dbo.SQLSERVER_LIKE(?)");
    }
}
