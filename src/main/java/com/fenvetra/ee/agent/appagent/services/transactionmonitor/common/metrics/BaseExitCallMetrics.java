/*
 * Collects per-transaction and per-exit-call metric aggregators and hands them out to the code
 * that records requests. Aggregators live in a map keyed by metric descriptor.
 * getOrCreateAggregation fills the map and, for transaction-level keys, one typed field per
 * counter type. Until startCollection runs, aggregators are created unregistered. startCollection,
 * or the constructor that takes a start time, registers them with the registry under definitions
 * built for that start time. Exit calls are looked up in ExitCallMetricsCache, then counted either
 * on the caller's transaction context or in stats flushed at once. Counter setup, request
 * thresholds and the percentile evaluator share the lock, the monitor of this object and volatile
 * fields.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.DiagSessions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallStats;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BTRequestThresholds;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SLA;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.LazyHolder;
import com.fenvetra.ee.util.javaspecific.LockWithDiagnostics;
import com.fenvetra.ee.util.spi.Lock2;
import com.fenvetra.ee.util.spi.ObjectHolder;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * A class to hold average aggregators for exit calls
 */
public class BaseExitCallMetrics {
    /**
     * Logged text for the error and warning calls below, each entry passed through decode once
     * when the class loads and then picked by its index.
     */
    private static final String[] MESSAGES = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * The logger's name also goes through decode, so it is fixed when the class loads.
     */
    private static final Logger logger = Logger.getLogger(decode(""));

    /**
     * Window in minutes set on the advanced average response-time aggregator when it is first
     * created. setRequestThresholds can replace it with a threshold's evaluation minutes.
     */
    public static final int DEFAULT_WINDOW_MINUTES = 30;

