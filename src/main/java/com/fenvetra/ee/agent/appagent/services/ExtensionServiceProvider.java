package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExtensionService;
import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * A service the agent host may offer (looked up by this type) that makes the transaction monitor's extension
 * service; without one the monitor uses its default extension service.
 */
public interface ExtensionServiceProvider {
    ExtensionService createExtensionService(CommonServices commonServices, IConfigurationChannel configChannel,
            Scheduler scheduler);
}
