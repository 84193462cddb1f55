/*
 * Finds the database type by tokenizing the URL, and the driver class and major version by asking
 * DriverManager. load must run first; until then the getters return null and 0.
 */
package com.fenvetra.ee.util.sql;

import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;

/** What a JDBC URL tells of its database, and the driver registered for it. */
public class SqlInfo {

    private final String url;
    private String productName;
    private int productVersionNumber;
    private String driverName;

    public SqlInfo(String url) {
        this.url = url;
    }

    public void load() {
        JDBCURLTokenizer tokenizer = new JDBCURLTokenizer(url);
        // parseUrl must succeed and yield a database type; otherwise productName stays null.
        if (tokenizer.parseUrl() && tokenizer.getDbType() != null) {
            productName = tokenizer.getDbType().name();
        }
        try {
            // Throws SQLException when no registered driver accepts the URL; then driverName stays
            // null and productVersionNumber stays 0.
            Driver driver = DriverManager.getDriver(url);
            driverName = driver.getClass().getName();
            // This is the driver's own major version, not the database server's.
            productVersionNumber = driver.getMajorVersion();
        } catch (SQLException e) {
            // no driver registered for the URL
        }
    }

    public String getProductName() {
        return productName;
    }

    public int getProductVersionNumber() {
        return productVersionNumber;
    }

    public String getDriverName() {
        return driverName;
    }
}
