/*
 * Lazily registers and caches the metric aggregators used to monitor business transactions and
 * their exit calls, all obtained from the MetricRegistry given to the constructor. An exit call
 * resolves to an ExitCall holding response-time, calls-per-minute and errors-per-minute
 * aggregators. Which of four maps stores it depends on whether a transaction id is given and
 * whether the exit-call filter accepts the type and label. recordExitPoint and recordWithValue
 * then report that ExitCall through a TransactionContext2 or a short-lived ExitCallStats.
 * Application-wide aggregators sit in volatile fields that their getters fill on first use. Named
 * variants go through getMetricByType into arrays indexed by counter ordinal, and reset drops the
 * cached application-wide ones so they are registered again on next access.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallStats;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointTypeRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.collections.ArrayFormatter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * reset and onStop are the MetricsLifecycle hooks; only reset does any work here.
 */
public class TransactionMetricsRegistry implements MetricsLifecycle {

    /**
     * Assigned at the end of the static initializer from an unmasked name, after the message table
     * is built.
     */
    private static final Logger logger;

    /**
     * Every aggregator handed out by this class comes from register on this registry, and the same
     * object doubles as the lock that initDefaults synchronizes on.
     */
    private final MetricRegistry metricService;

    /**
     * Cache behind getMetric, keyed by the descriptor object itself, so whether two lookups share
     * an aggregator depends on how correlationTracker keys compare.
     */
    private final JavaSpecificMap<correlationTracker, MetricAggregator> metricCache =
            new JavaSpecificMap<correlationTracker, MetricAggregator>();

    /**
     * Application-wide metrics, registered without a business transaction name
     */
    private volatile MetricAggregator callsPerMinMetric;
    private volatile MetricAggregator averageResponseTimeMetric;
    private volatile MetricAggregator errorsPerMinMetric;
    private volatile MetricAggregator infrastructureErrorsMetric;
    /**
     * Stays null while the heap counter is disabled, because getHeapAllocationsMetric only
     * registers it when AHeapCounter reports enabled.
     */
    private volatile MetricAggregator heapAllocationsMetric;

    /**
     * SLA violation metrics
     */
    private volatile MetricAggregator warningSlaMetric;
    private volatile MetricAggregator criticalSlaMetric;

    /**
     * Application-wide stall counter, registered either on the first getStallsMetric(null) call or
     * by initDefaults.
     */
    private volatile MetricAggregator stallsMetric;

    /**
     * Metrics used for async processing time
     */

    private volatile MetricAggregator asyncProcessingTimeMetric;

    /**
     * These metrics will be used for network tracking
     */
    private static final byte READ_COUNT_INDEX = 0;
    private static final byte READ_BYTES_INDEX = 1;
    private static final byte READ_TIME_INDEX = 2;
    private static final byte WRITE_COUNT_INDEX = 3;
    private static final byte WRITE_BYTES_INDEX = 4;
    private static final byte WRITE_TIME_INDEX = 5;

    /**
     * The order of this table must match the *_INDEX constants above: for example,
     * WRITE_BYTES_INDEX is 4 and selects SOCKET_WRITE_BYTES, the fifth entry.
     */
    private static final BTPerformanceCounterType[] counterTypes = {
            BTPerformanceCounterType.SOCKET_READ_COUNT,
            BTPerformanceCounterType.SOCKET_READ_BYTES,
            BTPerformanceCounterType.SOCKET_READ_TIME,
            BTPerformanceCounterType.SOCKET_WRITE_COUNT,
            BTPerformanceCounterType.SOCKET_WRITE_BYTES,
            BTPerformanceCounterType.SOCKET_WRITE_TIME,
    };
    /**
     * One lazily registered application-wide aggregator per counterTypes entry; reset clears every
     * slot back to null.
     */
    private volatile MetricAggregator[] socketMetrics = new MetricAggregator[counterTypes.length];

    /**
     * Set only after initDefaults has run its six getters, and cleared by reset so the next
     * getCallsPerMinMetric(null) runs them again.
     */
    boolean initialized = false;

    /**
     * Decides, per exit point type and label, whether an exit call is kept in a per-label map
     * (accepted) or in the single slot for its type (rejected).
     */
    private final ExitCallFilterFactory exitPointPolicy;

