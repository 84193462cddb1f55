/*
 * An ExtensionService whose constructor takes common services, a configuration channel and a
 * scheduler but keeps none of them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.util.spi.Scheduler;

public class DefaultExtensionService extends ExtensionService {
    public DefaultExtensionService() {
    }

    public DefaultExtensionService(CommonServices arg0, IConfigurationChannel arg1, Scheduler arg2) {
    }
}
