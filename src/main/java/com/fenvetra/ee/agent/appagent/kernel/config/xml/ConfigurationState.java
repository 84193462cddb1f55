package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigurationContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.dtobootimpl.BootReregisterNodeTicket;

/**
 * Where the configuration channel stands with the controller: whether the node has registered,
 * whether it must register again (and with which ticket), and the life cycle manager of the agent.
 * {@link #refresh()} registers the node when it has not registered or must register again.
 */
public class ConfigurationState implements ConfigurationContext {
    /** Configuration property: true when the controller, not the agent, names the node. */
    public static final String EXTERNAL_NODE_NAMING = "external-node-naming";

    private final AgentConfigurationManager channel;
    private final boolean testMode;
    private volatile LifeCycleManager lifeCycleManager;
    private volatile boolean registered;
    private volatile boolean registeredOnce;
    private volatile boolean reregisterRequired;
    private volatile boolean componentNameChanged;
    private volatile BootReregisterNodeTicket reregisterTicket;

    public ConfigurationState(AgentConfigurationManager channel, AgentConfig connector, boolean testMode) {
        this.channel = channel;
        this.testMode = testMode;
    }

    /**
     * Registers the node when it has not registered yet, when the controller asked it to register
     * again, or when its tier name changed. In test mode nothing is sent.
     */
    public synchronized void refresh() {
        if (testMode) {
            return;
        }
        if (registered && !reregisterRequired && !componentNameChanged) {
            return;
        }
        boolean success = AgentConfigurationManager.doRegister(channel, this);
        if (success) {
            registered = true;
            registeredOnce = true;
            reregisterRequired = false;
            componentNameChanged = false;
            reregisterTicket = null;
            if (!(lifeCycleManager instanceof InitializedState)) {
                lifeCycleManager = new InitializedState(lifeCycleManager);
            }
        }
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public LifeCycleManager getLifeCycleManager() {
        return lifeCycleManager;
    }

    public void setLifeCycleManager(LifeCycleManager lifeCycleManager) {
        this.lifeCycleManager = lifeCycleManager;
    }

    public boolean isExternalNodeNaming() {
        return ConfigManager.getInstance().getBoolean(EXTERNAL_NODE_NAMING, false);
    }

    /** The kernel of the running agent. */
    @Override
    public AgentKernel getAgent() {
        return (AgentKernel) JavaAgent.getInstance().getAgentKernel();
    }

    public IConfigurationChannel getConfigurationChannel() {
        return channel;
    }

    public void setComponentNameChanged(boolean componentNameChanged) {
        this.componentNameChanged = componentNameChanged;
    }

    /** Sends the event with the agent's other events, once the transaction monitor is up. */
    public void sendEvent(AgentEventData event) {
        AgentContext agentContext = TransactionMonitor.getInstance().getAgentContext();
        if (agentContext != null) {
            agentContext.publishEvent(event);
        }
    }

    public BootReregisterNodeTicket getReregisterTicket() {
        return reregisterTicket;
    }

    public void setReregisterTicket(BootReregisterNodeTicket reregisterTicket) {
        this.reregisterTicket = reregisterTicket;
    }

    /** The first registration, and one after the tier name changed, sends the system's information. */
    public boolean isFullRegistration() {
        return !registeredOnce || componentNameChanged;
    }

    public boolean isReregisterRequired() {
        return reregisterRequired;
    }

    public void setReregisterRequired(boolean reregisterRequired) {
        this.reregisterRequired = reregisterRequired;
    }
}
