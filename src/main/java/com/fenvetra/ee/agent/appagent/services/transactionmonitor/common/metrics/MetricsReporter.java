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

    /**
     * Records an exit call the business transaction made outside an exit call interceptor (see
     * TransactionMonitorSupport.endExitCall): one call to the component, of the type, that took the duration (ms).
     */
    public void reportExitCall(com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2 transaction,
            int duration, String toComponentId,
            com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType exitPointType,
            Object requestInfo, boolean error, boolean recordStats, boolean async) {
        BaseExitCallMetrics metrics = transaction.getMetrics();
        if (metrics == null) {
            return;
        }
        metrics.recordExitCall(null, toComponentId, exitPointType, toComponentId, transaction.getExitCalls(),
                recordStats, 1, error, false, null, async, System.currentTimeMillis() - duration);
    }
}
