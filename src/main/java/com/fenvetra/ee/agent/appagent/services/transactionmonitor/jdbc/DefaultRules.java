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
}
