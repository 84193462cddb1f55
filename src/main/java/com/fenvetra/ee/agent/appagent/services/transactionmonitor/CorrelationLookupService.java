/*
 * Keeps one setting, the maximum request count, which setMaxRequests stores and getMaxRequests
 * reads back. Both lookups return null, and the constructors, pause and resume keep nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.util.spi.Scheduler;

public class CorrelationLookupService {
    public CorrelationLookupService() {
    }

    public CorrelationLookupService(IConfigManager arg0, Scheduler arg1, CommonServices arg2, IConfigurationChannel arg3) {
    }

    public Long lookup(String arg0) {
        return null;
    }

    public Long lookupCorrelation(String arg0) {
        return null;
    }

    /** The most requests the lookup keeps, as last set. */
    public int getMaxRequests() {
        return maxRequests;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setMaxRequests(int arg0) {
        this.maxRequests = arg0;
    }

    /**
     * Volatile, so a value set on one thread is seen by readers on others. It starts at zero.
     */
    private volatile int maxRequests;
}
