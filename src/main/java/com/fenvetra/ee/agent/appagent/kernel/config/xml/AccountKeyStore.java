package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;

/**
 * Keeps the account key the configuration channel sends with its requests, and passes on the
 * node name that the registration gave to a node that had none.
 */
final class AccountKeyStore {
    private final AgentConfigurationManager channel;
    private volatile String accountKey;

    AccountKeyStore(AgentConfigurationManager channel) {
        this.channel = channel;
    }

    void setAccountKey(String accountKey) {
        this.accountKey = accountKey == null ? null : accountKey.trim();
    }

    String getAccountKey() {
        return accountKey;
    }

    /** The agent takes the node name the controller or the host gave it. */
    static void updateNodeName(String nodeName) {
        JavaAgent.getInstance().updateNodeName(nodeName);
    }
}
