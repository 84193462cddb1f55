package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The settings of the application-server MBean queries, taken from the JMX configuration.
 */
@Singleton
public class AppServerSettings {
    private final JmxConfig config;

    @Inject
    public AppServerSettings(JmxConfig config) {
        this.config = config;
    }

    /** The most object names one query of a rule may give. */
    public int getMaxObjectNames() {
        return config.getLimit();
    }
}
