package com.fenvetra.ee.agent.resolver;

/**
 * The settings the resolvers start from: the agent's configuration directory, the host name given
 * for the agent (null to detect it), and whether transactions are to be left unmonitored.
 */
public class ResolverConfig {
    private final String configDir;
    private final String hostName;
    private final boolean transactionsDisabled;

    public ResolverConfig(String configDir, String hostName, boolean transactionsDisabled) {
        this.configDir = configDir;
        this.hostName = hostName;
        this.transactionsDisabled = transactionsDisabled;
    }

    public String getConfigDir() {
        return configDir;
    }

    public String getHostName() {
        return hostName;
    }

    public boolean isTransactionsDisabled() {
        return transactionsDisabled;
    }
}
