/*
 * Holds the refresh threshold that JmxAttributeState compares against its refresh counter to
 * decide when to drop cached ObjectNames. The value starts at the default and afterwards changes
 * only through the config-bound setter.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigBinding;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@ConfigBinding(name = "JMXAttributeDefinitionCacheConfig")
public class JmxAttributeCacheConfig {
    private static final String configKey = decode("");
    /**
     * Twelve hours expressed in minutes, agreeing with the annotation's defaultValue of 720.
     */
    private final static int DEFAULT_REFRESH_MINUTES = 12 * 60;
    /**
     * volatile so a value written by setRefreshTime is visible to threads calling getRefreshTime
     * without locking.
     */
    private volatile int refreshMinutes;

    // XOR-decodes an embedded string literal
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The XOR key cycles through five values by char index modulo 5, so the key sequence
            // repeats every five chars; the decoded result is interned.
            switch (i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Inject
    public JmxAttributeCacheConfig(IConfigManager configManager) {
        // Registers this instance with the config manager as a property-change listener, which
        // gives the annotated setter a way to receive updates.
        configManager.registerConfigPropertyChangeListener(this);
        refreshMinutes = DEFAULT_REFRESH_MINUTES;
    }


    @ConfigProperty(name = "jmx-cache-refresh-time", description = "Time in minutes to cache mBean ObjectNames", defaultValue = "720")
    public void setRefreshTime(int refreshMinutes) {
        this.refreshMinutes = refreshMinutes;
    }


    /**
     * Widened to long; JmxAttributeState compares it against its int refresh counter.
     */
    public long getRefreshTime() {
        return refreshMinutes;
    }
}
