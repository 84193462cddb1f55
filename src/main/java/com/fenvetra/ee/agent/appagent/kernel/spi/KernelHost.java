/*
 * What KernelService.setServiceContext receives: the kernel, the agent context and the common
 * services.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext;
import com.fenvetra.ee.agent.commonservices.CommonServices;

public interface KernelHost {
    IKernel getKernel();

    AgentContext getAgentContext();

    CommonServices commonServices();
}
