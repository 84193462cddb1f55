package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ArgumentsMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The JDBC methods the JDBC rules instrument, grouped by the interceptor that handles them. The methods are
 * those of the java.sql interfaces (Statement, PreparedStatement); the rule factory applies them to the
 * driver classes the rules name.
 */
public final class DefaultRules {

    private static final String STRING = "java.lang.String";
    private static final String INT = "int";

    private DefaultRules() {
    }

    /** Query executions without an SQL argument: {@code executeQuery()} of a prepared statement. */
    public static List<ArgumentsMatcher> coreParameters() {
        List<ArgumentsMatcher> list = new ArrayList<ArgumentsMatcher>();
        list.add(new ArgumentsMatcher("executeQuery", new String[0]));
        return list;
    }

    /** Update and plain executions without an SQL argument. */
    public static List<ArgumentsMatcher> hookParameters() {
        List<ArgumentsMatcher> list = new ArrayList<ArgumentsMatcher>();
        list.add(new ArgumentsMatcher("execute", new String[0]));
        list.add(new ArgumentsMatcher("executeUpdate", new String[0]));
        list.add(new ArgumentsMatcher("executeLargeUpdate", new String[0]));
        return list;
    }

    /** Batch executions. */
    public static List<ArgumentsMatcher> interceptParameters() {
        List<ArgumentsMatcher> list = new ArrayList<ArgumentsMatcher>();
        list.add(new ArgumentsMatcher("executeBatch", new String[0]));
        list.add(new ArgumentsMatcher("executeLargeBatch", new String[0]));
        return list;
    }

    /** Executions given their SQL as the first argument ({@code Statement.execute(sql, ...)} and the like). */
    public static List<ArgumentsMatcher> sqlParameters() {
        List<ArgumentsMatcher> list = new ArrayList<ArgumentsMatcher>();
        String[] names = {"execute", "executeUpdate", "executeLargeUpdate"};
        for (String name : names) {
            list.add(new ArgumentsMatcher(name, new String[] {STRING}));
            list.add(new ArgumentsMatcher(name, new String[] {STRING, INT}));
            list.add(new ArgumentsMatcher(name, new String[] {STRING, "int[]"}));
            list.add(new ArgumentsMatcher(name, new String[] {STRING, "java.lang.String[]"}));
        }
        list.add(new ArgumentsMatcher("executeQuery", new String[] {STRING}));
        return list;
    }

    /** The connection methods that create a statement for a given SQL: {@code prepareStatement}, {@code prepareCall}. */
    public static List<ArgumentsMatcher> sqlSetupParameters() {
        List<ArgumentsMatcher> list = new ArrayList<ArgumentsMatcher>();
        list.add(new ArgumentsMatcher("prepareStatement", new String[] {STRING}));
        list.add(new ArgumentsMatcher("prepareStatement", new String[] {STRING, INT}));
        list.add(new ArgumentsMatcher("prepareStatement", new String[] {STRING, "int[]"}));
        list.add(new ArgumentsMatcher("prepareStatement", new String[] {STRING, "java.lang.String[]"}));
        list.add(new ArgumentsMatcher("prepareStatement", new String[] {STRING, INT, INT}));
        list.add(new ArgumentsMatcher("prepareStatement", new String[] {STRING, INT, INT, INT}));
        list.add(new ArgumentsMatcher("prepareCall", new String[] {STRING}));
        list.add(new ArgumentsMatcher("prepareCall", new String[] {STRING, INT, INT}));
        list.add(new ArgumentsMatcher("prepareCall", new String[] {STRING, INT, INT, INT}));
        return list;
    }

    /** SQL text handed to a statement without executing it: {@code addBatch(sql)}. */
    public static List<ArgumentsMatcher> statementParameters() {
        List<ArgumentsMatcher> list = new ArrayList<ArgumentsMatcher>();
        list.add(new ArgumentsMatcher("addBatch", new String[] {STRING}));
        return list;
    }

    /** The setters that bind a value to a prepared statement parameter by its 1-based index. */
    public static List<ArgumentsMatcher> defaultParameters() {
        String[][] setters = {
            {"setNull", INT},
            {"setNull", INT, STRING},
            {"setBoolean", "boolean"},
            {"setByte", "byte"},
            {"setShort", "short"},
            {"setInt", INT},
            {"setLong", "long"},
            {"setFloat", "float"},
            {"setDouble", "double"},
            {"setBigDecimal", "java.math.BigDecimal"},
            {"setString", STRING},
            {"setNString", STRING},
            {"setBytes", "byte[]"},
            {"setDate", "java.sql.Date"},
            {"setDate", "java.sql.Date", "java.util.Calendar"},
            {"setTime", "java.sql.Time"},
            {"setTime", "java.sql.Time", "java.util.Calendar"},
            {"setTimestamp", "java.sql.Timestamp"},
            {"setTimestamp", "java.sql.Timestamp", "java.util.Calendar"},
            {"setObject", "java.lang.Object"},
            {"setObject", "java.lang.Object", INT},
            {"setObject", "java.lang.Object", INT, INT}
        };
        List<ArgumentsMatcher> list = new ArrayList<ArgumentsMatcher>(setters.length);
        for (String[] setter : setters) {
            String[] argumentTypes = new String[setter.length];
            argumentTypes[0] = INT;
            System.arraycopy(setter, 1, argumentTypes, 1, setter.length - 1);
            list.add(new ArgumentsMatcher(setter[0], argumentTypes));
        }
        return list;
    }

