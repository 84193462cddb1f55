/*
 * getNamingScheme returns null for every argument.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

public class DiscoveryStrategyProvider {
    public NamingScheme getNamingScheme(String arg0) {
        return null;
    }
}