    /**
     * Used when there is no transaction id and the filter rejects: keyed by operation or
     * transaction name, with one slot per exit point type ordinal.
     */
    private final JavaSpecificMap<String, ExitCall[]> metricsByTransaction = new JavaSpecificMap<String, ExitCall[]>();

    /**
     * Used when there is no transaction id and the filter accepts: keyed by operation or
     * transaction name, then by label.
     */
    private final JavaSpecificMap<String, JavaSpecificMap<String, ExitCall>> metricsByTransactionAndType =
            new JavaSpecificMap<String, JavaSpecificMap<String, ExitCall>>();

    /**
     * Exit point metrics keyed by transaction id and name, one slot per exit point type.
     */
    private final JavaSpecificMap<String, ExitCall[]> exitPointMetricsByName =
            new JavaSpecificMap<String, ExitCall[]>();

    /**
     * Used when a transaction id is given and the filter accepts: keyed by the joined transaction
     * id and name, then by label.
     */
    private final JavaSpecificMap<String, JavaSpecificMap<String, ExitCall>> exitPointMetricsByNameAndType =
            new JavaSpecificMap<String, JavaSpecificMap<String, ExitCall>>();

    /**
     * Metrics keyed by BT Name and Counter Type
     */
    private final JavaSpecificMap<String, MetricAggregator[]> aggregationsByName =
            new JavaSpecificMap<String, MetricAggregator[]>();

    /**
     * The exit-call filter is created once here, so every lookup made through this instance uses
     * the same policy.
     */
    public TransactionMetricsRegistry(MetricRegistry metricService) {
        this.metricService = metricService;
        this.exitPointPolicy = ExitCallFilterFactory.create();
    }

    /**
     * Passes a null sub-operation and uses subtype as the label, so each subtype gets its own
     * ExitCall when the filter accepts it. It also records val on the heap aggregator when the
     * resolved ExitCall carries one.
     */
    public void recordWithValue(TransactionContext2 transactionContext,
                                String transactionId, String name, TransactionExitPointType type, String subtype,
                                boolean perTypeMetrics, int enteringCallsCount, boolean considerTransaction,
                                boolean errored, CallContext callContext, boolean fastOp, long val)
            throws MetricDefinitionException, MetricGenerationException {
        // Unlike recordExitPoint, the label here is the subtype rather than the type name, and the
        // trace-prefix path of createExitPointMetrics is never taken.
        ExitCall metric = getExitPointMetrics(transactionId, name, type, null, subtype, errored, fastOp);
        reportTo(transactionContext, perTypeMetrics, enteringCallsCount, considerTransaction, metric, errored, callContext);
        // The heap aggregator is optional on an ExitCall, so val is only recorded when one is
        // attached.
        if (metric.getHeapMetric() != null) {
            metric.getHeapMetric().recordValue(val);
        }
    }

    /**
     * Resolves the ExitCall with the type's string form as label and subType as sub-operation,
     * then reports it; no value is recorded beyond what reportTo does.
     */
    public void recordExitPoint(TransactionContext2 transactionContext,
                                String transactionId, String name, TransactionExitPointType type, String subType,
                                boolean perTypeMetrics, int enteringCallsCount, boolean considerTransaction,
                                boolean errored, CallContext callContext, boolean fastOp)
            throws MetricDefinitionException, MetricGenerationException {

        // A non-null subType sends createExitPointMetrics and the errored-call branch down their
        // trace-prefix constructors.
        ExitCall metrics = getExitPointMetrics(transactionId, name, type, subType, type.toString(), errored, fastOp);
        reportTo(transactionContext, perTypeMetrics, enteringCallsCount, considerTransaction, metrics, errored, callContext);
    }

