/*
 * Reads jTDS connection metadata for a Sybase backend, returning the driver name, product name and
 * product version exactly as the driver reports them. An SQLException gives null in place of each
 * value.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Sybase through the jTDS driver: the metadata gives the product name and version as they are.
 */
final class SybaseJtdsStrategy implements VendorStrategy {

    private static final SybaseJtdsStrategy INSTANCE = new SybaseJtdsStrategy();

    private SybaseJtdsStrategy() {
    }

    static SybaseJtdsStrategy get() {
        return INSTANCE;
    }

    @Override
    public String getDriverName(Connection connection) {
        try {
            return connection.getMetaData().getDriverName();
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Unlike the jConnect strategy, the version is not split; index 0 is the name and index 1 the
     * version.
     */
    @Override
    public String[] getVersionAndName(Connection connection) {
        try {
            DatabaseMetaData meta = connection.getMetaData();
            return new String[] {meta.getDatabaseProductName(), meta.getDatabaseProductVersion()};
        } catch (SQLException e) {
            return new String[2];
        }
    }
}
