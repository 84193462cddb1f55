package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;

/**
 * The agent host of a running kernel: it hands out the kernel and the kernel's started services by type.
 */
public class AgentHostImpl implements AgentHost {
    private final AgentKernel kernel;

    public AgentHostImpl(AgentKernel kernel) {
        this.kernel = kernel;
    }

    public AgentKernel getKernel() {
        return this.kernel;
    }

    /** The first started kernel service that is of the type, or null if none is. */
    @Override
    public Object getService(Class<?> type) {
        for (KernelService service : this.kernel.getServices().values()) {
            if (type.isInstance(service)) {
                return service;
            }
        }
        return null;
    }
}
