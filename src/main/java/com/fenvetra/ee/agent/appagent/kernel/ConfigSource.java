package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.EventPublisher;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelService;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelStateHolder;

/**
 * The kernel's core services: the state that follows the agent's enabled state, and the
 * publishing of agent events to the controller. The kernel starts them as its core service and
 * its event service.
 */
public interface ConfigSource extends KernelStateHolder, EventPublisher, KernelService {
}
