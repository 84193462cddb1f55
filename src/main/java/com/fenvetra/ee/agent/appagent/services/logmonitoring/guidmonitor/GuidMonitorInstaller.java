package com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;

/**
 * Sets up GUID monitoring with the instrumentation engine. Monitoring itself needs no extra
 * instrumentation: the transaction monitor hands the call stacks of monitored transactions
 * to {@link GuidMonitor}; this only records that the engine is ready for it.
 */
public class GuidMonitorInstaller {
    private final InstrumentationEngine engine;
    private volatile boolean installed;

    public GuidMonitorInstaller(InstrumentationEngine engine) {
        this.engine = engine;
    }

    public void install() {
        installed = engine != null;
    }
}
