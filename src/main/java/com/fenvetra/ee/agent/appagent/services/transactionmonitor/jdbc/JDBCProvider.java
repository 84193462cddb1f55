package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Database vendors told apart by their JDBC URL or connection class.
 */
public enum JDBCProvider {
    ORACLE("ORACLE", "oracle.jdbc.driver.T4CConnection", "oracle.jdbc.driver.PhysicalConnection"),
    MYSQL("MYSQL", "com.mysql.jdbc.ConnectionImpl", "com.mysql.cj.jdbc.ConnectionImpl"),
    POSTGRES("POSTGRESQL", "org.postgresql.jdbc.PgConnection"),
    SQL_SERVER("MSSQL", "com.microsoft.sqlserver.jdbc.SQLServerConnection"),
    JTDS_SQL_SERVER("MSSQL", "net.sourceforge.jtds.jdbc.JtdsConnection"),
    JNET_SQL_SERVER("MSSQL", "com.jnetdirect.jsql.JSQLConnection"),
    DB2("DB2", "com.ibm.db2.jcc.am.Connection"),
    SYBASE("SYBASE", "com.sybase.jdbc4.jdbc.SybConnection"),
    INFORMIX("INFORMIX", "com.informix.jdbc.IfxSqliConnect"),
    DERBY("DERBY", "org.apache.derby.impl.jdbc.EmbedConnection"),
    POINTBASE("POINTBASE"),
    ADVANTAGE("ADVANTAGE"),
    OTHER("OTHER");

    private final String vendor;
    private final String[] connectionClassNames;

    JDBCProvider(String vendor, String... connectionClassNames) {
        this.vendor = vendor;
        this.connectionClassNames = connectionClassNames;
    }

    public String getVendor() {
        return vendor;
    }

    public String[] getConnectionClassName() {
        return connectionClassNames;
    }
}
