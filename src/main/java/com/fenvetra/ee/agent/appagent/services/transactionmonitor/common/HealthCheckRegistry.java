/*
 * Accepts names to register without storing or acting on them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class HealthCheckRegistry {
    public void register(String arg0) {
    }
}