    /**
     * flowDirection receives the callers' enteringCallsCount unchanged. When perTypeMetrics is
     * false, no counters are touched, but the call context is still applied.
     */
    protected final void reportTo(TransactionContext2 transactionContext, boolean perTypeMetrics, int flowDirection,
                                  boolean considerTransaction, ExitCall metrics, boolean errored, CallContext callContext) {
        if (perTypeMetrics) {
            if (transactionContext != null) {
                transactionContext.recordExitCall(errored, considerTransaction, metrics, flowDirection);
            } else {
                // no transaction context: record the exit call stats on their own
                ExitCallStats exitCallStats = new ExitCallStats(metrics, errored);
                // The stats object is local and not kept anywhere, so it is recorded and flushed
                // at once rather than left for a transaction to flush later.
                exitCallStats.record(flowDirection, considerTransaction);
                exitCallStats.flush();
            }
        }
        // Applied whether or not per-type counters were recorded above.
        if (callContext != null) {
            metrics.applyContext(callContext);
        }
    }

    /**
     * Concatenates left and right; the separator appended between them is an empty string, so
     * joinNames("tx1", "checkout") gives "tx1checkout". With a null right it returns left
     * unchanged, which getMetricByType relies on. Callers pass a non-null left.
     */
    private String joinNames(String left, String right) {
        StringBuilder sb = new StringBuilder();
        sb.append(left);
        if (null != right) {
            if (sb.length() > 0) {
                sb.append("");
            }
            sb.append(right);
        }
        return sb.toString();
    }

