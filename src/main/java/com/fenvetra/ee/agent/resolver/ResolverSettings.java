package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.security.credentialstore.CredentialStore;
import com.fenvetra.ee.util.security.credentialstore.CredentialStoreFactory;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ResolverSettings {

    public final static long NO_TIMEOUT = -1;

    private final List<ResolvedRuleSet> entries = new ArrayList<ResolvedRuleSet>();

    private String serverName;
    private ProxyConfig config;
    private MonitorInfo2 override;

    private HostPort credentials;
    private String[] hosts;

    private static final String[] STRINGS;

    // message table, XOR-decoded once at class load
    static {
        final String[] encoded = { "", "", "", "", "" };
        STRINGS = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index]);
        }
    }

    private static String decode(String encoded) {
        final int[] keys = { 100, 101, 103, 24, 54 };
        final char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            chars[pos] = (char) (chars[pos] ^ keys[pos % keys.length]);
        }
        return new String(chars).intern();
    }

    public void addEntry(ResolvedRuleSet rules) {
        if (rules == null) {
            throw new NullPointerException(STRINGS[0]);
        }

        entries.add(rules);
    }

    /**
     * Waits until the rules have gathered all required settings.
     * 
     * @param timeoutMs the millisecond timeout to use. Pass the value
     *            {@link #NO_TIMEOUT} for an infinite timeout
     * @param pollIntervalMs the polling interval
     * @return true if all required settings could be resolved, false otherwise
     * @throws InterruptedException if the waiting thread is interrupted
     */
    public boolean waitUntilResolved(long timeoutMs, long pollIntervalMs) throws InterruptedException {
        if (timeoutMs == 0) {
            throw new IllegalArgumentException(STRINGS[1] + timeoutMs);
        }
        if (pollIntervalMs <= 0) {
            throw new IllegalArgumentException(STRINGS[2] + pollIntervalMs);
        }
        if (timeoutMs <= NO_TIMEOUT) {
            timeoutMs = Long.MAX_VALUE;
        }

        final boolean requiresName = hasIdentityRule();
        final boolean requiresConfig = hasCredentialRule();
        final boolean requiresOverride = hasRemoteRule();
        final boolean requiresCredentials = hasNamedRule();
        final boolean requiresHosts = hasHostRule();

        if (!requiresName && !requiresConfig && !requiresCredentials && !requiresHosts) {
            throw new IllegalStateException(STRINGS[3]);
        }

        boolean resolved = false;
        final long start = Clock.currentTimeMillis();

    txOutter:
        do {
            for (ResolvedRuleSet rule : entries) {

                RuleExecutor.runRules(rule);

                if (!hasServerName() && rule.hasName()) {
                    serverName = rule.getName();
                }
                if (!hasConfig() && rule.hasConfig()) {
                    config = rule.getConfig();
                }
                if (!hasOverride() && rule.hasMonitor()) {
                    override = rule.getMonitor();
                }
                
                if (!hasValidCredentials() && rule.hasEndpoint()) {
                    credentials = rule.getEndpoint();
                }
                if (!hasHosts() && rule.hasPaths()) {
                    hosts = rule.getPaths();
                }

                if (requiresName == hasServerName() && requiresConfig == hasConfig() && requiresOverride == hasOverride()
                        && requiresCredentials == hasValidCredentials() && requiresHosts == hasHosts()) {

                    resolved = true;
                    break txOutter;
                }
            }

            if (!resolved) {
                Thread.sleep((int)pollIntervalMs);
            }

        } while (!resolved && Clock.currentTimeMillis() - start < timeoutMs);
        
        if (resolved) {
            try {
                if (requiresConfig && config.isSecure()) {
                    final String prefix = config.getUsername();
                    final String pwd = config.getPassword();
                    final CredentialStore store = new CredentialStoreFactory().create(prefix, pwd);

                    final String pwdPlain = store.decrypt(credentials.getPort());
                    credentials = new HostPort(credentials.getHost(), pwdPlain, false);
                    
                    if (!StringUtils.isBlank(config.getProxyDomain()) || !StringUtils.isBlank(config.getNtlmUsername()) || !StringUtils.isBlank(config.getNtlmPassword())) {
                        final String proxyPlain = (StringUtils.isBlank(config.getProxyDomain()) ? config.getProxyDomain() : store.decrypt(config.getProxyDomain()));
                        final String userPlain = (StringUtils.isBlank(config.getNtlmUsername()) ? config.getNtlmUsername() : store.decrypt(config.getNtlmUsername()));
                        final String passPlain = (StringUtils.isBlank(config.getNtlmPassword()) ? config.getNtlmPassword() : store.decrypt(config.getNtlmPassword()));
                        
                        config = new ProxyConfig(config.getHost(), config.getPort(), config.getProxy(), config.getProxyHostOrEmpty(), 
                            proxyPlain, config.isSecure(), config.getUsername(), config.getPassword(), config.getCredentials(), 
                            config.getNtlmDomain(), userPlain, passPlain, config.getLabel(), config.getTrustValidation());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(STRINGS[4], e);
            }
        }

        return resolved;
    }

    private boolean hasIdentityRule() {
        for (ResolvedRuleSet rule : entries) {
            if (rule.hasNameRule()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasCredentialRule() {
        for (ResolvedRuleSet rule : entries) {
            if (rule.hasConfigRule()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRemoteRule() {
        for (ResolvedRuleSet rule : entries) {
            if (rule.hasMonitorRule()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasNamedRule() {
        for (ResolvedRuleSet rule : entries) {
            if (rule.hasEndpointRule()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasHostRule() {
        for (ResolvedRuleSet rule : entries) {
            if (rule.hasPathRule()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasServerName() {
        return serverName != null;
    }

    public String getServerName() {
        return serverName;
    }

    public boolean hasConfig() {
        return config != null;
    }

    public ProxyConfig getConfig() {
        return config;
    }

    public boolean hasOverride() {
        return override != null;
    }

    public MonitorInfo2 getOverride() {
        return override;
    }

    public boolean hasValidCredentials() {
        return credentials != null && !StringUtils.isBlank(credentials.getHost()) && !StringUtils.isBlank(credentials.getPort());
    }

    public HostPort getCredentials() {
        return credentials;
    }

    public boolean hasHosts() {
        return hosts != null;
    }

    public String[] getHosts() {
        return hosts;
    }

}
