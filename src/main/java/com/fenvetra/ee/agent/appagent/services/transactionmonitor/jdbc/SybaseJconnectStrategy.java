/*
 * Reads jConnect connection metadata for a Sybase backend: the driver name as given, and the
 * product name together with only the version part of the product version string. Any SQLException
 * yields null values instead of an exception.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * Sybase through the jConnect driver, whose product version reads
 * {@code <product>/<version>/<build details>}: the version is the second part.
 */
final class SybaseJconnectStrategy implements VendorStrategy {

    private static final SybaseJconnectStrategy INSTANCE = new SybaseJconnectStrategy();

    private SybaseJconnectStrategy() {
    }

    static SybaseJconnectStrategy get() {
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
     * Index 0 is the product name and index 1 the version; if the metadata cannot be read, both
     * entries are null.
     */
    @Override
    public String[] getVersionAndName(Connection connection) {
        try {
            DatabaseMetaData meta = connection.getMetaData();
            return new String[] {meta.getDatabaseProductName(), versionPart(meta.getDatabaseProductVersion())};
        } catch (SQLException e) {
            return new String[2];
        }
    }

    /**
     * Splits on '/' and keeps the second part, trimmed: "P/16.0 /b1" gives "16.0". With no slash
     * the whole string is kept, trimmed, and null stays null.
     */
    static String versionPart(String productVersion) {
        if (productVersion == null) {
            return null;
        }
        String[] parts = productVersion.split("/");
        return parts.length > 1 ? parts[1].trim() : productVersion.trim();
    }
}
