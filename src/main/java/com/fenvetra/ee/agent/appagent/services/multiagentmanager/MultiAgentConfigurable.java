/*
 * Lists what the multi-agent manager offers. It has the service lifecycle calls the kernel makes,
 * from setServiceContext and configure through start and allServicesStarted to hot disable and
 * enable. It also has the managed attributes and operations for child agents: their number,
 * deletion and custom starts, the driver class path, configuration file substitution and class
 * sharing with the host agent.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.StartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

import java.util.Properties;

/**
 * The multi-agent manager as the kernel runs it (a service) and as it is managed:
 * child agents and their configuration.
 */
public interface MultiAgentConfigurable {
    void setServiceContext(KernelHost kernelHost);

    void configure(ConfigData configData) throws ConfigurationException;

    void start() throws StartException;

    void allServicesStarted();

    void hotDisable();

    void hotEnable();

    int getNumberOfAgents();

    void setNumberOfAgents(int numAgents);

    String deleteAgent(String agentId);

    String getAgentNames();

    String getDriverClassPath();

    void setDriverClassPath(String driverClassPath);

    String startCustomAgent(Properties customProperties);

    String startCustomAgent(String applicationName, String tierName, String nodeName, String bootstrapFile,
                            int nodeReuse);

    String getReplaceAgentConfigXMLFile();

    void setReplaceAgentConfigXMLFile(String replaceAgentConfigXMLFileName);

    String getCustomServiceDirectorySource();

    void setCustomServiceDirectorySource(String customServiceDirectorySource);

    String getAgentConfigXMLFileSubstitution();

    void setAgentConfigXMLFileSubstitution(String agentConfigXMLFileSubstitution);

    /**
     * ChildAgent.launch reads this when it launches, to pick the parent of the child's class
     * loader: this class's loader when true, the system loader's parent when false.
     */
    boolean isShouldShareClassesWithHostAgent();

    void setShouldShareClassesWithHostAgent(boolean shouldShareClassesWithHostAgent);
}
