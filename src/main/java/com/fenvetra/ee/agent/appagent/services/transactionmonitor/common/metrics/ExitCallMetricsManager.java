/*
 * Counts exit calls per destination and entry points per host and tier, capping each map so that
 * beyond 50 keys further traffic folds into one shared key. Both maps sit in holders that
 * ReportTask swaps for empty ones on each run, so counts cover one reporting interval, and the
 * static accessors give that task access to the private state. The constructor starts reporting at
 * the 60-second period, and ReportTask moves it to 300 seconds after 15 runs. Exit calls also feed
 * a summed metric whose aggregator is created lazily on first use.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.AgentEventService;
import com.fenvetra.ee.agent.commonservices.SkewAdjustment;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.EntryPointCounter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.LazyHolder;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ObjectHolder;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ExitCallMetricsManager {
    private static final Logger logger;
    private static final long SHORT_PERIOD = 60L;
    private static final long LONG_PERIOD = 300L;
    private static final long MIN_SAMPLES = 15L;
    private static final int MAX_ENTRIES = 50;
    private final ObjectHolder<JavaSpecificMap<String, EntryPointCounter>> transactionEntries;
    private final ObjectHolder<JavaSpecificMap<String, ExitCallEntry>> exitCallEntries;
    private final TransactionManager transactionService;
    private final AgentEventService serviceRegistry;
    private final AgentRuntime metricService;
    private final SkewHandler skewHandler;
    private final TaskScheduler scheduler;
    private MetricAggregator aggregator;
    private MetricDefinition metricDefinition;
    private long lastRunTime = 0;
    private ScheduledTask scheduledTask;
    private static final String[] messages;

    static {
        messages = new String[12];
        messages[0] = decode("");
        messages[1] = decode("");
        messages[2] = decode("");
        messages[3] = decode("");
        messages[4] = decode("");
        messages[5] = decode("");
        messages[6] = decode("");
        messages[7] = decode("");
        messages[8] = decode("");
        messages[9] = decode("");
        messages[10] = decode("");
        messages[11] = decode("");
        logger = Logger.getLogger(decode(""));
    }

    public ExitCallMetricsManager(AgentRuntime metricService, AgentEventService agentContext, IConfigManager configRegistry, TransactionManager aTxMgr, TaskScheduler scheduler) {
        this.transactionEntries = new LazyHolder<JavaSpecificMap<String, EntryPointCounter>>(null);
        this.exitCallEntries = new LazyHolder<JavaSpecificMap<String, ExitCallEntry>>(null);
        this.serviceRegistry = agentContext;
        this.skewHandler = configRegistry.getIConfigChannel().getSkewHandler();
        this.metricService = metricService;
        this.transactionService = aTxMgr;
        this.scheduler = scheduler;
        // Both holders start out holding null and receive their maps here, before the report task
        // is scheduled, so a report run reads a map rather than null.
        this.transactionEntries.set(new JavaSpecificMap<String, EntryPointCounter>());
        this.exitCallEntries.set(new JavaSpecificMap<String, ExitCallEntry>());
        this.scheduleReport(SHORT_PERIOD);
        // Seeding lastRunTime with skew-adjusted construction time makes the first published event
        // span from here to the first run.
        lastRunTime = getCurrentTime();
    }

    /**
     * Synchronized so concurrent first calls build at most one aggregator; if creation throws, the
     * error is logged, aggregator stays null and the next call tries again with a new definition.
     */
    protected synchronized void ensureMetric() {
        if (this.aggregator == null) {
            this.metricDefinition = new MetricDefinition(messages[2], MetricAggregatorType.SUM, MetricTimeRollupType.SUM, MetricClusterRollupType.INDIVIDUAL, MetricHoleHandlingType.REGULAR_COUNTER);
            try {
                this.aggregator = this.metricService.getMetricService().createMetricAggregator(this.metricDefinition);
            }
            catch (MetricGenerationException e) {
                logger.error((Object)messages[1], (Throwable)e);
            }
            catch (MetricDefinitionException e) {
                logger.error((Object)messages[3], (Throwable)e);
            }
        }
    }

    /**
     * Restarts reporting at the short period with a new ReportTask, so the count toward the 15-run
     * switch starts over.
     */
    public void resetSchedule() {
        logger.info((Object)messages[0]);
        this.scheduleReport(SHORT_PERIOD);
    }

    /**
     * Cancels the previous task before scheduling a new one so one report task is active per
     * manager; the first run comes after one full period, then every period seconds.
     */
    protected void scheduleReport(long period) {
        if (this.scheduledTask != null) {
            this.scheduledTask.cancel(false);
        }
        // The task carries its period so it can tell whether it is still on the short schedule.
        ReportTask task = new ReportTask(this, period);
        this.scheduledTask = this.scheduler.scheduleAtFixedRate(task, period, period, AgentTimeUnit.SECONDS);
    }

    public String resolveExitPoint(String host, ExitCallInfo exitCallInfo) {
        // Called on every exit call so the aggregator exists before the report below.
        this.ensureMetric();
        // Once more than 50 destinations are tracked, every call, including those for already
        // tracked hosts, is counted under one shared key; with 51 keys, a call for a new host
        // lands there, so the map grows by at most that one key.
        if (this.exitCallEntries.get().countEntries() > 50) {
            host = messages[11];
        }
        ExitCallEntry entry = this.exitCallEntries.get().get(host);
        if (entry == null) {
            entry = new ExitCallEntry(this, host, exitCallInfo);
            this.exitCallEntries.get().put(host, entry);
        }
        entry.stats.increment();
        // Each call adds 1 to the summed metric; skipped while the aggregator could not be
        // created.
        if (this.aggregator != null) {
            this.aggregator.report(1L);
        }
        // The returned name depends only on exit point type and subtype from the registry; the
        // host affects counting, not the result.
        TransactionExitPointType type = exitCallInfo.getExitPointType();
        String subtype = exitCallInfo.getExitPointSubtype();
        return this.transactionService.getTransactionRegistry().getExitPointRegistry().getExitPointName(type, subtype);
    }

    /**
     * True while the entry-point map holds at most 50 keys, the same threshold above which
     * getEntryPoint folds hosts together.
     */
    public boolean isUnderLimit() {
        return this.transactionEntries.get().countEntries() <= 50;
    }

    /**
     * Counts the entry point under host plus tier, then finds, creates or registers a business
     * transaction in the definition store.
     */
    public BusinessTransaction2 getEntryPoint(String host, BusinessTransactionType tier, boolean createIfMissing) {
        int flag = DynamicRulesManager_Factory.controlFlag;
        // Above 50 keys both host and tier are replaced with shared values, so all overflow
        // traffic shares one counter.
        if (this.transactionEntries.get().countEntries() > 50) {
            host = messages[7];
            BusinessTransactionType anyTier = AgentContext.getInstance().getDefaultBusinessTransactionType();
            tier = anyTier;
        }
        // A null tier falls back to the agent's default type; if that is also null, the key is the
        // host text alone.
        if (tier == null) {
            tier = AgentContext.getInstance().getDefaultBusinessTransactionType();
        }
        // For host "a" and tier T the key is "a" followed by T's toString text, so the same host
        // under two tiers keeps two counters.
        String key = host + (tier != null ? tier.toString() : "");
        EntryPointCounter aggregator = this.transactionEntries.get().get(key);
        if (aggregator == null) {
            aggregator = new EntryPointCounter(host, tier);
            this.transactionEntries.get().put(key, aggregator);
            // A new counter is incremented here only when controlFlag is nonzero, while an
            // existing counter is incremented every time.
            if (flag != 0) {
                aggregator.increment();
            }
        } else {
            aggregator.increment();
        }
        if (logger.isDebugEnabled()) {
            logger.debug((Object)(messages[6] + key + messages[10] + aggregator.getCount() + ""));
        }
        TransactionDefinitionStore definitionService = TransactionMonitorService.getInstance().getDefinitionStore();
        TransactionEntryPointType entryPointType = AgentContext.getInstance().getDefaultEntryPointType();
        // Lookup falls through in order: exact find, then pattern match, and only when both return
        // null does creation or registration run.
        BusinessTransaction2 matchedEntryPoint = definitionService.findTransaction(messages[4], entryPointType, null);
        if (matchedEntryPoint == null && (matchedEntryPoint = definitionService.findMatchingTransaction(messages[9], entryPointType, null, null)) == null) {
            // With createIfMissing and a zero controlFlag the created transaction is returned; in
            // every other case registerTransaction runs and its result is returned.
            if (createIfMissing) {
                matchedEntryPoint = definitionService.createTransaction(messages[8], null, entryPointType, tier, TransactionMonitorService.getInstance().getNamingConfig(), TransactionMonitorService.getRegistrationContext());
                if (flag == 0) {
                    return matchedEntryPoint;
                }
            }
            matchedEntryPoint = definitionService.registerTransaction(messages[5], null, entryPointType, tier, TransactionMonitorService.getInstance().getNamingConfig(), TransactionMonitorService.getRegistrationContext());
        }
        return matchedEntryPoint;
    }

    /**
     * Shifts the clock by the skew offset: added when clockBehind is set and controlFlag is zero,
     * subtracted when clockBehind is clear; with clockBehind, a nonzero flag and offset 200, 1000
     * becomes 1200 and then 1000 again.
     */
    protected long getCurrentTime() {
        SkewAdjustment skewAdjustment = this.skewHandler.getSkewAdjustment();
        long currentTime = Clock.currentTimeMillis();
        if (skewAdjustment.clockBehind) {
            currentTime += skewAdjustment.offset;
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return currentTime;
            }
        }
        currentTime -= skewAdjustment.offset;
        return currentTime;
    }

    /**
     * These package-level accessors let ReportTask read and swap the private maps and run time
     * without widening their visibility.
     */
    static ObjectHolder getTransactionEntries(ExitCallMetricsManager x0) {
        return x0.transactionEntries;
    }

    static Logger getLogger() {
        return logger;
    }

    static long getLastRunTime(ExitCallMetricsManager x0) {
        return x0.lastRunTime;
    }

    static AgentEventService getServiceRegistry(ExitCallMetricsManager x0) {
        return x0.serviceRegistry;
    }

    /**
     * Returns the value just stored, so a caller can use the assignment as an expression.
     */
    static long setLastRunTime(ExitCallMetricsManager x0, long x1) {
        x0.lastRunTime = x1;
        return x1;
    }

    static ObjectHolder getExitCallEntries(ExitCallMetricsManager x0) {
        return x0.exitCallEntries;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String encoded) {
        // Same per-index XOR over a five-key cycle as in the entry class, with this class's own
        // keys.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 16;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /** Where the entry interceptors report their custom metrics: the kernel's metric service. */
    public com.fenvetra.ee.agent.appagent.services.CustomMetricsReporter getCustomMetrics() {
        // A new reporter is built on each call, and it receives a null runtime whenever
        // getInstance returns null.
        com.fenvetra.ee.agent.appagent.kernel.JavaAgent agent = com.fenvetra.ee.agent.appagent.kernel.JavaAgent.getInstance();
        return new com.fenvetra.ee.agent.appagent.services.CustomMetricsReporter(agent == null ? null : agent.getAgentRuntime());
    }
}