    /**
     * Gets or creates the exit point metrics for the given transaction, name and exit point type.
     * <p/>
     * When the call is errored, an average response time aggregator (in nanoseconds) is attached
     * to the metrics the first time it is missing.
     *
     * @param transactionId
     * @param opOrBtName
     * @param exitPointType
     * @param subOperationName
     * @param cnt
     * @param errored
     * @param fastOp
     * @throws MetricGenerationException
     *
     * @throws MetricDefinitionException
     */
    public ExitCall getExitPointMetrics(String transactionId, String opOrBtName, TransactionExitPointType exitPointType,
                                        String subOperationName, String cnt, boolean errored, boolean fastOp)
            throws MetricDefinitionException, MetricGenerationException {

        ExitCall metrics;

        // A present transaction id selects the two maps keyed by the joined id and name; otherwise
        // the name alone keys the other two.
        if (null != transactionId) {
            String key = joinNames(transactionId, opOrBtName);

            if (exitPointPolicy.accepts(exitPointType, cnt)) {
                // Get-or-insert: if another thread stored a map for this key first, putIfAbsent
                // returns it and that shared map is adopted instead of the fresh one.
                JavaSpecificMap<String, ExitCall> valuesByCount = exitPointMetricsByNameAndType.get(key);
                if (valuesByCount == null) {
                    valuesByCount = new JavaSpecificMap<String, ExitCall>();
                    JavaSpecificMap<String, ExitCall> existingValuesByCount =
                            exitPointMetricsByNameAndType.putIfAbsent(key, valuesByCount);
                    if (existingValuesByCount != null) {
                        valuesByCount = existingValuesByCount;
                    }
                }
                metrics = valuesByCount.get(cnt);
                // The holder is built before the insert, so two racing threads may both build one;
                // only the first one stored is returned to either.
                if (metrics == null) {
                    final ExitCall newValueHolder =
                            createExitPointMetrics(transactionId, opOrBtName, exitPointType, cnt, subOperationName, fastOp);
                    ExitCall current = valuesByCount.putIfAbsent(cnt, newValueHolder);
                    if (current == null) {
                        current = newValueHolder;
                    }
                    metrics = current;
                }
            } else {
                ExitCall[] valuePerType = exitPointMetricsByName.get(key);

                if (valuePerType == null) {
                    // One slot per exit point type, indexed by the type's ordinal, which therefore
                    // has to stay below ExitPointTypeRegistry.typeCount().
                    valuePerType = new ExitCall[ExitPointTypeRegistry.typeCount()];
                    ExitCall[] existing = exitPointMetricsByName.putIfAbsent(key, valuePerType);
                    if (existing != null) {
                        valuePerType = existing;
                    }
                }

                // The holder is built outside the lock and the slot is checked again under the
                // array's monitor, so a slot once filled is never overwritten. A losing thread's
                // holder is simply dropped.
                if (valuePerType[exitPointType.ordinal()] == null) {
                    final ExitCall newValueHolder = createExitPointMetrics(transactionId, opOrBtName, exitPointType,
                            cnt, subOperationName, fastOp);
                    synchronized (valuePerType) {
                        if (valuePerType[exitPointType.ordinal()] == null) {
                            valuePerType[exitPointType.ordinal()] = newValueHolder;
                        }
                    }
                }

                // Read after the lock so a thread that lost the race returns the winner's holder.
                metrics = valuePerType[exitPointType.ordinal()];
            }
        } else {
            // Same two strategies as above, but keyed by the operation or transaction name alone
            // because no transaction id was supplied.
            if (exitPointPolicy.accepts(exitPointType, cnt)) {
                JavaSpecificMap<String, ExitCall> valuesByCount = metricsByTransactionAndType.get(opOrBtName);
                if (valuesByCount == null) {
                    valuesByCount = new JavaSpecificMap<String, ExitCall>();
                    JavaSpecificMap<String, ExitCall> existingValuesByCount =
                            metricsByTransactionAndType.putIfAbsent(opOrBtName, valuesByCount);
                    if (existingValuesByCount != null) {
                        valuesByCount = existingValuesByCount;
                    }
                }
                metrics = valuesByCount.get(cnt);
                if (metrics == null) {
                    final ExitCall newValueHolder =
                            createExitPointMetrics(transactionId, opOrBtName, exitPointType, cnt, subOperationName, fastOp);
                    ExitCall current = valuesByCount.putIfAbsent(cnt, newValueHolder);
                    if (current == null) {
                        current = newValueHolder;
                    }
                    metrics = current;
                }
            } else {
                ExitCall[] valuePerType = metricsByTransaction.get(opOrBtName);

                if (valuePerType == null) {
                    valuePerType = new ExitCall[ExitPointTypeRegistry.typeCount()];
                    ExitCall[] existing = metricsByTransaction.putIfAbsent(opOrBtName, valuePerType);
                    if (existing != null) {
                        valuePerType = existing;
                    }
                }

                if (valuePerType[exitPointType.ordinal()] == null) {
                    // Passes null explicitly for the transaction id; in this branch it is already
                    // null.
                    final ExitCall newValueHolder = createExitPointMetrics(null, opOrBtName, exitPointType,
                            cnt, subOperationName, fastOp);
                    synchronized (valuePerType) {
                        if (valuePerType[exitPointType.ordinal()] == null) {
                            valuePerType[exitPointType.ordinal()] = newValueHolder;
                        }
                    }
                }

                metrics = valuePerType[exitPointType.ordinal()];
            }
        }

        // errored calls get an average response time aggregator (in nanoseconds), attached once
        if (errored && null != metrics && metrics.getResponseTimeInNanos() == null) {
            // Only the first errored call that finds no nanosecond aggregator attaches one; later
            // errored calls reuse it.
            MetricAggregator agg;
            // Without a sub-operation the descriptor is built from label and name; with one, it is
            // built from name and sub-operation instead, and the label is not passed.
            if (subOperationName == null) {
                agg = getMetric(new businessTransactionRegistry(AgentContext.current(), transactionId,
                        BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS,
                        exitPointType, cnt, opOrBtName, fastOp));
            } else {

                agg = getMetric(new businessTransactionRegistry(AgentContext.current(), transactionId,
                        BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS,
                        exitPointType, opOrBtName, subOperationName, fastOp));
            }
            // The aggregator comes from getMetric, so equal descriptors across ExitCalls share one
            // registered aggregator.
            metrics.setResponseTimeInNanos(agg);
        }
        return metrics;
    }