    /**
     * The JDBC connection interfaces, whose classes the snapshots show as database connection calls: the
     * plain connection and the pooled and XA connections a data source hands out.
     */
    public static String[] connectionClassNames() {
        return new String[] {"java.sql.Connection", "javax.sql.PooledConnection", "javax.sql.XAConnection"};
    }

    /** All the names of the given sets, in their order, each once. */
    @SafeVarargs
    public static Set<String> union(Set<String>... sets) {
        Set<String> result = new LinkedHashSet<String>();
        for (Set<String> set : sets) {
            if (set != null) {
                result.addAll(set);
            }
        }
        return Collections.unmodifiableSet(result);
    }

    /**
     * The methods of the given name whose first argument is of the given type, alone or followed by the
     * auto-generated-keys option of the JDBC execute methods (an int flag, the key column indexes or names).
     */
    public static List<ArgumentsMatcher> signaturesFor(String methodName, String firstArgumentType) {
        List<ArgumentsMatcher> list = new ArrayList<ArgumentsMatcher>();
        list.add(new ArgumentsMatcher(methodName, new String[] {firstArgumentType}));
        list.add(new ArgumentsMatcher(methodName, new String[] {firstArgumentType, INT}));
        list.add(new ArgumentsMatcher(methodName, new String[] {firstArgumentType, "int[]"}));
        list.add(new ArgumentsMatcher(methodName, new String[] {firstArgumentType, "java.lang.String[]"}));
        return list;
    }

    /** The statement-creating methods whose SQL the SQL setup rules record. */
    public static List<ArgumentsMatcher> getSqlSignatures() {
        return sqlSetupParameters();
    }

    /** The batch executions of a statement. */
    public static List<ArgumentsMatcher> getExecuteSignatures() {
        return interceptParameters();
    }

    /** The methods that hand SQL text to a statement without executing it. */
    public static List<ArgumentsMatcher> getSqlTextSignatures() {
        return statementParameters();
    }

    /** The setters of prepared statement parameters. */
    public static List<ArgumentsMatcher> getSqlParameterSignatures() {
        return defaultParameters();
    }

    /**
     * The methods of a connection-providing class during which the driver's own JDBC calls are not
     * reported as exit calls: obtaining a connection from a driver or a data source.
     */
    public static String[] getClassRuleMethods() {
        return new String[] {"connect", "getConnection"};
    }

    /** The classes that hand out connections; a call to them is a database connection call. */
    public static String[] getNamedRuleClasses() {
        return new String[] {"java.sql.Driver", "javax.sql.DataSource"};
    }

    /** The result set classes whose row iteration and close are tracked. */
    public static Set<String> getPrimaryRuleClasses() {
        return names("java.sql.ResultSet");
    }

    /** The statement classes that take bind parameters. */
    public static Set<String> getSecondaryRuleClasses() {
        return names("java.sql.PreparedStatement", "java.sql.CallableStatement");
    }

    /** The statement classes whose SQL text and parameters are recorded. */
    public static Set<String> getStatementRuleClasses() {
        return names("java.sql.Statement", "java.sql.PreparedStatement", "java.sql.CallableStatement");
    }

    /** The statement classes whose executions are tracked. */
    public static Set<String> getHookRuleClasses() {
        return getStatementRuleClasses();
    }

    /** The query classes already loaded when the agent starts, whose executions get the existing-class rules. */
    public static Set<String> getCallRuleClasses() {
        return getSecondaryRuleClasses();
    }

    /** Statement classes tracked apart from the defaults; none unless configured. */
    public static Set<String> getExcludedRuleClasses() {
        return names();
    }

    /** Statement classes already loaded that get the existing-class statement rules; none unless configured. */
    public static Set<String> getInterceptRuleClasses() {
        return names();
    }

    /** The statement classes of the class rules when no class is configured. */
    public static Set<String> defaultClasses() {
        return getStatementRuleClasses();
    }

    /** The query classes of the method rules when no class is configured. */
    public static Set<String> defaultMethods() {
        return getSecondaryRuleClasses();
    }

    /** The classes of the SQL text and parameter rules when no class is configured. */
    public static Set<String> defaultStartMethods() {
        return getStatementRuleClasses();
    }

    /**
     * The given names each followed by the qualifier (the name of a nested or generated variant of the
     * class); with no qualifier, the names themselves.
     */
    public static Set<String> expand(Set<String> names, String qualifier) {
        Set<String> result = new LinkedHashSet<String>();
        if (names == null) {
            return result;
        }
        for (String name : names) {
            result.add(qualifier == null ? name : name + qualifier);
        }
        return result;
    }

    private static Set<String> names(String... names) {
        Set<String> result = new LinkedHashSet<String>();
        Collections.addAll(result, names);
        return Collections.unmodifiableSet(result);
    }
}
