/*
 * Builds a key, but neither constructor keeps its arguments, so every instance carries no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class DiscoveryKey {
    public DiscoveryKey() {
    }

    public DiscoveryKey(String arg0, String arg1) {
    }
}
