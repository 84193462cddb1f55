/*
 * Reports itself as disabled: isEnabled always returns false, and the constructors and update take
 * their arguments without keeping them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceProperties;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;

public class CorrelationTracker {
    public CorrelationTracker() {
    }

    public CorrelationTracker(IConfigManager arg0, InstrumentationEngine arg1) {
    }

    public boolean isEnabled() {
        return false;
    }

    public void update(ServiceProperties arg0) {
    }
}
