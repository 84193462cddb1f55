/*
 * Holds the on/off switch for Vert.x event bus message instrumentation, bound under the name
 * VertxMessageConfiguration. The enable-vertx-message property arrives as a string through
 * setEnabled, and interceptors read it through getEnabled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.vertx.message;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigBinding;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.util.string.StringUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@ConfigBinding(name = "VertxMessageConfiguration")
public class VertxMessageConfiguration
{
    private static final boolean defaultEnabled = true;

    /**
     * Volatile so a value written by the setter is seen by reads on other threads; it starts true
     * until a value is set.
     */
    private volatile boolean enabled = defaultEnabled;

    @Inject
    public VertxMessageConfiguration(IConfigManager configManager)
    {
        configManager.registerConfigPropertyChangeListener(this);
    }

    @ConfigProperty(name = "enable-vertx-message",
            defaultValue = "true",
            description = "Sets whether Vertx event bus message instrumentation should be enabled or disabled")
    public void setEnabled(String newEnabledStr) {
        // The default is passed to StringUtils.toBoolean as the fallback value.
        this.enabled = StringUtils.toBoolean(newEnabledStr, defaultEnabled);
    }

    public boolean getEnabled() {
        return enabled;
    }
}
