/*
 * Records, flushes and resets exit-call metrics through an ExitPointMetricsCache built from the
 * runtime's metrics context. Each public call reads the agent's disabled status from AgentContext
 * at call time and returns without effect when the agent is disabled; otherwise it forwards the
 * call to the cache. Two metric exception types raised while recording are logged as warnings
 * rather than thrown.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * 
 * All calls of this against a disabled agent will not do anything, client code does not need to check disableState.
 * 
 */
public class ExitCallMetricsReporter implements MetricsLifecycle {

    private static final String[] strings = {
            decode(""),
            decode("")
    };

    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * The cache is created once in the constructor and receives every forwarded call.
     */
    private final ExitPointMetricsCache delegate;

    public ExitCallMetricsReporter(AgentRuntime runtime) {
        this.delegate = new ExitPointMetricsCache(runtime.getMetricsContext());
    }

    // Decodes an XOR-masked string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 76;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * @param type
     * @param name
     * @param count
     * @param isSlow
     */
    public void record(TransactionExitPointType type, String name, int count, boolean isSlow) {
        // The status is checked on every call, so a change to disabled or enabled applies from the
        // next call.
        if (isAgentDisabled()) {
            return;
        }
        recordSafely(type, name, count, isSlow);
    }

    /**
     * Does the actual recording, logging metric errors instead of throwing them.
     * 
     * @param type
     * @param name
     * @param count
     * @param isSlow
     */
    private void recordSafely(TransactionExitPointType type, String name, int count, boolean isSlow) {
        // Only these two exception types are caught; any other exception from the cache reaches
        // the caller.
        try {
            delegate.recordCall(type, name, count, isSlow);
        }
        catch (MetricGenerationException mge) {
            logger.warn(strings[1] + type + "", mge);
        }
        catch (MetricDefinitionException mde) {
            logger.warn(strings[0] + type + "", mde);
        }
    }

    @Override
    public void flush() {
        if (isAgentDisabled()) {
            return;
        }
        // Unlike record, flush and reset are not wrapped, so exceptions from the cache propagate
        // to the caller.
        delegate.flush();
    }

    @Override
    public void reset() {
        if (isAgentDisabled()) {
            return;
        }
        delegate.reset();
    }

    private boolean isAgentDisabled() {
        // The status is read through the AgentContext singleton each time and is never cached
        // here.
        return AgentContext.getInstance().getAgentStatus().isDisabled();
    }

}
