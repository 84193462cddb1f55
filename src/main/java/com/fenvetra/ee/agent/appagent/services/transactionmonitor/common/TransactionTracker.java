/*
 * Times one business transaction and, when it ends, feeds its duration, over-the-stack time,
 * resource usage, response code and threshold classification into the transaction's metric
 * aggregators and the monitor's stats listeners. The constructor takes the transaction, exit-call
 * list and monitor from the context and builds a ResourceUsageTracker sink that shares them.
 * start, reportWarning, setStartTime or setRequestInfo set startTime. endTransaction must come
 * after one of them, because computeDuration subtracts startTime from the current time.
 * endTransaction then runs the snapshot, sink, finish and flush steps in a fixed order. A rule
 * evaluator is created lazily and can override the classification's user experience with an error.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.boot.ThreadInterceptorStateChangeNotifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExcludedTimeTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ResourceUsageSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.PercentileEvaluator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.RequestInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionRequest;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.ConfigurationManager;
import com.fenvetra.ee.agent.util.ThreadUtil;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.util.TimeUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * The transaction, exit-call list and parent context are fixed at construction. Start time, async
 * timeout and elapsed time change as the transaction runs.
 */
public class TransactionTracker {
    private static final int STATE_ACTIVE = 1;
    /**
     * The list the context returned; it is passed to the sink, to the transaction and to its
     * metrics on the first finish.
     */
    private final List<CallerChainEntry> exitCalls;
    private final BusinessTransaction2 transaction;
    private final TransactionContext2 parentContext;
    /**
     * Ten log message templates, each decoded once at class load. Indices 1, 3 and 9 are used as
     * String.format patterns; the others are joined by concatenation.
     */
    private static final String[] MESSAGES = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };
    private static Logger logger = Logger.getLogger(decode(""));
    private long startTime;
    /**
     * Parsed from the parent context's string. It stays 0 when absent or unparsable, which turns
     * off the async branch in endTransaction.
     */
    private long asyncTimeout;
    /**
     * Milliseconds set by endTransaction or setElapsedTime; held as an int, so the long result of
     * computeDuration is narrowed.
     */
    private int elapsedTime;
    private final TransactionMonitor monitorServices;
    private final ResourceUsageTracker eventSink;
    /**
     * Null until getRuleEvaluator first runs, and isRuleActive treats null as inactive.
     */
    private RuleEvaluator ruleEvaluator;

    // Stored strings are masked with a repeating five-value XOR key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // The key position cycles with index % 5, so the sixth character reuses the first
            // mask. XOR undoes itself, so running the same pass twice restores the input.
            switch (index % 5) {
                case 0:
                    mask = 83;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 107;
                    break;
                case 3:
                    mask = 120;
                    break;
                default:
                    mask = 69;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // Interned, so equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * transactionCtx must not be null, because it is dereferenced immediately.
     */
    public TransactionTracker(TransactionContext2 transactionCtx) {
        this.parentContext = transactionCtx;
        this.transaction = transactionCtx.getTransaction();
        this.exitCalls = transactionCtx.getExitCalls2();
        this.monitorServices = TransactionMonitorHolder.getMonitor();
        // The sink shares the monitor, transaction, context and exit-call list. dispatch,
        // computeDuration and endTransaction drive it through flush, stop and recordElapsed.
        this.eventSink = new ResourceUsageTracker(this.monitorServices, this.transaction, transactionCtx, this.exitCalls);
    }

    /**
     * A non-numeric timeout string is logged and leaves asyncTimeout unchanged (0 if never set).
     * When end-user monitoring is enabled, request must be non-null, because its id is registered
     * with the EUM request tracker.
     */
    private void initStartState(TransactionRequest request, long txStart) {
        this.startTime = txStart;
        if (this.parentContext != null) {
            String transactionDelayTimeoutStr = this.parentContext.getAsyncTimeout();
            if (transactionDelayTimeoutStr != null) {
                try {
                    this.asyncTimeout = Long.parseLong(transactionDelayTimeoutStr);
                }
                catch (NumberFormatException numf) {
                    logger.error(String.format(MESSAGES[1], numf, transactionDelayTimeoutStr), numf);
                }
            }
        }
        if (EUMConfig.getInstance().isEnabled()) {
            this.monitorServices.getEumManager().getRequestTracker().track(request.getId());
        }
    }

    public void start(TransactionRequest request) {
        this.initStartState(request, TimeUtil.currentTimeMillis());
    }

    public void dispatch() {
        this.eventSink.flush();
    }

    /**
     * With a current request context, timing restarts from that context's request and start time,
     * and the warning is dropped when controlFlag is 0. Without a context, or with a nonzero flag,
     * the warning is logged behind the first message.
     */
    public void reportWarning(String warningMessage) {
        RequestContext cfgSvc = this.monitorServices.getCurrentRequestContext();
        if (cfgSvc != null) {
            this.initStartState(cfgSvc.getRequest(), cfgSvc.getStartTime());
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return;
            }
        }
        logger.warn(MESSAGES[0] + warningMessage + "");
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getElapsedTime() {
        return this.elapsedTime;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * Stops the sink, then returns the wall time since startTime minus any excluded time for the
     * context. Example: startTime 1000, now 1750 and excluded 200 gives 550. With no excluded-time
     * tracker nothing is subtracted.
     */
    public int computeDuration(TransactionContext2 cCtx) {
        this.eventSink.stop();
        long endTime = this.startTime;
        long lastSegEndTime = TimeUtil.currentTimeMillis();
        ExcludedTimeTracker pt = this.monitorServices.getExcludedTimeTracker(cCtx);
        long clockTime = lastSegEndTime - endTime - (pt != null ? pt.getExcludedTime() : 0L);
        return (int)clockTime;
    }

    /**
     * The duration is computed first, which also stops the sink. The response-time aggregator is
     * flushed only after finishTransaction, so the duration it just added is included.
     */
    public int endTransaction(TransactionContext2 cCtx, RequestContext cfgSvc) {
        this.elapsedTime = this.computeDuration(cCtx);
        // This branch only logs. It needs an async context with a timeout, a positive
        // asyncTimeout, an async originating segment with a non-negative timestamp, debug logging
        // and a non-null async config.
        if (cCtx.isAsync() && cCtx.hasAsyncTimeout() && this.asyncTimeout > 0L) {
            TransactionSegment originatingSegment = cCtx.getOriginatingSegment();
            if (originatingSegment != null && originatingSegment.isAsync()) {
                long segTS = this.monitorServices.getSegmentTracker().getTimestamp(originatingSegment);
                if (segTS >= 0L && logger.isDebugEnabled()) {
                    AsyncTransactionConfig asyncCfg = originatingSegment.getAsyncConfig();
                    if (asyncCfg != null) {
                        logger.debug(String.format(MESSAGES[3], cCtx.getTransaction().getName(), asyncCfg));
                    }
                }
            }
        }
        // The context must also implement ResourceUsageSnapshot for this cast to succeed.
        this.recordSnapshot((ResourceUsageSnapshot) cCtx);
        this.eventSink.recordElapsed(this.elapsedTime);
        this.finishTransaction(cCtx, cfgSvc, this.elapsedTime);
        this.transaction.getMetrics().getResponseTimeAggregator().flush();
        if (logger.isDebugEnabled()) {
            logger.debug(MESSAGES[2] + this.transaction + "");
        }
        return this.elapsedTime;
    }

    /**
     * The first call, while metrics are uninitialized, attaches the exit calls, initializes the
     * metrics and registers the transaction with the threshold evaluator. The second check then
     * sees initialized metrics and records. If initialize leaves them uninitialized, nothing is
     * recorded.
     */
    public void finishTransaction(TransactionContext2 cCtx, RequestContext cfgSvc, int duration) {
        if (this.transaction != null && !this.transaction.getMetrics().isInitialized()) {
            this.transaction.setExitCalls(this.exitCalls);
            this.transaction.getMetrics().initialize(this.exitCalls);
            this.monitorServices.getThresholdEvaluator().register(this.transaction);
        }
        if (this.transaction != null && this.transaction.getMetrics().isInitialized()) {
            this.incrementCounter();
            this.recordDuration(duration);
            long overTheStackTime = cCtx.getOverTheStackTime();
            if (logger.isTraceEnabled() && overTheStackTime > 0L) {
                logger.trace(String.format(MESSAGES[9], this.transaction.getName(), ThreadUtil.getThreadName(Thread.currentThread()), overTheStackTime));
            }
            this.recordTotalTime(overTheStackTime);
            // Marks the current thread as out of a transaction before classification and
            // response-code recording run.
            ThreadInterceptorStateChangeNotifier.getInstance().setTransactionStateForThread(false);
            this.classifyResult(cCtx, duration);
            this.recordResponseCode(cfgSvc, cCtx);
        }
    }

    /**
     * Records only when there is a request context with an HTTP request, request info with a
     * response, and a response-code aggregator. The same code is also stored on the context when
     * one is given.
     */
    private void recordResponseCode(RequestContext cfgSvc, TransactionContext2 cCtx) {
        if (cfgSvc != null && cfgSvc.getHttpRequest() != null) {
            HttpRequestInfo reqCtx = cfgSvc.getHttpRequestInfo();
            if (null != reqCtx && reqCtx.getResponse() != null) {
                MetricAggregator responseAggr = this.transaction.getMetrics().getResponseCodeAggregator(this.exitCalls);
                if (null != responseAggr) {
                    int responseCode = reqCtx.getResponseCode();
                    responseAggr.record(responseCode);
                    if (cCtx != null) {
                        cCtx.setResponseCode(responseCode);
                    }
                }
            }
        }
    }

    private void incrementCounter() {
        // Each finished transaction adds exactly one call.
        this.transaction.getMetrics().getCallCountAggregator().record(1L);
    }

    /**
     * Every duration goes to the response-time aggregator and to both stats listeners. Percentiles
     * need collection enabled on the monitor, tracking on this transaction and a non-null
     * percentile metric.
     */
    private void recordDuration(int duration) {
        this.transaction.getMetrics().getResponseTimeAggregator().add(duration, true);
        if (this.monitorServices.isPercentileCollectionEnabled() && this.transaction.isPercentileTracked()) {
            PercentileEvaluator percentile = this.transaction.getMetrics().getPercentileMetric();
            if (percentile != null) {
                percentile.addValue(duration);
            }
        }
        this.monitorServices.getTransactionStatsListener().addDuration(duration, this.parentContext);
        this.monitorServices.getApplicationStatsListener().reportDuration(duration, this.parentContext);
    }

    /**
     * The aggregator is optional, but both listeners always receive the time.
     */
    private void recordTotalTime(long totalTime) {
        MetricAggregator totalTimeAggr = this.transaction.getMetrics().getOverTheStackTimeAggregator();
        if (totalTimeAggr != null) {
            totalTimeAggr.add(totalTime, true);
        }
        this.monitorServices.getTransactionStatsListener().addOverTheStackTime(totalTime, this.parentContext);
        this.monitorServices.getApplicationStatsListener().reportOverTheStackTime(totalTime, this.parentContext);
    }

    /**
     * A stalled context starts with a STALL result carrying the stall reason, and a nonzero
     * controlFlag replaces it with the threshold comparison. Otherwise the threshold evaluator
     * decides. The result and its user experience are stored on the context before any counter
     * runs.
     */
    private void classifyResult(TransactionContext2 cCtx, int duration) {
        int flag = DynamicRulesManager_Factory.controlFlag;
        if (this.transaction != null) {
            RequestHandler rh;
            if (cCtx.isStalled()) {
                rh = new RequestHandler(ThresholdCompareResult.Result.STALL, cCtx.getStallReason(), null);
                if (flag != 0) {
                    rh = this.monitorServices.getThresholdEvaluator().compare(this.transaction, duration);
                }
            } else {
                rh = this.monitorServices.getThresholdEvaluator().compare(this.transaction, duration);
            }
            ThresholdCompareResult.Result classification = rh.getResult();
            cCtx.setThresholdResult(rh);
            cCtx.setUserExperience(RequestHandler.toUserExperience(classification));
            // Each outcome normally ends classification; a set control flag lets the later checks run too
            classify:
            {
                // An active rule evaluator clears the error message and marks the request as an
                // error, overriding the experience set from the classification. Example: with flag
                // 0 no counter runs; with a nonzero flag and a SLOW result, the error is set and
                // the slow counter still increments.
                if (this.isRuleActive()) {
                    this.getRuleEvaluator().apply();
                    cCtx.getErrorDetails().setMessage("");
                    cCtx.setUserExperience(RequestUserExperience.ERROR);
                    if (flag == 0) {
                        break classify;
                    }
                }
                // STALL and ABANDONED share the stall counter and the stall listener calls.
                if (classification == ThresholdCompareResult.Result.STALL || classification == ThresholdCompareResult.Result.ABANDONED) {
                    cCtx.getTransaction().getMetrics().getStallCountAggregator().add(1L, true);
                    this.monitorServices.getTransactionStatsListener().addStall(cCtx);
                    this.monitorServices.getApplicationStatsListener().reportStall(cCtx);
                    if (flag == 0) {
                        break classify;
                    }
                }
                // Each later check compares the same classification, so at most one of the stall,
                // very-slow, slow and normal branches runs. A nonzero flag only lets the rule
                // branch fall through to them.
                if (classification == ThresholdCompareResult.Result.EXTREMELY_SLOW) {
                    cCtx.getTransaction().getMetrics().getVerySlowCountAggregator().add(1L, true);
                    this.monitorServices.getTransactionStatsListener().addVerySlow(cCtx);
                    this.monitorServices.getApplicationStatsListener().reportVerySlow(cCtx);
                    if (flag == 0) {
                        break classify;
                    }
                }
                if (classification == ThresholdCompareResult.Result.SLOW) {
                    cCtx.getTransaction().getMetrics().getSlowCountAggregator().add(1L, true);
                    this.monitorServices.getTransactionStatsListener().addSlow(cCtx);
                    this.monitorServices.getApplicationStatsListener().reportSlow(cCtx);
                    if (flag == 0) {
                        break classify;
                    }
                }
                // Only this branch records the duration itself rather than a count, and it reports
                // only to the application listener.
                if (classification == ThresholdCompareResult.Result.BELOW_THRESHOLD) {
                    cCtx.getTransaction().getMetrics().getNormalResponseTimeAggregator().add(duration, true);
                    this.monitorServices.getApplicationStatsListener().reportNormal(duration, cCtx);
                }
            }
            if (logger.isDebugEnabled()) {
                logger.debug(MESSAGES[5] + this.transaction + MESSAGES[8] + duration + MESSAGES[4] + cCtx.getResponseTime() + MESSAGES[7] + rh.getDetails() + MESSAGES[6] + cCtx.getResponseTimeMetric());
            }
        }
    }

    /**
     * Six values are recorded only when the snapshot is available. A null aggregator is skipped,
     * and the others are still recorded.
     */
    private void recordSnapshot(ResourceUsageSnapshot cCtx) {
        BaseExitCallMetrics tMetrics = this.transaction.getMetrics();
        if (cCtx.isAvailable()) {
            MetricAggregator histogram = tMetrics.getCpuTimeAggregator();
            if (histogram != null) {
                histogram.record(cCtx.getCpuTime());
            }
            histogram = tMetrics.getUserTimeAggregator();
            if (histogram != null) {
                histogram.record(cCtx.getUserTime());
            }
            histogram = tMetrics.getBlockedTimeAggregator();
            if (histogram != null) {
                histogram.record(cCtx.getBlockedTime());
            }
            histogram = tMetrics.getWaitedTimeAggregator();
            if (histogram != null) {
                histogram.record(cCtx.getWaitedTime());
            }
            histogram = tMetrics.getBlockedCountAggregator();
            if (histogram != null) {
                histogram.record(cCtx.getBlockedCount());
            }
            histogram = tMetrics.getWaitedCountAggregator();
            if (histogram != null) {
                histogram.record(cCtx.getWaitedCount());
            }
        }
    }

    public ResourceUsageTracker getSink() {
        return this.eventSink;
    }

    /**
     * Does not create the evaluator, so it stays false until getRuleEvaluator has run and the
     * evaluator reports active.
     */
    public boolean isRuleActive() {
        return this.ruleEvaluator != null && this.ruleEvaluator.isActive();
    }

    /**
     * Built once under the instance lock from the agent configuration at that moment. Later calls
     * return the same evaluator.
     */
    public RuleEvaluator getRuleEvaluator() {
        if (this.ruleEvaluator == null) {
            synchronized (this) {
                if (this.ruleEvaluator == null) {
                    AgentConfiguration ac2 = ConfigurationManager.getAgentConfiguration();
                    this.ruleEvaluator = new RuleEvaluator(this.transaction, this.monitorServices, ac2);
                }
            }
        }
        return this.ruleEvaluator;
    }

    public void setStartTime(long startTime) {
        // Overrides any earlier start. computeDuration measures from this value.
        this.startTime = startTime;
    }

    /**
     * Takes what started the tracked transaction (the marker of transactions demarcated through the agent API);
     * the timing starts with it unless the runtime started it already.
     */
    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
        // A start time of 0 means none was set, so timing begins now. A nonzero start from start
        // or setStartTime is kept.
        if (this.startTime == 0L) {
            this.startTime = TimeUtil.currentTimeMillis();
        }
    }

    private RequestInfo requestInfo;

    /** Whether the errors of the tracked transaction go to its parent too: it continues a transaction. */
    public boolean shouldPropagateErrors() {
        // False when there is no parent context.
        return this.parentContext != null && this.parentContext.isContinuation();
    }
}
