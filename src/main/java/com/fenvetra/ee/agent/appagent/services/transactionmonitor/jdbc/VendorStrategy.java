package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.sql.Connection;

/**
 * Reads driver and product details of a database whose driver needs its own way of doing so.
 */
interface VendorStrategy {

    String getDriverName(Connection connection);

    /** The product name (index 0) and version (index 1); an entry is null when unknown. */
    String[] getVersionAndName(Connection connection);
}
