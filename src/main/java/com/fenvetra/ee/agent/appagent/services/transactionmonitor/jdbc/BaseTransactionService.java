/*
 * Collects the JDBC interface names that instrumentation targets into separate sets. load fills
 * them, and getters return the live sets, so a change made by any caller is seen by every other
 * holder.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The JDBC types whose methods are instrumented: connections, statements, queries, result
 * sets, and the calls that obtain connections.
 */
public class BaseTransactionService {

    private final AgentRuntime runtime;
    private final Set<String> connectionClasses = new HashSet<String>();
    /**
     * After load, PreparedStatement and CallableStatement are in both this set and queryClasses.
     */
    private final Set<String> statementClasses = new HashSet<String>();
    /**
     * load does not fill this set or the two existing-class sets below. They stay empty unless a
     * caller adds to them through their getters.
     */
    private final Set<String> additionalStatementClasses = new HashSet<String>();
    private final Set<String> queryClasses = new HashSet<String>();
    private final Set<String> resultSetClasses = new HashSet<String>();
    private final Set<String> dbCallClasses = new HashSet<String>();
    private final Set<String> existingQueryClasses = new HashSet<String>();
    private final Set<String> existingStatementClasses = new HashSet<String>();

    public BaseTransactionService(AgentRuntime runtime) {
        this.runtime = runtime;
    }

    /**
     * Every set starts empty, so the getters return empty sets until this has run. Because the
     * sets are HashSets, calling it again adds no duplicates.
     */
    public void load() {
        Collections.addAll(connectionClasses, "java.sql.Connection");
        Collections.addAll(statementClasses, "java.sql.Statement", "java.sql.PreparedStatement", "java.sql.CallableStatement");
        Collections.addAll(queryClasses, "java.sql.PreparedStatement", "java.sql.CallableStatement");
        Collections.addAll(resultSetClasses, "java.sql.ResultSet");
        Collections.addAll(dbCallClasses, "java.sql.Driver", "javax.sql.DataSource");
    }

    /**
     * Returns the set itself, not a copy. Its iteration order is not defined, since it is a
     * HashSet.
     */
    public Set<String> getConnectionClasses() {
        return connectionClasses;
    }

    public Set<String> getStatementClasses() {
        return statementClasses;
    }

    public Set<String> getAdditionalStatementClasses() {
        return additionalStatementClasses;
    }

    public Set<String> getQueryClasses() {
        return queryClasses;
    }

    public Set<String> getResultSetClasses() {
        return resultSetClasses;
    }

    public Set<String> getDbCallClasses() {
        return dbCallClasses;
    }

    public Set<String> getExistingQueryClasses() {
        return existingQueryClasses;
    }

    public Set<String> getExistingStatementClasses() {
        return existingStatementClasses;
    }
}
