package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelServices;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleManager;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.Module;
import dagger.Provides;

import java.lang.instrument.Instrumentation;

import javax.inject.Singleton;

/**
 * The kernel's module: what the agent's start gives the kernel (the instrumentation, the
 * configuration manager, the agent itself as life cycle manager and kernel context), and the parts
 * derived from them.
 */
@Module
public class AgentContext6 implements AgentContext {
    private final Instrumentation instrumentation;
    private final IConfigManager configManager;
    private final JavaAgent agent;
    private final KernelServices kernelServices;

    public AgentContext6(Instrumentation instrumentation, IConfigManager configManager, JavaAgent agent) {
        this.instrumentation = instrumentation;
        this.configManager = configManager;
        this.agent = agent;
        this.kernelServices = new KernelBridge(agent);
    }

    @Override
    public String getInstallDir() {
        return agent.getInstallDir();
    }

    @Provides
    public Instrumentation getInstrumentation() {
        return instrumentation;
    }

    @Override
    @Provides
    @Singleton
    public IConfigManager getConfigManager() {
        return configManager;
    }

    @Override
    public LifeCycleManager getLifeCycleManager() {
        return agent;
    }

    @Provides
    @Singleton
    public KernelContext getKernelContext() {
        return agent;
    }

    @Provides
    @Singleton
    public KernelServices getKernelServices() {
        return kernelServices;
    }

    /** The kernel of the Java agent's kind, the one that answers the agent's hooks. */
    @Provides
    @Singleton
    public ErrorConfigHandler getAgentKernelFlavour() {
        if (AgentKernelRegistry.getKernel() == null) {
            AgentKernelRegistry.setKernel(new PojoAgentKernel());
        }
        return AgentKernelRegistry.getKernel();
    }

    @Provides
    @Singleton
    public IConfigurationChannel getConfigurationChannel() {
        return configManager.getIConfigChannel();
    }

    @Provides
    @Singleton
    public AgentConfiguration2 getAgentConfiguration() {
        return AgentConfiguration.getInstance();
    }

    /** The same configuration, for the callers that ask for it by this name. */
    public AgentConfiguration2 getConfiguration() {
        return getAgentConfiguration();
    }

    @Provides
    @Singleton
    public AgentContext2 getAgentState() {
        return AgentContext2.getInstance();
    }

    /** The directory of the agent's log files. */
    public String getLogsDir() {
        return agent.getLogsDir();
    }
}