    /**
     * tracePrefix receives the caller's subOperationName and asyncRequest its fastOp flag. The
     * three aggregators are fetched through getMetric, so identical descriptors reuse cached
     * registrations.
     */
    private ExitCall createExitPointMetrics(String transactionId, String name, TransactionExitPointType exitPoint, String cnt,
                                            String tracePrefix, boolean asyncRequest)
            throws MetricGenerationException, MetricDefinitionException {

        MetricAggregator responseTimeMetricAggregator;
        MetricAggregator callsPerMinMetricAggregator;
        MetricAggregator errorsPerMinMetricAggregator;
        durationMetrics durationMetrics;

        // Without a trace prefix, the duration metrics are labelled with cnt and the operation is
        // the name.
        if (tracePrefix == null) {
            responseTimeMetricAggregator = getMetric(new businessTransactionRegistry(AgentContext.current(), transactionId,
                BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, exitPoint,
                cnt, name, asyncRequest));
            callsPerMinMetricAggregator = getMetric(new businessTransactionRegistry(AgentContext.current(), transactionId,
                BTPerformanceCounterType.CALLS_PER_MIN, exitPoint,
                cnt, name, asyncRequest));
            errorsPerMinMetricAggregator = getMetric(new businessTransactionRegistry(AgentContext.current(), transactionId,
                BTPerformanceCounterType.ERRORS_PER_MIN, exitPoint,
                cnt, name, asyncRequest));
            durationMetrics metrics = new durationMetrics(this)
                .withName(transactionId)
                .withExitPointType(exitPoint)
                .withLabel(cnt)
                .withOperation(name)
                .withCountErrors(asyncRequest);
            durationMetrics = metrics;
        } else {
            // With a trace prefix, the descriptors take it as an extra argument, and the duration
            // metrics shift by one: the name becomes the label and the prefix becomes the
            // operation.
            responseTimeMetricAggregator = getMetric(new businessTransactionRegistry(AgentContext.current(), transactionId,
                BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, exitPoint,
                cnt, name, tracePrefix, asyncRequest));
            callsPerMinMetricAggregator = getMetric(new businessTransactionRegistry(AgentContext.current(), transactionId,
                BTPerformanceCounterType.CALLS_PER_MIN, exitPoint,
                cnt, name, tracePrefix, asyncRequest));
            errorsPerMinMetricAggregator = getMetric(new businessTransactionRegistry(AgentContext.current(), transactionId,
                BTPerformanceCounterType.ERRORS_PER_MIN, exitPoint,
                cnt, name, tracePrefix, asyncRequest));
            durationMetrics metrics = new durationMetrics(this)
                .withName(transactionId)
                .withExitPointType(exitPoint)
                .withLabel(name)
                .withOperation(tracePrefix)
                .withCountErrors(asyncRequest);
            durationMetrics = metrics;
        }

        // The supplier receives this registry twice and the same identifying values, which lets
        // the ExitCall obtain further aggregators later.
        return new ExitCall(responseTimeMetricAggregator,
                callsPerMinMetricAggregator,
                errorsPerMinMetricAggregator,
                durationMetrics,
                new ExitCallAggregatorSupplier(this, this, tracePrefix, transactionId, exitPoint, name, asyncRequest));
    }

    /**
     * Double-checked under the metricService lock so concurrent first callers run the six default
     * registrations once. Calls-per-minute and heap allocations are not among them.
     */
    private void initDefaults() {
        if (!initialized) {
            synchronized (metricService) {
                if (!initialized) {
                    getWarningSlaMetric(null);
                    getCriticalSlaMetric(null);
                    getStallsMetric(null);
                    getErrorsPerMinMetric(null);
                    getInfrastructureErrorsMetric(null);
                    getAverageResponseTimeMetric(null);
                    // Set even if some getters logged a registration failure; those fields stay
                    // null and their getters retry on the next call.
                    initialized = true;
                }
            }
        }
    }

    /**
     * Clears the descriptor cache, the application-wide fields, the socket slots and the
     * no-transaction per-type map; the other maps shown above are left as they are.
     */
    @Override
    public void reset() {
        initialized = false;
        metricCache.clear();
        callsPerMinMetric = null;
        averageResponseTimeMetric = null;
        errorsPerMinMetric = null;
        heapAllocationsMetric = null;
        infrastructureErrorsMetric = null;
        warningSlaMetric = null;
        criticalSlaMetric = null;
        stallsMetric = null;
        // Nulls every socket slot so getSocketMetric registers each one again on next use.
        ArrayFormatter.fill(socketMetrics, null);
        metricsByTransaction.clear();
    }

    /**
     * Nothing is released on stop; cached aggregators stay until reset.
     */
    @Override
    public void onStop() {
    }

