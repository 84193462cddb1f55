/*
 * Holds the context a kernel service receives when it starts. The locator, instrumentation, agent
 * context, agent services and common services are fixed in the constructor. The runtime and the
 * state holder are filled in later, through package-private setters, and stay null until then.
 * getKernel does not keep the kernel it returns; it asks the JavaAgent singleton on every call.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelStateHolder;
import com.fenvetra.ee.agent.commonservices.CommonServices;

import java.lang.instrument.Instrumentation;

/**
 * The context the kernel gives each service it starts: the other services, the instrumentation,
 * the agent context, the metric runtime and the kernel's state.
 */
public class ServiceRegistry implements KernelHost {
    private final NamedServiceLocator services;
    private final Instrumentation instrumentation;
    private final AgentContext6 agentContext;
    private final AgentServices agentServices;
    private final CommonServices commonServices;
    /**
     * These two fields are volatile so that a thread reading them sees a value set on another
     * thread; until a setter runs, they are null.
     */
    private volatile AgentRuntime runtime;
    private volatile KernelStateHolder stateHolder;

    public ServiceRegistry(NamedServiceLocator services, Instrumentation instrumentation, AgentContext6 agentContext,
                           AgentServices agentServices) {
        this.services = services;
        this.instrumentation = instrumentation;
        this.agentContext = agentContext;
        this.agentServices = agentServices;
        // The common services are read once, here, so the agent context and its kernel context
        // must be non-null when the registry is built; a later change in the kernel context does
        // not reach this field.
        this.commonServices = agentContext.getKernelContext().commonServices();
    }

    /** The started service of the given type, or null. */
    public KernelService getService(Class<?> type) {
        // A null from the locator passes through the cast as null, but a located object that is
        // not a KernelService makes the cast throw ClassCastException.
        return (KernelService) services.getByType(type);
    }

    public KernelService getService(String name) {
        return (KernelService) services.getByName(name);
    }

    public Instrumentation getInstrumentation() {
        return instrumentation;
    }

    public AgentServices getAgentServices() {
        return agentServices;
    }

    public AgentRuntime getRuntime() {
        return runtime;
    }

    /**
     * Package-private, so only classes in the kernel package can set or replace the runtime.
     */
    void setRuntime(AgentRuntime runtime) {
        this.runtime = runtime;
    }

    public KernelStateHolder getStateHolder() {
        return stateHolder;
    }

    void setStateHolder(KernelStateHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public IKernel getKernel() {
        // Nothing is cached here; each call returns whatever kernel JavaAgent holds at that
        // moment.
        return JavaAgent.getInstance().getKernel();
    }

    @Override
    public AgentContext getAgentContext() {
        return agentContext;
    }

    @Override
    public CommonServices commonServices() {
        return commonServices;
    }
}