    /** Decodes a message stored in XOR-obfuscated form. */
    private static String decode(String encoded) {
        // Works on a copy of the characters and XORs each one with a key chosen by its position.
        // XOR with the same key undoes itself, so the result depends only on the input and its
        // positions.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five positions. For example, index 7 gives 7 % 5 = 2 and so
            // uses the same key as index 2.
            switch (index % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }

    /**
     * Resolves the exit call by caller name through createExitCall, then records it. Definition
     * and generation failures from either step are logged with the caller and exit type and are
     * not rethrown, so instrumented code never sees them.
     */
    public void recordExitCall(TransactionContext2 transactionContext,
            String callerName,
            TransactionExitPointType exitCallType,
            String componentName,
            List<CallerChainEntry> callerChain,
            boolean recordStats,
            int numCalls,
            boolean error,
            boolean initializing,
            CallContext context,
            boolean executing, long responseTime) {
        ExitCall exitCall;
        try {
            // The initializing flag is passed both as the instrumented-point flag of the lookup
            // and as the dependency flag of recordMetrics.
            exitCall = createExitCall(callerName, exitCallType, callerChain, componentName, initializing, executing);
            recordMetrics(transactionContext, exitCall, recordStats, numCalls, error, initializing, context, responseTime);
        } catch (MetricDefinitionException m) {
            logger.error(MESSAGES[0] + callerName + MESSAGES[3] + exitCallType + "", m);
        } catch (MetricGenerationException m2) {
            logger.error(MESSAGES[1] + callerName + MESSAGES[2] + exitCallType + "", m2);
        }
    }

    /**
     * Same path as recordExitCall, but the exit call is looked up by an ExitCallInfo through the
     * final createExitCallInfo. A failure is logged with that info's string form.
     */
    public void recordExitCallInfo(TransactionContext2 transactionContext, ExitCallInfo callerInfo,
            TransactionExitPointType exitCallType, String componentName,
            List<CallerChainEntry> callerChain, boolean recordStats,
            int numCalls, boolean error, boolean initializing,
            CallContext context, boolean executing, long responseTime) {
        ExitCall exitCall;
        try {
            exitCall = createExitCallInfo(callerInfo, exitCallType, callerChain, componentName, initializing, executing);
            recordMetrics(transactionContext, exitCall, recordStats, numCalls, error, initializing, context, responseTime);
        } catch (MetricDefinitionException m) {
            logger.error(MESSAGES[19] + callerInfo + MESSAGES[18] + exitCallType + "", m);
        } catch (MetricGenerationException m2) {
            logger.error(MESSAGES[17] + callerInfo + MESSAGES[16] + exitCallType + "", m2);
        }
    }

    /**
     * Looks the exit call up through the cache's by-name-ordinal method, passing the component id
     * of the agent's runtime, then records it. Failures are only logged.
     */
    public void recordExitCallFromList(TransactionContext2 transactionContext,
            String externalCallerName,
            TransactionExitPointType exitCallType,
            List<CallerChainEntry> callerChain,
            String componentName,
            boolean recordStats,
            int numCalls,
            boolean error,
            boolean initializing,
            CallContext context,
            boolean executing, long responseTime) {
        ExitCall exitCall;
        try {
            exitCall = exitCallTracker.getOrCreateMetricByNameOrdinal(externalCallerName, exitCallType, callerChain, componentName, initializing, executing, agentConfig.getComponentInfo().getComponentID());
            recordMetrics(transactionContext, exitCall, recordStats, numCalls, error, initializing, context, responseTime);
        } catch (MetricDefinitionException m) {
            logger.error(MESSAGES[23] + externalCallerName + MESSAGES[25] + exitCallType + "", m);
        } catch (MetricGenerationException m2) {
            logger.error(MESSAGES[24] + externalCallerName + MESSAGES[22] + exitCallType + "", m2);
        }
    }

    /**
     * Looks the exit call up through the cache's by-ordinal method with an ExitCallInfo, then
     * records it as the other record methods do. Failures are only logged.
     */
    public void recordExitCallInfoFromList(TransactionContext2 transactionContext, ExitCallInfo exitPoint,
            TransactionExitPointType exitCallType, List<CallerChainEntry> callerChain, String componentName,
            boolean recordStats, int numCalls, boolean error, boolean initializing, CallContext context,
            boolean executing, long responseTime) {
        ExitCall exitCall;
        try {
            exitCall = exitCallTracker.getOrCreateMetricByOrdinal(exitPoint, exitCallType, callerChain, componentName,
                    initializing, executing, agentConfig.getComponentInfo().getComponentID());
            recordMetrics(transactionContext, exitCall, recordStats, numCalls, error, initializing, context, responseTime);
        } catch (MetricDefinitionException m) {
            logger.error(MESSAGES[12] + exitPoint + MESSAGES[11] + exitCallType + "", m);
        } catch (MetricGenerationException m2) {
            logger.error(MESSAGES[10] + exitPoint + MESSAGES[13] + exitCallType + "", m2);
        }
    }

    /**
     * Shared last step of all four record methods. The count goes to the transaction context when
     * there is one; otherwise it goes to stats of its own. After that the call context and a
     * positive time value are applied to the exit call.
     */
    protected void recordMetrics(TransactionContext2 transactionContext, ExitCall exitCall,
            boolean recordStats, int numCalls,
            boolean error, boolean isDependency,
            CallContext callContext,
            long recordStartTime) {
        // With recordStats false, no count or error is recorded, but the call context and timing
        // below are still applied.
        if (recordStats) {

            if (transactionContext != null) {
                // The context is handed the dependency flag, the error flag and the number of
                // calls, and records them for the running transaction.
                transactionContext.addExitCall(isDependency, error, exitCall, numCalls);
            } else {
                // With no transaction, fresh stats are built for this exit call alone. They are
                // flushed straight away because nothing else holds them to flush later.
                ExitCallStats exitCallStats = new ExitCallStats(exitCall, isDependency);
                exitCallStats.record(numCalls, error);

                exitCallStats.flush();
            }
        }

        // A null call context leaves the exit call's context as it was.
        if (callContext != null) {
            exitCall.applyContext(callContext);
        }
        // Only a value above zero is written, and only when the exit call has timing info; 0 or a
        // negative value leaves the start time untouched.
        if (recordStartTime > 0 && exitCall.getTimingInfo() != null) {
            exitCall.getTimingInfo().setStartTime(recordStartTime);
        }

    }


    /**
     * Public lookup by caller name. It delegates to the cache with the component id of the agent's
     * runtime, and any exception from the cache is left to the caller.
     */
    public ExitCall createExitCall(String externalCallerName,
            TransactionExitPointType exitCallType,
            List<CallerChainEntry> callerChain,
            String componentName,
            boolean isInstrumentedPoint,
            boolean isExecutingMetric) throws MetricDefinitionException, MetricGenerationException {
        ExitCall exitCall = exitCallTracker.getOrCreateMetricByName(externalCallerName, exitCallType, callerChain, componentName, isInstrumentedPoint, isExecutingMetric, agentConfig.getComponentInfo().getComponentID());
        return exitCall;
    }

    /**
     * Final lookup by ExitCallInfo that subclasses cannot replace. It passes the same component id
     * as createExitCall.
     */
    protected final ExitCall createExitCallInfo(
            ExitCallInfo info,
            TransactionExitPointType exitCallType,
            List<CallerChainEntry> callerChain,
            String componentName,
            boolean isInstrumentedPoint,
            boolean isExecutingMetric) throws MetricDefinitionException, MetricGenerationException {
        ExitCall exitCall = exitCallTracker.getOrCreateMetric(info, exitCallType, callerChain, componentName, isInstrumentedPoint, isExecutingMetric, agentConfig.getComponentInfo().getComponentID());
        return exitCall;
    }


    /**
     * All aggregators this object owns, keyed by metric descriptor, exit-point keys included.
     * startCollection, rekeyMetric and flushMetrics walk or replace its entries.
     */
    private final JavaSpecificMap<TransactionPerformanceMetric, MetricAggregator> aggregators = new JavaSpecificMap<>();
    /**
     * Registry that creates, registers, unregisters and flushes the aggregators.
     */
    private final MetricRegistry aggregationFactory;
    /**
     * Start time used to build every metric definition. It is 0 until a start time is given, and
     * rekeyMetric and getPercentileEvaluator test it for that.
     */
    private long startTime;
    /**
     * Set by startCollection. From then on, new non-skip aggregators are registered with the
     * registry at once instead of only being created.
     */
    private boolean started;

    /**
     * Cache of exit-call metrics. It is built with a reference back to this object, flushed by
     * flushMetrics and evicted from by rekeyMetric.
     */
    private final ExitCallMetricsCache exitCallTracker;
    /**
     * Counter cache built on the same registry and exposed through getMetricsReporter.
     */
    private final CounterCache metricsReporter;

    // For accessing aggregators by type.
    private MetricAggregator averageResponseTime;
    /**
     * Each typed field below is set only by getOrCreateAggregation, for non-exit-point keys of the
     * matching counter type, and stays null until such a key is requested.
     */
    private MetricAggregator errorsPerMin;
    private MetricAggregator stalls;
    private MetricAggregator callsPerMin;
    private MetricAggregator warningSlaViolations;
    private MetricAggregator criticalSlaViolations;
    private MetricAggregator normalResponseTime;
    private MetricAggregator eumRenderTime;
    private MetricAggregator eumResponseTime;
    private MetricAggregator eumSlow;
    private MetricAggregator eumNetworkTime;
    private MetricAggregator eumDownloadTime;
    private MetricAggregator eumDownloadSize;
    private MetricAggregator heapAllocations;
    private MetricAggregator averageEndToEndLatency;
    private MetricAggregator endToEndCount;
    private MetricAggregator slowEndToEndCount;
    private MetricAggregator verySlowEndToEndCount;
    private MetricAggregator stallEndToEndCount;
    private MetricAggregator contentLength;
    private MetricAggregator eumVerySlow;
    private MetricAggregator hotspotCallCount;
    private MetricAggregator hotspotSnapCount;
    private MetricAggregator hotspotSnapSentCount;
    private MetricAggregator hotspotSnapDropCount;
    private MetricAggregator phpMaxRequestMemory;
    private MetricAggregator socketReadCount;
    private MetricAggregator socketReadTime;
    private MetricAggregator socketReadBytes;
    private MetricAggregator socketWriteCount;
    private MetricAggregator socketWriteTime;
    private MetricAggregator socketWriteBytes;

    /**
     * Agent runtime that gives the component id in every key and the percentile switches and
     * settings.
     */
    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime agentConfig;


    /**
     * Lazy holders for the configuration the controller sends. They are read back with a cast
     * through the getters below.
     */
    private final ObjectHolder<SLA> slaConfig = new LazyHolder<SLA>();
    private final ObjectHolder<BTRequestThresholds> requestThresholds = new LazyHolder<BTRequestThresholds>();
    private final ObjectHolder<StallConfiguration> stallConfig = new LazyHolder<StallConfiguration>();

    /**
     * True once initializeCounters or registerEumCounters has run. It is volatile so isInitialized
     * sees it without the lock.
     */
    private volatile boolean initialized = false;
    /**
     * Caller chain given to the first successful initializeCounters call. The lazily created
     * socket, heap, content-length and resource counters are keyed on it.
     */
    private List<CallerChainEntry> exitPoints;
    /**
     * Checked by the socket getters before they call registerSocketCounters.
     */
    private volatile boolean socketMetricsRegistered;

    /**
     * Leaves collection unstarted: aggregators created before startCollection are not registered
     * with the registry.
     */
    public BaseExitCallMetrics(MetricRegistry aggregationFactory, com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime agentConfig2) {
        this.aggregationFactory = aggregationFactory;
        agentConfig = agentConfig2;
        exitCallTracker = new ExitCallMetricsCache(this, agentConfig2);
        metricsReporter = new CounterCache(aggregationFactory);
    }

    /**
     * Builds the cache and counter cache before starting collection, so the object is ready when
     * startCollection walks the (still empty) map.
     */
    public BaseExitCallMetrics(MetricRegistry aggregationFactory, long startTime2, com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime agentConfig2) {
        this.aggregationFactory = aggregationFactory;
        startTime = startTime2;

        exitCallTracker = new ExitCallMetricsCache(this, agentConfig2);
        metricsReporter = new CounterCache(aggregationFactory);

        agentConfig = agentConfig2;
        startCollection(startTime2);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Registers the seven end-user counters under the lock with no caller chain. This sets
     * initialized even when it was false before, so a later initializeCounters call registers
     * nothing.
     */
    public void registerEumCounters() {
        lock.lock();
        try {

            // Each call fills its typed field through getOrCreateAggregation, so eumResponseTime
            // is set before the next assignment reads it.
            getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.EUM_EUART, null));
            getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.EUM_RENDERTIME, null));
            getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.EUM_SLOW, null));
            getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.EUM_VSLOW, null));
            getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.EUM_NETWORK_ART, null));
            getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.EUM_DOWNLOAD_TIME, null));
            getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.EUM_DOWNLOAD_SIZE, null));

            // From here on getAverageResponseTime and the response-time helpers read the end-user
            // response-time aggregator.
            averageResponseTime = eumResponseTime;

            // Not reached when a registration throws; the flag then stays as it was, and the lock
            // is still released in finally.
            initialized = true;
        } catch (MetricGenerationException e) {
            logger.warn(MESSAGES[21], e);
        } catch (MetricDefinitionException e2) {
            logger.warn(MESSAGES[20], e2);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Guards counter setup in initializeCounters and registerEumCounters. It is a separate lock
     * from the monitor used by the synchronized methods.
     */
    private final Lock2 lock = new LockWithDiagnostics();

    /**
     * Registers the core transaction counters for the given caller chain, once. A later call does
     * nothing after any successful run, or after registerEumCounters.
     */
    public void initializeCounters(List<CallerChainEntry> callerChain) {
        lock.lock();
        try {
            // Checked under the lock, so two threads cannot both register the counter set.
            if (!initialized) {
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.CALLS_PER_MIN, callerChain));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.ADVANCED_AVERAGE_RESPONSE_TIME, callerChain));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.ERRORS_PER_MIN, callerChain));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA, callerChain));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA, callerChain));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.NUMBER_OF_STALLS, callerChain));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.NORMAL_ART, callerChain));

                // The four hotspot counters are added only while the global switch is on at setup
                // time; otherwise their fields and getters stay null.
                if (DiagSessions.hotspotMetricsEnabled) {
                    getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.HOTSPOT_CALLCOUNT, callerChain));
                    getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.HOTSPOT_SNAP_COUNT, callerChain));
                    getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.HOTSPOT_SNAP_SENT_COUNT, callerChain));
                    getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.HOTSPOT_SNAP_DROP_COUNT, callerChain));
                }


                // The agent context may supply one extra metric for this chain; when it returns
                // null, none is added.
                TransactionPerformanceMetric customMetric = AgentContext.getInstance().createCustomMetric(callerChain);
                if (customMetric != null) {
                    getOrCreateAggregation(customMetric);
                }
                // The chain is kept only after every registration above has succeeded. If one
                // throws, exitPoints and initialized keep their old values, so a later call tries
                // again.
                exitPoints = callerChain;
                initialized = true;
            }

        } catch (MetricGenerationException e) {
            logger.warn(MESSAGES[8], e);
        } catch (MetricDefinitionException e2) {
            logger.warn(MESSAGES[9], e2);
        } finally {
            lock.unlock();
        }

    }

    /**
     * Registers the six socket read and write counters for the stored caller chain. It is
     * synchronized on this object so concurrent getters do not run it at the same time.
     */
    private synchronized void registerSocketCounters() {
        if (!socketMetricsRegistered) {
            try {
                // exitPoints is null here if initializeCounters has not run yet, and the keys are
                // then built with a null chain.
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.SOCKET_READ_COUNT, exitPoints));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.SOCKET_READ_TIME, exitPoints));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.SOCKET_READ_BYTES, exitPoints));

                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.SOCKET_WRITE_COUNT, exitPoints));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.SOCKET_WRITE_TIME, exitPoints));
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.SOCKET_WRITE_BYTES, exitPoints));
            } catch (MetricGenerationException e) {
                logger.warn(MESSAGES[5], e);
            } catch (MetricDefinitionException e2) {
                logger.warn(MESSAGES[4], e2);
            }
        }
    }

    /**
     * Marks collection as started and registers every existing non-skip aggregator under a
     * definition built for the given start time. The registry's result replaces the map entry.
     */
    public void startCollection(long startTime2) {
        started = true;
        startTime = startTime2;
        KeyIterator it = aggregators.keyIterator();
        while (it.hasNext()) {
            TransactionPerformanceMetric key = (TransactionPerformanceMetric) it.next();
            // Skip keys keep their unregistered aggregator.
            if (!key.isSkipMetric()) {
                MetricDefinition def = key.getMetric(startTime2);
                // The current aggregator is passed in together with the definition, and whatever
                // the registry returns is stored for that key.
                MetricAggregator agg = aggregationFactory.registerAggregator(def, aggregators.get(key));
                aggregators.put(key, agg);
            }
        }
    }

    /**
     * Moves an aggregator from one exit-point key to another. When newKey is null, it is built
     * from oldKey's parts with the new name and initializing flag.
     */
    public void rekeyMetric(ExitPointMetric oldKey,
            ExitCallInfo externalKey,
            String name,
            ExitPointMetric newKey,
            boolean initializing) {
        if (newKey == null) {
            newKey = new ExitPointMetric(oldKey.getBtId(), oldKey.getCounterType(), oldKey.getExitCalls(), oldKey.getExitPointType(), oldKey.getOperation(), name, initializing);
        }
        // The same aggregator object moves to the new key: it is taken from the map, unregistered,
        // then registered again under the new definition.
        MetricAggregator aggregator = aggregators.get(oldKey);
        aggregators.remove(oldKey);
        aggregationFactory.unregisterAggregator(aggregator);
        // The cached exit call for the external key is evicted, so the next lookup builds one
        // against the new key.
        exitCallTracker.evict(externalKey);
        // Before a start time is known, the aggregator is stored without registering, the same as
        // getOrCreateAggregation does before start.
        if (startTime != 0) {
            MetricDefinition def = newKey.getMetric(startTime);
            aggregator = aggregationFactory.registerAggregator(def, aggregator);
        }
        aggregators.put(newKey, aggregator);
    }

    public MetricAggregator getAverageResponseTime() {
        return averageResponseTime;
    }

    public MetricAggregator getAverageEndToEndLatency() {
        return averageEndToEndLatency;
    }

    public MetricAggregator getEndToEndCount() {
        return endToEndCount;
    }

    /**
     * Creates the content-length counter for the given chain the first time. The field then
     * answers every later call, whatever chain is passed.
     */
    public MetricAggregator getContentLength(List<CallerChainEntry> entries) {
        if (contentLength == null) {
            try {
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.CONTENT_LENGTH, entries));
            } catch (MetricGenerationException e) {
                logger.error(MESSAGES[27], e);
                // Returns null on failure instead of a partly set field, so a later call tries the
                // registration again.
                return null;
            } catch (MetricDefinitionException e2) {
                logger.error(MESSAGES[26], e2);
                return null;
            }
        }
        return contentLength;
    }

    /** The content length aggregator of the caller chain the counters were initialized with. */
    public MetricAggregator getContentLength() {
        // Uses the chain stored by initializeCounters, which is null before it has run.
        return getContentLength(exitPoints);
    }

    public MetricAggregator getCallsPerMin() {
        return callsPerMin;
    }

    public MetricAggregator getErrorsPerMin() {
        return errorsPerMin;
    }

    public MetricAggregator getHeapAllocations() {
        // The heap counter is created only while the current heap counter is enabled. Otherwise
        // null is returned and no registration is tried.
        if (heapAllocations == null && AHeapCounter.currentHeapCounter.isEnabled()) {
            try {
                getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), BTPerformanceCounterType.HEAP_ALLOCATIONS, exitPoints));
            } catch (MetricGenerationException e) {
                logger.warn(MESSAGES[6], e);
            } catch (MetricDefinitionException e2) {
                logger.warn(MESSAGES[7], e2);
            }
        }
        return heapAllocations;
    }

    public float getAverageResponseTimeValue() {
        return ((AdvancedAverageAggregator) getAverageResponseTime()).getEmaStdDev();
    }

    public float getAverageEndToEndLatencyValue() {
        return ((AdvancedAverageAggregator) getAverageEndToEndLatency()).getEmaStdDev();
    }

    public float getAverageResponseTimeDeviation() {
        AdvancedAverageAggregator a = (AdvancedAverageAggregator) getAverageResponseTime();
        return a.getEma();
    }

    public float getAverageEndToEndLatencyDeviation() {
        AdvancedAverageAggregator a = (AdvancedAverageAggregator) getAverageEndToEndLatency();
        return a.getEma();
    }

    /**
     * The three getters below cast to AdvancedAverageAggregator without a null check, so they
     * assume the counters were initialized.
     */
    public int getAverageResponseTimeCount() {
        AdvancedAverageAggregator a = (AdvancedAverageAggregator) getAverageResponseTime();
        return a.getSampleCount();
    }

    public int getAverageEndToEndLatencyCount() {
        AdvancedAverageAggregator a = (AdvancedAverageAggregator) getAverageEndToEndLatency();
        return a.getSampleCount();
    }

    public int getAverageResponseTimeMinimum() {
        AdvancedAverageAggregator a = (AdvancedAverageAggregator) getAverageResponseTime();
        return a.getWindowSize();
    }

    /**
     * Returns false when there is no aggregator, and otherwise reports whether it is warm.
     */
    public boolean hasAverageResponseTimeData() {
        if (getAverageResponseTime() == null) {
            return false;
        }
        return ((AdvancedAverageAggregator) getAverageResponseTime()).isWarm();
    }

    public boolean hasAverageEndToEndLatencyData() {
        if (getAverageEndToEndLatency() == null) {
            return false;
        }
        return ((AdvancedAverageAggregator) getAverageEndToEndLatency()).isWarm();
    }

    /**
     * The total getters return 0 when the aggregator was never created and narrow the current
     * total from its type to int.
     */
    public int getAverageResponseTimeTotal() {
        if (averageResponseTime != null) {
            return (int) averageResponseTime.getCurrentTotal();
        }
        return 0;
    }

    public int getAverageEndToEndLatencyTotal() {
        if (averageEndToEndLatency != null) {
            return (int) averageEndToEndLatency.getCurrentTotal();
        }
        return 0;
    }


    public int getWarningSlaViolationTotal() {
        if (warningSlaViolations != null) {
            return (int) warningSlaViolations.getCurrentTotal();
        }
        return 0;
    }


    public int getCriticalSlaViolationTotal() {
        if (criticalSlaViolations != null) {
            return (int) criticalSlaViolations.getCurrentTotal();
        }
        return 0;
    }

    public int getStallTotal() {
        if (stalls != null) {
            return (int) stalls.getCurrentTotal();
        }
        return 0;
    }

    public int getErrorsPerMinTotal() {
        if (errorsPerMin != null) {
            return (int) errorsPerMin.getCurrentTotal();
        }
        return 0;
    }

    public int getErrorsPerMinValue() {
        if (errorsPerMin != null) {
            return (int) errorsPerMin.getCurrentTotal();
        }
        return 0;
    }

    public int getCallsPerMinTotal() {
        if (callsPerMin != null) {
            return (int) callsPerMin.getCurrentTotal();
        }
        return 0;
    }


    /**
     * Returns the aggregator for the key, creating it when absent. The typed fields are filled
     * only on the creating path, so a key first seen here decides which aggregator a typed getter
     * returns.
     */
    public MetricAggregator getOrCreateAggregation(TransactionPerformanceMetric key) throws MetricGenerationException, MetricDefinitionException {
        // Lookup first, so repeated calls for an equal key return the stored aggregator without
        // touching the registry.
        MetricAggregator result = aggregators.get(key);
        if (result == null) {
            // Before start, the aggregator is only created by type. startCollection registers it
            // later.
            if (!started) {
                result = aggregationFactory.createAggregator(key.getAggregatorType());
            } else {
                // After start, a non-skip key is registered with a definition built from the
                // stored start time, and a skip key stays unregistered.
                if (!key.isSkipMetric()) {
                    result = aggregationFactory.registerAggregator(key.getMetric(startTime));
                } else {
                    result = aggregationFactory.createAggregator(key.getAggregatorType());
                }
            }
            // If another thread stored an aggregator for this key meanwhile, that one wins and is
            // returned, and the typed field is set to it too.
            MetricAggregator temp = aggregators.putIfAbsent(key, result);
            if (temp != null) {
                result = temp;
            }
            // Exit-point keys are stored in the map only. The type checks below are separate ifs,
            // and at most one matches a given counter type.
            if (!( key instanceof ExitPointMetric )) {
                // Only transaction-level counters are kept in the typed fields.
                if (key.getCounterType() == BTPerformanceCounterType.ADVANCED_AVERAGE_RESPONSE_TIME) {
                    // A new advanced average response-time aggregator starts with the default
                    // window, for example 30 minutes, until request thresholds say otherwise.
                    averageResponseTime = result;
                    ((AdvancedAverageAggregator) averageResponseTime).setWindowSize(DEFAULT_WINDOW_MINUTES);
                }
                if (key.getCounterType() == BTPerformanceCounterType.ERRORS_PER_MIN) {
                    errorsPerMin = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.HEAP_ALLOCATIONS) {
                    heapAllocations = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.CALLS_PER_MIN) {
                    callsPerMin = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA) {
                    warningSlaViolations = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA) {
                    criticalSlaViolations = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.NUMBER_OF_STALLS) {
                    stalls = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.NORMAL_ART) {
                    normalResponseTime = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_EUART) {
                    eumResponseTime = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_RENDERTIME) {
                    eumRenderTime = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_SLOW) {
                    eumSlow = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_NETWORK_ART) {
                    eumNetworkTime = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_DOWNLOAD_TIME) {
                    eumDownloadTime = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_DOWNLOAD_SIZE) {
                    eumDownloadSize = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.EUM_VSLOW) {
                    eumVerySlow = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.CONTENT_LENGTH) {
                    contentLength = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.HOTSPOT_CALLCOUNT) {
                    hotspotCallCount = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.HOTSPOT_SNAP_COUNT) {
                    hotspotSnapCount = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.HOTSPOT_SNAP_SENT_COUNT) {
                    hotspotSnapSentCount = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.HOTSPOT_SNAP_DROP_COUNT) {
                    hotspotSnapDropCount = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.PHP_MAX_REQUEST_MEMORY_SIZE) {
                    phpMaxRequestMemory = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_READ_COUNT) {
                    socketReadCount = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_READ_TIME) {
                    socketReadTime = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_READ_BYTES) {
                    socketReadBytes = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_WRITE_COUNT) {
                    socketWriteCount = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_WRITE_TIME) {
                    socketWriteTime = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SOCKET_WRITE_BYTES) {
                    socketWriteBytes = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.AVERAGE_END_TO_END_LATENCY_TIME) {
                    averageEndToEndLatency = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.SLOW_END_TO_END_LATENCY_COUNT) {
                    slowEndToEndCount = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.VERY_SLOW_END_TO_END_LATENCY_COUNT) {
                    verySlowEndToEndCount = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.STALL_END_TO_END_LATENCY_COUNT) {
                    stallEndToEndCount = result;
                }
                if (key.getCounterType() == BTPerformanceCounterType.NUM_END_TO_END_COUNT) {
                 endToEndCount = result;
             }
            }
            return result;
        }
        // Existing-entry path: the caller's key was not stored, so it is marked recyclable before
        // the stored aggregator is returned.
        key.setRecyclable(true);
        return result;
    }

    /**
     * Returns what was last set, or what the lazy holder yields when nothing has been set.
     */
    public SLA getSlaConfig() {

        return (SLA) slaConfig.get();
    }

    public void setSlaConfig(SLA slaConfig) {
        this.slaConfig.set(slaConfig);
    }

    public BTRequestThresholds getRequestThresholds() {

        return (BTRequestThresholds) requestThresholds.get();
    }

    public StallConfiguration getStallConfig() {
        return (StallConfiguration) stallConfig.get();
    }

    public void setStallConfig(StallConfiguration stallConfig2) {
        stallConfig.set(stallConfig2);
    }


    /**
     * Null thresholds are ignored, and thresholds without a percentile config are rejected with an
     * error, leaving the old value in place.
     */
    public void setRequestThresholds(BTRequestThresholds requestThresholds2) {
        if (requestThresholds2 != null) {
            if (requestThresholds2.getPercentileConfig() == null) {

                logger.error(MESSAGES[15]);
                return;
            }
            BTRequestThresholds oldVal = (BTRequestThresholds) requestThresholds.get();
            // The evaluator is reset on the first thresholds, or when the percentile config
            // differs by equals. The next getPercentileEvaluator call then builds one from the new
            // config.
            if (oldVal == null || !oldVal.getPercentileConfig().equals(requestThresholds2.getPercentileConfig())) {


                // Runs before the new thresholds are stored, so a concurrent
                // getPercentileEvaluator can still build from the old config.
                resetPercentileEvaluator();

                if (logger.isDebugEnabled()) {
                    logger.debug(MESSAGES[14] + startTime + " " + requestThresholds2.getPercentileConfig());
                }
            }
            requestThresholds.set(requestThresholds2);
            // The slow threshold's evaluation minutes take precedence. For example, slow 10 and
            // extremely slow 15 gives a 10-minute window, while slow 0 and extremely slow 15 gives
            // 15. With both at 0 the window is unchanged.
            if (requestThresholds2.getStartingNodeSlowThreshold().getPercentageThresholdEvaluationMinutes() > 0) {
                if (averageResponseTime != null) {
                    ((AdvancedAverageAggregator) averageResponseTime).setWindowSize(requestThresholds2.getStartingNodeSlowThreshold().getPercentageThresholdEvaluationMinutes());
                }
            } else if (requestThresholds2.getStartingNodeExtremelySlowThreshold().getPercentageThresholdEvaluationMinutes() > 0) {
                // Only reached when the slow threshold has no positive evaluation minutes.
                if (averageResponseTime != null) {
                    ((AdvancedAverageAggregator) averageResponseTime).setWindowSize(requestThresholds2.getStartingNodeExtremelySlowThreshold().getPercentageThresholdEvaluationMinutes());
                }
            }
        }
    }

    /**
     * Clears the field before unregistering the old evaluator's metrics. Holding the same monitor
     * as getPercentileEvaluator's creation block keeps a new evaluator from being built halfway
     * through a reset.
     */
    public synchronized void resetPercentileEvaluator() {
        PercentileEvaluator old = percentileEvaluator;
        percentileEvaluator = null;
        if (old != null) {
            old.unregisterMetrics();
        }
    }

    public MetricAggregator getStalls() {
        return stalls;
    }

    public MetricAggregator getWarningSlaViolations() {
        return warningSlaViolations;
    }

    public MetricAggregator getCriticalSlaViolations() {
        return criticalSlaViolations;
    }

    public MetricAggregator getNormalResponseTime() {
        return normalResponseTime;
    }


    public MetricAggregator getEumRenderTime() {
        return eumRenderTime;
    }

    public MetricAggregator getEumResponseTime() {
        return eumResponseTime;
    }
    public MetricAggregator getEumSlow() {
        return eumSlow;
    }
    public MetricAggregator getEumVerySlow() {
        return eumVerySlow;
    }

    public MetricAggregator getEumNetworkTime() {
        return eumNetworkTime;
    }

    public MetricAggregator getEumDownloadTime() {
        return eumDownloadTime;
    }

    public MetricAggregator getPhpMaxRequestMemory() {
        return phpMaxRequestMemory;
    }


    /**
     * Volatile so the unlocked first check in getPercentileEvaluator sees a fully built evaluator
     * or null.
     */
    private volatile PercentileEvaluator percentileEvaluator;

    public PercentileEvaluator getPercentileEvaluator() {

        // Returns null while percentile evaluation is off or no positive start time is set, and
        // builds nothing in those cases.
        if (agentConfig.isPercentileEvaluationEnabled() && startTime > 0) {
            // Double-checked creation: the second check, inside the monitor, stops two threads
            // that both saw null from each building an evaluator.
            if (percentileEvaluator == null) {
                synchronized (this) {
                    if (percentileEvaluator == null) {
                        // Reads the stored request thresholds' percentile config, so thresholds
                        // must have been set before the first call with evaluation enabled.
                        percentileEvaluator = new PercentileEvaluator(new LoggerAdapter(logger), ((BTRequestThresholds) requestThresholds.get()).getPercentileConfig(), agentConfig.getPercentileSettings(), aggregationFactory, startTime);

                    }
                }
            }
            return percentileEvaluator;
        }
        return null;
    }

    /**
     * Flushes the definition of every key in the map, built for the current start time, and then
     * the exit-call cache, all through the same registry.
     */
    public void flushMetrics() {
        KeyIterator it = aggregators.keyIterator();
        while (it.hasNext()) {
            TransactionPerformanceMetric key = (TransactionPerformanceMetric) it.next();
            MetricDefinition def = key.getMetric(startTime);
            aggregationFactory.flushMetric(def);
        }
        exitCallTracker.flush(aggregationFactory);
    }

    public ExitCallMetricsCache getExitCallTracker() {
        return exitCallTracker;
    }

    public CounterCache getMetricsReporter() {
        return metricsReporter;
    }

    public MetricAggregator getEumDownloadSize() {
        return eumDownloadSize;
    }

    public MetricAggregator getHotspotCallCount() {
        return hotspotCallCount;
    }

    public MetricAggregator getHotspotSnapSentCount() {
        return hotspotSnapSentCount;
    }

    public MetricAggregator getHotspotSnapDropCount() {
        return hotspotSnapDropCount;
    }

    public MetricAggregator getHotspotSnapCount() {
        return hotspotSnapCount;
    }


    /**
     * Each socket getter runs the registration while the flag is unset, then returns its field,
     * which is null if registration failed.
     */
    public MetricAggregator getSocketReadCount() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketReadCount;
    }

    public MetricAggregator getSocketReadTime() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketReadTime;
    }
    public MetricAggregator getSocketReadBytes() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketReadBytes;
    }

    public MetricAggregator getSocketWriteCount() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketWriteCount;
    }

    public MetricAggregator getSocketWriteTime() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketWriteTime;
    }

    public MetricAggregator getSocketWriteBytes() {
        if (!socketMetricsRegistered) {
            registerSocketCounters();
        }
        return socketWriteBytes;
    }

    public AgentRuntime getAgentConfig() {
        return agentConfig;
    }

    /** The aggregator of the counter whose key parts the holder gives, registered on first use. */
    public MetricAggregator createCounter(TransactionPerformanceMetricTypeHolder holder) {
        // Turns the holder into a metric key and returns the aggregator stored or created for it.
        return getOrCreateAggregation(holder.toMetric());
    }

    // The names under which the transaction registry drives a transaction's tracker.

    public void setSla(SLA sla) {
        // Same as setSlaConfig; it only stores the SLA in its holder.
        setSlaConfig(sla);
    }

    /** Registers the counters of the transaction seen through the given callers' chain. */
    public void setInterceptors(List<CallerChainEntry> interceptors) {
        initializeCounters(interceptors);
    }

    /** Registers the counters of the transaction with the chain known so far (none for a detached transaction). */
    public void initialize() {
        initializeCounters(exitPoints);
    }

    /** Drops the metrics of a transaction that is removed. */
    public void release() {
        // Only flushes the metrics; aggregators stay in the map and registered.
        flushMetrics();
    }

    // The names under which the transaction tracker counts a finished request by its classification:
    // stalled, extremely slow (critical SLA), slow (warning SLA) or normal.

    public MetricAggregator getStallCountAggregator() {
        // The four classification getters return the typed fields without creating anything, so
        // they are null until initializeCounters has run.
        return getStalls();
    }

    public MetricAggregator getVerySlowCountAggregator() {
        return getCriticalSlaViolations();
    }

    public MetricAggregator getSlowCountAggregator() {
        return getWarningSlaViolations();
    }

    public MetricAggregator getNormalResponseTimeAggregator() {
        return getNormalResponseTime();
    }

    /**
     * Volatile so the id set by one thread is read by others without locking.
     */
    private volatile long transactionId;

    /** The id the controller gave the business transaction these metrics belong to. */
    public void setTransactionId(long transactionId) {
        this.transactionId = transactionId;
    }

    public long getTransactionId() {
        return transactionId;
    }

    // The names under which the transaction tracker records a finished request.

    public MetricAggregator getResponseTimeAggregator() {
        return getAverageResponseTime();
    }

    public MetricAggregator getCallCountAggregator() {
        return getCallsPerMin();
    }

    /** Registers the counters of the transaction seen through the given callers' chain. */
    public void initialize(List<CallerChainEntry> callerChain) {
        initializeCounters(callerChain);
    }

    /** The percentiles of the response time, or null while percentile evaluation is off. */
    public PercentileEvaluator getPercentileMetric() {
        return getPercentileEvaluator();
    }

    /** No transaction counter is kept for the response code; the tracker then records none. */
    public MetricAggregator getResponseCodeAggregator(List<CallerChainEntry> callerChain) {
        // Always null, whatever chain is passed.
        return null;
    }

    /** No transaction counter is kept for the time over the stack; the stats listeners get it. */
    public MetricAggregator getOverTheStackTimeAggregator() {
        return null;
    }

    public MetricAggregator getCpuTimeAggregator() {
        // The CPU, blocked and waited time getters each go through getResourceCounter and so are
        // created on first use for the stored chain.
        return getResourceCounter(BTPerformanceCounterType.AVERAGE_CPU_USED);
    }

    public MetricAggregator getBlockedTimeAggregator() {
        return getResourceCounter(BTPerformanceCounterType.AVERAGE_BLOCK_TIME);
    }

    public MetricAggregator getWaitedTimeAggregator() {
        return getResourceCounter(BTPerformanceCounterType.AVERAGE_WAIT_TIME);
    }

    /** No counter type exists for user time, blocked count or waited count; the tracker skips them. */
    public MetricAggregator getUserTimeAggregator() {
        return null;
    }

    public MetricAggregator getBlockedCountAggregator() {
        return null;
    }

    public MetricAggregator getWaitedCountAggregator() {
        return null;
    }

    /** The counter of the given type for the callers' chain of the transaction, registered on first use. */
    private MetricAggregator getResourceCounter(BTPerformanceCounterType counterType) {
        // Built on exitPoints like the socket and heap counters. Any failure is logged and null is
        // returned, so the caller has to handle null.
        try {
            return getOrCreateAggregation(new TransactionPerformanceMetric(agentConfig.getComponentInfo().getComponentID(), counterType, exitPoints));
        } catch (MetricGenerationException e) {
            logger.warn(MESSAGES[6], e);
        } catch (MetricDefinitionException e2) {
            logger.warn(MESSAGES[7], e2);
        }
        return null;
    }

    /** Makes the per-minute aggregators of the transaction warm up again like new ones (as after a reconnect). */
    public void resetCounters() {
        // Local array of the seven core typed fields. Null entries fail the instanceof check below
        // and are skipped.
        MetricAggregator[] aggregators = {averageResponseTime, errorsPerMin, stalls, callsPerMin,
                warningSlaViolations, criticalSlaViolations, normalResponseTime};
        for (MetricAggregator aggregator : aggregators) {
            // Only aggregators that are BaseMetricAggregator instances can be reset; any other
            // kind is left as it is.
            if (aggregator instanceof com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.BaseMetricAggregator) {
                ((com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.BaseMetricAggregator) aggregator).resetCounter();
            }
        }
    }

    /** The thresholds of the transaction's starting node: its request thresholds. */
    public BTRequestThresholds getStartingNodeThresholds() {
        return getRequestThresholds();
    }

    /** The transaction's thresholds are evaluated once its counters are set up. */
    public boolean isEnabled() {
        return isInitialized();
    }

    /** The moving average of the transaction's response time, in ms (0 before any was recorded). */
    public int getResponseTimeMillis() {
        MetricAggregator aggregator = getAverageResponseTime();
        // The instanceof check also covers a null aggregator, so 0 is returned before
        // initialization. A fractional average is truncated, for example 12.9 gives 12.
        return aggregator instanceof AdvancedAverageAggregator ? (int) ((AdvancedAverageAggregator) aggregator).getEma() : 0;
    }

    /** The moving average of the transaction's end-to-end latency, in ms (0 before any was recorded). */
    public long getTotalDuration() {
        MetricAggregator aggregator = getAverageEndToEndLatency();
        return aggregator instanceof AdvancedAverageAggregator ? (long) ((AdvancedAverageAggregator) aggregator).getEma() : 0L;
    }
}