    /**
     * A non-null name delegates to the per-name array. A null name returns the application-wide
     * aggregator, registering it on first call; on failure the exception is logged, null is
     * returned, and the next call tries again.
     */
    public MetricAggregator getWarningSlaMetric(String btName) {
        if (null != btName) {
            return getMetricByType(BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA, btName);
        }

        if (warningSlaMetric == null) {
            // A null business transaction name in the descriptor marks the metric as
            // application-wide.
            correlationTracker warningSlaRegistry = new correlationTracker(AgentContext.current(),
                    null, BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA);
            try {
                warningSlaMetric = metricService.register(warningSlaRegistry.getMetricName());
            } catch (MetricGenerationException e) {
                logger.warn(messages[9], e);
            } catch (MetricDefinitionException e) {
                logger.warn(messages[8], e);
            }
        }
        return warningSlaMetric;
    }

    /**
     * Same lazy register-or-log pattern as the warning SLA metric, with its own message slots.
     */
    public MetricAggregator getCriticalSlaMetric(String btName) {
        if (null != btName) {
            return getMetricByType(BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA, btName);
        }

        if (criticalSlaMetric == null) {
            correlationTracker criticalSlaRegistry = new correlationTracker(AgentContext.current(),
                    null, BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA);
            try {
                criticalSlaMetric = metricService.register(criticalSlaRegistry.getMetricName());
            } catch (MetricGenerationException e) {
                logger.warn(messages[21], e);
            } catch (MetricDefinitionException e) {
                logger.warn(messages[20], e);
            }
        }
        return criticalSlaMetric;
    }

    /**
     * Has no per-name variant: always the single application-wide aggregator, registered on first
     * call and retried while registration fails.
     */
    public MetricAggregator getAsyncProcessingTimeMetric() {
        if (asyncProcessingTimeMetric == null) {
            correlationTracker asyncProcessingTimeRegistry = new correlationTracker(AgentContext.current(),
                    null, BTPerformanceCounterType.AVERAGE_ASYNC_PROCESSING_TIME);
            try {
                asyncProcessingTimeMetric = metricService.register(asyncProcessingTimeRegistry.getMetricName());
            } catch (MetricGenerationException e) {
                logger.warn(messages[19], e);
            } catch (MetricDefinitionException e) {
                logger.warn(messages[18], e);
            }
        }

        return asyncProcessingTimeMetric;
    }

    /**
     * Same pattern as the SLA getters, using the stall counter type.
     */
    public MetricAggregator getStallsMetric(String btName) {
        if (null != btName) {
            return getMetricByType(BTPerformanceCounterType.NUMBER_OF_STALLS, btName);
        }

        if (stallsMetric == null) {
            correlationTracker stallnessRegistry = new correlationTracker(AgentContext.current(),
                    null, BTPerformanceCounterType.NUMBER_OF_STALLS);
            try {
                stallsMetric = metricService.register(stallnessRegistry.getMetricName());
            } catch (MetricGenerationException e) {
                logger.warn(messages[10], e);
            } catch (MetricDefinitionException e) {
                logger.warn(messages[11], e);
            }
        }
        return stallsMetric;
    }

    /**
     * On a miss, the descriptor's metric name is registered and the descriptor is cached as the
     * key. On a hit, the passed descriptor is marked recyclable, since the cached one already
     * stands for it. Registration exceptions propagate here instead of being logged.
     */
    public MetricAggregator getMetric(correlationTracker descriptor)
            throws MetricGenerationException, MetricDefinitionException {

        MetricAggregator metric = metricCache.get(descriptor);

        if (metric == null) {
            metric = metricService.register(descriptor.getMetricName());
            metricCache.put(descriptor, metric);
        } else
            descriptor.markRecyclable(true);

        return metric;
    }

    /**
     * Plain alias for getMetric, with the same caching and exceptions.
     */
    public MetricAggregator registerAggregator(correlationTracker descriptor)
            throws MetricGenerationException, MetricDefinitionException {
        return getMetric(descriptor);
    }

    /**
     * The first call for the application-wide metric also triggers initDefaults, so the six
     * default aggregators are registered alongside this one.
     */
    public MetricAggregator getCallsPerMinMetric(String btName) {

        if (null != btName) {
            return getMetricByType(BTPerformanceCounterType.CALLS_PER_MIN, btName);
        }

        if (!initialized)
            initDefaults();

        if (callsPerMinMetric == null) {
            correlationTracker tracker = new correlationTracker(AgentContext.current(),
                    null, BTPerformanceCounterType.CALLS_PER_MIN);
            try {
                callsPerMinMetric = metricService.register(tracker.getMetricName());
            } catch (MetricGenerationException e) {
                logger.warn(messages[4], e);
            } catch (MetricDefinitionException e) {
                logger.warn(messages[5], e);
            }
        }
        return callsPerMinMetric;
    }

