package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.MetricAggregatorSet;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPoint;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricConfigurationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricLookupException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricManager;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistrationException;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Responsible for collecting metric data for registered info points.
 */
public class MetricsCollector implements MetricsLifecycle {

    /**
     * Logger.
     */
    private static final Logger LOG;

    /**
     * Repository for metrics.
     */
    private final MetricRegistry metricRegistry;

    /**
     * Agent kernel.
     */
    private final AgentRuntime agentKernel;

    /**
     * Number of calls added by the recordCall method.
     *
     */
    private static final int DEFAULT_CALL_WEIGHT = 1;

    private int callCount;

    /**
     * The call count above which the threshold is reached.
     */
    private static final int CALL_THRESHOLD = 5;

    private static final String[] TRACE_MESSAGES;
    static {
        TRACE_MESSAGES = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
        };
        LOG = Logger.getLogger(decode(""));
    }

    /**
     * Decodes an encoded string constant.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
            case 0: key = 105; break;
            case 1: key = 116; break;
            case 2: key = 49; break;
            case 3: key = 78; break;
            default: key = 45; break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * @param agentKernel the agent kernel
     */
    public MetricsCollector(AgentRuntime agentKernel) {
        this.agentKernel = agentKernel;
        metricRegistry = new MetricRegistry(agentKernel.getMetricManager());
        callCount = 0;
    }

    /**
     * Resets the metric registry and the call count.
     */
    @Override
    public void reset() {
        metricRegistry.reset();
        callCount = 0;
    }

    /**
     * Does nothing.
     */
    @Override
    public void refresh() {
    }

    /**
     * Updates metrics for a call for a registered info point.
     *
     * @param callTime   Call time in ms.
     * @param countCall  Whether the call is counted as an error.
     * @param infoPointName   Name of info point.
     */
    public void recordCall(long callTime, boolean countCall, String infoPointName, PojoInfoPoint metricsHolder) {
        recordValues(callTime, DEFAULT_CALL_WEIGHT, (countCall ? 1 : 0), infoPointName, metricsHolder);
    }

    /**
     * Updates metrics for an info point.
     *
     * @param callTime   Call time in ms.
     * @param callCount  Number of calls.
     * @param errorCount Number of errors.
     * @param infoPointName   Name of info point.
     */
    public void recordValues(long callTime, long callCount, long errorCount, String infoPointName, PojoInfoPoint metricsHolder) {
        MetricAggregatorSet slot = metricsHolder.getMetricSink();
        if (slot == null) {
            if (LOG.isTraceEnabled()) {
                LOG.trace(TRACE_MESSAGES[16] +  infoPointName);
            }
            slot = createSlot(infoPointName, metricsHolder);
        }
        slot.primaryAggregator.record(callCount);
        slot.secondaryAggregator.record(callTime);
        slot.quaternaryAggregator.record(errorCount);

        if (LOG.isTraceEnabled()) {
            int primaryHashCode = System.identityHashCode(slot.primaryAggregator);
            int secondaryHashCode = System.identityHashCode(slot.secondaryAggregator);
            int quaternaryHashCode = System.identityHashCode(slot.quaternaryAggregator);
            StringBuilder message = new StringBuilder();
            message.append(TRACE_MESSAGES[17] + infoPointName);
            message.append(TRACE_MESSAGES[5]);
            message.append(TRACE_MESSAGES[9]).append(primaryHashCode).append(TRACE_MESSAGES[10]);
            message.append(TRACE_MESSAGES[14]).append(secondaryHashCode).append(TRACE_MESSAGES[18]);
            message.append(TRACE_MESSAGES[6]).append(quaternaryHashCode);
            LOG.trace(message.toString());

            MetricDefinition countMetricDefinition = metricRegistry.getCountDefinition(infoPointName);
            MetricDefinition timeMetricDefinition = metricRegistry.getTimeDefinition(infoPointName);
            MetricDefinition errorMetricDefinition = metricRegistry.getErrorDefinition(infoPointName);

            int countHashCode = resolveIdentity(countMetricDefinition, agentKernel.getMetricManager());
            int averageHashCode = resolveIdentity(timeMetricDefinition, agentKernel.getMetricManager());
            int errorsHashCode = resolveIdentity(errorMetricDefinition, agentKernel.getMetricManager());

            StringBuilder message2 = new StringBuilder();
            message2.append(TRACE_MESSAGES[7] + infoPointName);
            message2.append(TRACE_MESSAGES[12] + countHashCode).append(TRACE_MESSAGES[8]);
            message2.append(TRACE_MESSAGES[15] + averageHashCode).append(TRACE_MESSAGES[11]);
            message2.append(TRACE_MESSAGES[13] + errorsHashCode);
            LOG.trace(message2.toString());
        }
    }

    private int resolveIdentity(MetricDefinition definition, MetricManager metricManager) {
        MetricAggregator metricAggregator = null;
        try {
            metricAggregator = metricManager.getAggregator(definition);
        } catch(MetricLookupException ufe) {
            LOG.trace(TRACE_MESSAGES[20] +
                      definition.getName() + TRACE_MESSAGES[19] );
        }
        return System.identityHashCode(metricAggregator);
    }

    private MetricAggregatorSet createSlot(String infoPointName, PojoInfoPoint metricsHolder) {
        MetricAggregatorSet slot;
        slot = new MetricAggregatorSet(metricRegistry.getCountAggregator(infoPointName),
                                            metricRegistry.getTimeAggregator(infoPointName),
                                        null,
                                        metricRegistry.getErrorAggregator(infoPointName));
        metricsHolder.setMetricSink(slot);
        return slot;
    }

    /**
     * Returns the 'average' aggregator for the given definition under the given info point,
     * creating it if it does not exist yet.
     *
     * @return A new or existing {@link MetricAggregator}, or null if it could not be created.
     */
    public MetricAggregator getOrCreateAggregator(String definitionName, String infoPointName, PojoInfoPoint metricsHolder) {
        MetricAggregator result = null;
        CustomInfoPointMetricDefinition aggregatorDefinition = null;
        MetricAggregatorSet slot = metricsHolder.getMetricSink();
        if (slot == null) {
            slot = createSlot(infoPointName, metricsHolder);
        }
        result = slot.getAggregatorByName(definitionName);
        try {
            if (result == null) {
                aggregatorDefinition = new CustomInfoPointMetricDefinition(infoPointName, CustomInfoPointPerformanceCounterType.AVERAGE, definitionName);
                result = metricRegistry.createAggregator(aggregatorDefinition);
                slot.putAggregatorByName(definitionName, result);
            }
        } catch (MetricConfigurationException cie) {
            LOG.warn(TRACE_MESSAGES[26] +
                    aggregatorDefinition + "", cie);
        } catch (MetricRegistrationException ume) {
            LOG.warn(TRACE_MESSAGES[25] +
                    aggregatorDefinition + "", ume);
        }

        return result;
    }

    /**
     * Records information for the given 'average' aggregator definition under the given info point.
     *
     * @param definitionName The definition name.
     * @param value The value to record.
     * @param infoPointName The info point name.
     * @param metricsHolder The info point for which we need to record the value.
     */
    public void recordAverage(String definitionName, long value, String infoPointName, PojoInfoPoint metricsHolder) {
        if (LOG.isTraceEnabled()) {
            LOG.trace(TRACE_MESSAGES[1] +
                      infoPointName + TRACE_MESSAGES[0] +definitionName);
        }
        MetricAggregator aggregator = getOrCreateAggregator(definitionName, infoPointName, metricsHolder);
        if (aggregator != null) {
            aggregator.record(value);
        }
    }

    /**
     * Records information for the given 'sum' aggregator definition under the given info point.
     *
     * @param definitionName The definition name.
     * @param value The value to record.
     * @param infoPointName The info point name.
     * @param metricsHolder The info point for which we need to record the value.
     */
    public void recordSum(String definitionName, long value, String infoPointName, PojoInfoPoint metricsHolder) {
        if (LOG.isTraceEnabled()) {
            LOG.trace(TRACE_MESSAGES[21] +
                      infoPointName + TRACE_MESSAGES[22] + definitionName);
        }

        MetricAggregatorSet slot = metricsHolder.getMetricSink();
        if (slot == null) {
            slot = createSlot(infoPointName, metricsHolder);
        }
        MetricAggregator result = slot.getSecondaryAggregatorByName(definitionName);
        CustomInfoPointMetricDefinition aggregatorDefinition = null;
        try {
            if (result == null) {
                aggregatorDefinition = new CustomInfoPointMetricDefinition(infoPointName, CustomInfoPointPerformanceCounterType.SUM, definitionName);
                result = metricRegistry.createAggregator(aggregatorDefinition);
                slot.putSecondaryAggregatorByName(definitionName, result);
            }
            result.record(value);
        } catch (MetricConfigurationException cie) {
            LOG.warn(TRACE_MESSAGES[23] +
                    aggregatorDefinition + "", cie);
        } catch (MetricRegistrationException ume) {
            LOG.warn(TRACE_MESSAGES[24] +
                    aggregatorDefinition + "", ume);
        }
    }

    /**
     * Registers the given definition for the given info point.
     *
     * @param infoPointMetricDefinition The definition to register (as a metric to collect).
     * @param infoPointName the info point for the given definition.
     */
    public void registerDefinition(InfoPointMetricDefinition infoPointMetricDefinition, String infoPointName) {
        if (LOG.isTraceEnabled()) {
            LOG.trace(TRACE_MESSAGES[3] +
                      infoPointMetricDefinition + TRACE_MESSAGES[2] + infoPointName);
        }
        metricRegistry.registerDefinition(infoPointMetricDefinition, infoPointName);
    }

    /**
     * Registers the given metric holder (info point).
     *
     * @param metricsHolder the new metric holder
     */
    public void registerHolder(PojoInfoPoint metricsHolder) {
        if (LOG.isTraceEnabled()) {
            LOG.trace(TRACE_MESSAGES[4] + metricsHolder.getKey());
        }
        metricRegistry.registerHolder(metricsHolder);
    }

    /**
     * Returns true if the call count has exceeded the threshold.
     */
    public boolean isThresholdReached() {
        return callCount > CALL_THRESHOLD;
    }

    /**
     * Adds 1 to the call count.
     */
    public void incrementCallCount() {
        callCount++;
    }
}
