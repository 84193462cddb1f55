package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

/**
 * Tells which request URIs are left out of transaction naming.
 */
public class NamingConfig {

    public boolean isExcluded(String uri) {
        return uri == null || uri.length() == 0;
    }
}
