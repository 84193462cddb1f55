package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.KernelContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EventSink;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.CommonServices;

/** What the monitor's metrics reporter works with: the kernel, the common services, the configuration and the event sink. */
public class MetricsReporter {
    private final KernelContext kernelContext;
    private final CommonServices commonServices;
    private final IConfigManager configManager;
    private final TransactionMonitor monitor;
    private final EventSink eventSink;

    public MetricsReporter(KernelContext kernelContext, CommonServices commonServices, IConfigManager configManager,
            TransactionMonitor monitor, EventSink eventSink) {
        this.kernelContext = kernelContext;
        this.commonServices = commonServices;
        this.configManager = configManager;
        this.monitor = monitor;
        this.eventSink = eventSink;
    }
}
