/*
 * Lists thirteen database providers, OTHER among them; getConnectionClassName and getVendor return
 * null for every constant.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.host;

public enum JDBCProvider {
    ADVANTAGE,
    DB2,
    DERBY,
    INFORMIX,
    JNET_SQL_SERVER,
    JTDS_SQL_SERVER,
    MYSQL,
    ORACLE,
    OTHER,
    POINTBASE,
    POSTGRES,
    SQL_SERVER,
    SYBASE;
    public String[] getConnectionClassName() {
        return null;
    }

    public Object getVendor() {
        return null;
    }
}
