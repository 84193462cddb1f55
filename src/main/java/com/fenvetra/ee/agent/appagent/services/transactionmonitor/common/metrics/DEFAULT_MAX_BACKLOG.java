/*
 * Callers on any thread record observations under this object's lock. A flush takes the pending
 * list out under that same lock and then looks up each metric outside it, so recording is not
 * blocked while the registry works. Reset throws away the pending observations and leaves every
 * metric untouched.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.ArrayList;
import java.util.List;

/**
 * The cross-application call metrics of a session: each recorded call observation waits in a bounded backlog
 * until the next flush adds it to the metric of its tier, exit point and counter type.
 */
public class DEFAULT_MAX_BACKLOG {
    /**
     * The cap on pending observations: once 1000 are waiting, record drops new ones until a flush
     * or reset empties the list.
     */
    static final int MAX_BACKLOG = 1000;

    private final MetricRegistry metricRegistry;
    /**
     * Guarded by this object's monitor, since every read and write of it happens inside a
     * synchronized method or block.
     */
    private final List<CrossAppCall> backlog = new ArrayList<CrossAppCall>();

    public DEFAULT_MAX_BACKLOG(MetricRegistry metricRegistry) {
        this.metricRegistry = metricRegistry;
    }

    /** Keeps one observation (a response time, or a count of 1) of a cross-app call; dropped when the backlog is full. */
    public synchronized void record(String xid, String toolTierId, TransactionExitPointType exitPointType, String identifier,
                                    BTPerformanceCounterType counterType, String traceString, String uri,
                                    String transactionInstr, String componentId, CrossAppBreadCrumb.CallType callType,
                                    long value) {
        // A call without a tier or an identifier is ignored. The size check keeps memory bounded
        // when flushes do not come. Only the tier, exit point type, identifier, counter type and
        // value are kept from the arguments.
        if (toolTierId == null || identifier == null || backlog.size() >= MAX_BACKLOG) {
            return;
        }
        backlog.add(new CrossAppCall(toolTierId, exitPointType, identifier, counterType, value));
    }

    public void flush() {
        List<CrossAppCall> calls;
        // Copying and then clearing under the lock hands each pending call to exactly one flush. A
        // record that runs during the loop below lands in the emptied list and waits for the next
        // flush.
        synchronized (this) {
            calls = new ArrayList<CrossAppCall>(backlog);
            backlog.clear();
        }
        for (CrossAppCall call : calls) {
            MetricKey key = new MetricKey(call.toolTierId, call.exitPointType, call.identifier, call.counterType);
            // Each call's key becomes a metric definition, which the registry looks up or creates.
            MetricAggregator aggregator = metricRegistry.getOrCreate(key.toMetricDefinition());
            // When the registry gives no aggregator, the value is skipped and not kept for later,
            // because the call has already left the backlog.
            if (aggregator != null) {
                aggregator.add(call.value);
            }
        }
    }

    public synchronized void reset() {
        backlog.clear();
    }

    private static final class CrossAppCall {
        final String toolTierId;
        final TransactionExitPointType exitPointType;
        final String identifier;
        final BTPerformanceCounterType counterType;
        final long value;

        CrossAppCall(String toolTierId, TransactionExitPointType exitPointType, String identifier,
                     BTPerformanceCounterType counterType, long value) {
            this.toolTierId = toolTierId;
            this.exitPointType = exitPointType;
            this.identifier = identifier;
            this.counterType = counterType;
            this.value = value;
        }
    }
}