    public MetricAggregator getAverageResponseTimeMetric(String btName) {
        if (null != btName) {
            return getMetricByType(BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, btName);
        }

        if (averageResponseTimeMetric == null) {
            try {
                correlationTracker tracker = new correlationTracker(AgentContext.current(),
                        null, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME);
                averageResponseTimeMetric = metricService.register(tracker.getMetricName());
            } catch (MetricGenerationException e) {
                logger.warn(messages[17], e);
            } catch (MetricDefinitionException e) {
                logger.warn(messages[16], e);
            }
        }
        return averageResponseTimeMetric;
    }

    public MetricAggregator getErrorsPerMinMetric(String btName) {
        if (null != btName) {
            return getMetricByType(BTPerformanceCounterType.ERRORS_PER_MIN, btName);
        }

        if (errorsPerMinMetric == null) {
            try {
                correlationTracker tracker =
                        new correlationTracker(AgentContext.current(), null,
                                BTPerformanceCounterType.ERRORS_PER_MIN);
                errorsPerMinMetric = metricService.register(tracker.getMetricName());
            } catch (MetricGenerationException e) {
                logger.warn(messages[0], e);
            } catch (MetricDefinitionException e) {
                logger.warn(messages[1], e);
            }
        }
        return errorsPerMinMetric;
    }

    /**
     * When the heap counter is disabled, null is returned without registering, and the enabled
     * check is repeated on every call until registration succeeds.
     */
    public MetricAggregator getHeapAllocationsMetric(String btName) {
        if (null != btName) {
            return getMetricByType(BTPerformanceCounterType.HEAP_ALLOCATIONS, btName);
        }

        if (heapAllocationsMetric == null) {
            if (AHeapCounter.currentHeapCounter.isEnabled()) {
                try {
                    correlationTracker tracker =
                            new correlationTracker(AgentContext.current(), null,
                                    BTPerformanceCounterType.HEAP_ALLOCATIONS);
                    heapAllocationsMetric = metricService.register(tracker.getMetricName());
                } catch (MetricGenerationException e) {
                    logger.warn(messages[15], e);
                } catch (MetricDefinitionException e) {
                    logger.warn(messages[14], e);
                }
            }
        }
        return heapAllocationsMetric;
    }

    /**
     * Same lazy register-or-log pattern for infrastructure errors per minute.
     */
    public MetricAggregator getInfrastructureErrorsMetric(String btName) {

        if (null != btName) {
            return getMetricByType(BTPerformanceCounterType.INFRASTRUCTURE_ERRORS_PER_MIN, btName);
        }

        if (infrastructureErrorsMetric == null) {
            try {
                correlationTracker tracker = new correlationTracker(AgentContext.current(), null,
                        BTPerformanceCounterType.INFRASTRUCTURE_ERRORS_PER_MIN);
                infrastructureErrorsMetric = metricService.register(tracker.getMetricName());
            } catch (MetricGenerationException e) {
                logger.warn(messages[6], e);
            } catch (MetricDefinitionException e) {
                logger.warn(messages[7], e);
            }
        }
        return infrastructureErrorsMetric;
    }

