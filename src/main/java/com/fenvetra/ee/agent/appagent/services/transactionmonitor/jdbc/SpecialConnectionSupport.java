package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Connections that are dynamic proxies: they cannot be unwrapped or told apart by class, so the
 * database is named from the product name and version of their metadata.
 */
final class SpecialConnectionSupport {

    private SpecialConnectionSupport() {
    }

    static boolean isSpecialConnection(Logger log, Connection connection) {
        return connection != null && Proxy.isProxyClass(connection.getClass());
    }

    static String readName(Logger log, Connection connection) {
        try {
            return connection.getMetaData().getDatabaseProductName();
        } catch (SQLException e) {
            log.debug("cannot read the database product name of " + connection.getClass(), e);
            return null;
        }
    }

    static String readVersion(Logger log, Connection connection) {
        try {
            return connection.getMetaData().getDatabaseProductVersion();
        } catch (SQLException e) {
            log.debug("cannot read the database product version of " + connection.getClass(), e);
            return null;
        }
    }
}
