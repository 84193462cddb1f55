package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

/**
 * The parts of the key of one counter of a labelled exit point, as the socket counter registrar gives them;
 * {@link #toMetric()} makes the key ({@link ExitPointLabelMetric}) the exit call metrics register.
 */
public class TransactionPerformanceMetricTypeHolder {
    private final Object btId;
    private final BTPerformanceCounterType counterType;
    private final List<CallerChainEntry> exitCalls;
    private final TransactionExitPointType exitPointType;
    private final String address;
    private final boolean formatted;
    private final String label;
    private final boolean labelTemplate;

    public TransactionPerformanceMetricTypeHolder(Object btId, BTPerformanceCounterType counterType, List<CallerChainEntry> exitCalls,
            TransactionExitPointType exitPointType, String address, boolean formatted, String label, boolean labelTemplate) {
        this.btId = btId;
        this.counterType = counterType;
        this.exitCalls = exitCalls;
        this.exitPointType = exitPointType;
        this.address = address;
        this.formatted = formatted;
        this.label = label;
        this.labelTemplate = labelTemplate;
    }

    /** The key; a business transaction id that is not given as a number stands for none (0). */
    public ExitPointLabelMetric toMetric() {
        long id = btId instanceof Number ? ((Number) btId).longValue() : 0L;
        return new ExitPointLabelMetric(id, counterType, exitCalls, exitPointType, address, formatted, label, labelTemplate);
    }
}