    /**
     * Per-name aggregators live in an array sized to the counter-type enum and indexed by ordinal.
     * For example, CALLS_PER_MIN for "checkout" lands in aggregationsByName["checkout"][ordinal of
     * CALLS_PER_MIN]. A slot is filled once under the array's monitor; if registration fails, it
     * stays null, null is returned, and the next call retries.
     */
    private MetricAggregator getMetricByType(BTPerformanceCounterType type, String btName) {
        String key = joinNames(btName, null);
        MetricAggregator[] aggregators = aggregationsByName.get(key);
        if (null == aggregators) {
            aggregators =
                    new MetricAggregator[EnumUtil.count(BTPerformanceCounterType.class)];
            // Adopts the array already stored by a racing thread, so every thread indexes the same
            // slots for a name.
            MetricAggregator[] existing = aggregationsByName.putIfAbsent(key, aggregators);
            if (null != existing) {
                aggregators = existing;
            }
        }

        int index = EnumUtil.ordinal(type);

        MetricAggregator metric = aggregators[index];
        if (null == metric) {
            // Re-reads the slot under the lock so that only one thread registers a given type for
            // a given name.
            synchronized (aggregators) {
                metric = aggregators[index];
                if (null == metric) {
                    correlationTracker descriptor =
                            new correlationTracker(AgentContext.current(), btName, type);

                    try {
                        metric = metricService.register(descriptor.getMetricName());
                        aggregators[index] = metric;
                    } catch (MetricGenerationException e) {
                        logger.warn(messages[2], e);
                    } catch (MetricDefinitionException e) {
                        logger.warn(messages[3], e);
                    }
                }
            }
        }
        return metric;
    }

    /**
     * Each socket getter passes the counter type and its index. The named path uses the type, and
     * the unnamed path looks the type up in counterTypes by index, so both resolve to the same
     * counter while the table order holds.
     */
    public MetricAggregator getSocketReadCountMetric(String btName) {
        return getSocketMetric(BTPerformanceCounterType.SOCKET_READ_COUNT, READ_COUNT_INDEX, btName);
    }

    public MetricAggregator getSocketReadBytesMetric(String btName) {
        return getSocketMetric(BTPerformanceCounterType.SOCKET_READ_BYTES, READ_BYTES_INDEX, btName);
    }

    public MetricAggregator getSocketReadTimeMetric(String btName) {
        return getSocketMetric(BTPerformanceCounterType.SOCKET_READ_TIME, READ_TIME_INDEX, btName);
    }

    public MetricAggregator getSocketWriteCountMetric(String btName) {
        return getSocketMetric(BTPerformanceCounterType.SOCKET_WRITE_COUNT, WRITE_COUNT_INDEX, btName);
    }

    public MetricAggregator getSocketWriteBytesMetric(String btName) {
        return getSocketMetric(BTPerformanceCounterType.SOCKET_WRITE_BYTES, WRITE_BYTES_INDEX, btName);
    }

    public MetricAggregator getSocketWriteTimeMetric(String btName) {
        return getSocketMetric(BTPerformanceCounterType.SOCKET_WRITE_TIME, WRITE_TIME_INDEX, btName);
    }

    /**
     * With a name, defers to getMetricByType; without one, fills the matching socketMetrics slot
     * on first use, logging and returning null if registration fails.
     */
    private MetricAggregator getSocketMetric(BTPerformanceCounterType counterType, byte index, String btName) {
        if (null != btName) {
            return getMetricByType(counterType, btName);
        }

        if (socketMetrics[index] == null) {
            correlationTracker tracker = new correlationTracker(AgentContext.current(), null, counterTypes[index]);
            try {
                socketMetrics[index] = metricService.register(tracker.getMetricName());
            } catch (MetricGenerationException e) {
                logger.warn(messages[12], e);
            } catch (MetricDefinitionException e) {
                logger.warn(messages[13], e);
            }
        }

        return socketMetrics[index];
    }

    /**
     * Log messages for the registration warnings, addressed by fixed index in the getters, for
     * example 9 and 8 for the warning SLA metric.
     */
    private static final String[] messages;

    static {
        // log messages and the logger name are stored XOR-masked and unmasked once at class load
        String[] masked = {
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        // Twenty-two slots, one per masked entry, each unmasked once when the class is loaded.
        String[] temp = new String[22];
        for (int slot = 0; slot < temp.length; slot++) {
            temp[slot] = unmask(masked[slot]);
        }
        messages = temp;
        // The logger name passes through the same unmasking as the messages.
        logger = Logger.getLogger(unmask(""));
    }

    /**
     * XORs each character with a key chosen by its position modulo 5, so the same function both
     * masks and unmasks. The result is interned.
     */
    private static String unmask(String value) {
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            char key;
            // The key repeats every five characters; for example, the character at index 7 takes
            // the case 2 key.
            switch (index % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 97;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the canonical pooled instance of each unmasked string.
        return new String(chars).intern();
    }
}
