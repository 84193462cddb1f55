/*
 * The agent's configuration manager. It takes the life cycle manager, gives each service its
 * configuration, and registers listeners for configuration data, service properties, elements of
 * the XML configuration and configuration files. It also gives node properties, the runtime
 * directory and the trust store.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceConfig;
import java.security.KeyStore;
import java.util.Collection;

public interface IConfigManager {
    void initialize(LifeCycleManager lifeCycleManager);

    IConfigurationChannel getIConfigChannel();

    ServiceConfig getServiceConfig(String serviceName);

    /** Whether the configuration defines the service of the given name and turns it on. */
    default boolean isEnabled(String serviceName) {
        // An unknown service name gives a null config, and the check below turns that into false
        // instead of an exception.
        ServiceConfig config = getServiceConfig(serviceName);
        return config != null && config.isEnabled();
    }

    ServiceBootstrapInfo getServiceBootstapInfo();

    void registerConfigDataChangeListener(String name, ConfigDataChangeListener listener);

    /**
     * One property name here. The two overloads below take an array or a collection of names for
     * the same service and listener.
     */
    void registerConfigPropertyChangeListener(String serviceName, String propertyName, ServicePropertyListener listener);

    void registerConfigPropertyChangeListener(String serviceName, String[] propertyNames, ServicePropertyListener listener);

    void registerConfigPropertyChangeListener(String serviceName, Collection<String> propertyNames, ServicePropertyListener listener);

    /**
     * The handler is keyed by an XPath into the agent's XML configuration.
     */
    void registerAgentXMLConfigChangeListener(String xPath, ConfigElementHandler handler);

    void registerConfigFileChange(String fileName, AgentComponentLifecycle agentLifeCycle);

    void registerConfigPropertyChangeListener(Object listener);

    void shutdown();

    String getNodeProperty(String propertyName);

    String getAgentRuntimeDir();

    KeyStore getTrustStore();
}
