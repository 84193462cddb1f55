/*
 * Holds the on/off switch for Vert.x HTTP instrumentation, which the entry and exit interceptors
 * read before they track a call. The constructor registers the instance with the config manager as
 * a property change listener. The manager can then push the enable-vertx-http value through
 * setEnabled, which parses it and stores it in a volatile field that getEnabled returns. Until a
 * value is pushed, the switch is on.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.http;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigBinding;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@ConfigBinding(name = "VertxHttpConfiguration")
public class VertxHttpConfiguration
{
    private static final boolean defaultEnabled = true;

    /**
     * Volatile so a value written by setEnabled is seen by every thread calling getEnabled,
     * without any locking.
     */
    private volatile boolean enabled = defaultEnabled;

    @Inject
    public VertxHttpConfiguration(IConfigManager configManager)
    {
        // This is handed out during construction, but enabled is already set, because field
        // initializers run before the constructor body.
        configManager.registerConfigPropertyChangeListener(this);
    }

    @ConfigProperty(name = "enable-vertx-http",
            defaultValue = "true",
            description = "Sets whether Vertx-HTTP instrumentation should be enabled or disabled")
    public void setEnabled(String newEnabledStr) {
        // The raw property text is parsed with defaultEnabled passed as the second argument.
        boolean newEnabled = StringUtils.toBoolean(newEnabledStr, defaultEnabled);

        // Only a real change is logged and stored. For example, pushing "false" while enabled logs
        // once, and pushing "false" again logs nothing.
        if (this.enabled != newEnabled) {
            logger.info(logMessagePrefix + newEnabled);
            this.enabled = newEnabled;
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * These static finals are assigned in the static block at the end of the class.
     */
    private static final Logger logger;
    private static final String configKey;
    private static final String logMessagePrefix;

    // XOR-decodes an obfuscated string literal with a five-value repeating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        logMessagePrefix = decode("");
        configKey = decode("");
        logger = Logger.getLogger(decode(""));
    }
}
