package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Finds the driver's own connection behind a pool's connection (JDBC 4 {@code unwrap}), so that
 * the database is told from the driver's class and metadata.
 */
final class ConnectionWrappers {

    private static final ConnectionWrappers INSTANCE = new ConnectionWrappers();

    /** Pools rarely nest deeper; the limit stops a connection that unwraps to a new wrapper each time. */
    private static final int MAX_DEPTH = 8;

    private ConnectionWrappers() {
    }

    static ConnectionWrappers get() {
        return INSTANCE;
    }

    /** The innermost connection reachable through {@code unwrap}; the given one when there is none. */
    Connection wrap(Connection connection) {
        Connection current = connection;
        for (int depth = 0; current != null && depth < MAX_DEPTH; depth++) {
            Connection inner;
            try {
                if (!current.isWrapperFor(Connection.class)) {
                    break;
                }
                inner = current.unwrap(Connection.class);
            } catch (SQLException e) {
                break;
            } catch (AbstractMethodError e) {
                // a driver written before JDBC 4
                break;
            }
            if (inner == null || inner == current) {
                break;
            }
            current = inner;
        }
        return current;
    }
}
