/*
 * Runs as a periodic task that scans in-flight transactions for ones that have just turned slow,
 * and requests an in-flight snapshot of the first one it finds. run() first checks that the agent
 * is enabled and that AgentServiceLocator's snapshot limit is not reached. checkTransactions()
 * then walks the shared context-to-timer map and drops transactions that are disabled, already
 * tracked by the call graph, already snapshotting or suppressed. For the rest it measures running
 * time from each PausableTimer and asks the transaction monitor's threshold evaluator whether the
 * transaction is slow. takeSnapshot() then acquires a snapshot slot, requests the snapshot and
 * marks the call graph entry as in-flight, and with JMX stats enabled run also keeps counters and
 * logs averages every five minutes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult.Result;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpTransactionReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SlowTransactionChecker implements PeriodicTask {
    private static Logger logger = Logger.getLogger(decode(""));
    private static final int SLOW_MARGIN_MILLIS = 1000;
    private static final int BATCH_SIZE = 200;
    /**
     * This is the same map instance that the owning monitor fills through putEntry and
     * removeEntry, with contexts as keys and their timers as values; this class only reads it.
     */
    private JavaSpecificMap<TransactionContext2, PausableTimer> transactionCache;
    private IConfigurationChannel configChannel;
    private AgentServiceLocator snapshotPolicy;
    /**
     * Holds the latest answer from isSnapshotLimitReached: run sets it before each scan and
     * takeSnapshot refreshes it once a snapshot starts, and a true value ends the current run.
     */
    private boolean snapshotInProgress = false;
    private final SnapshotService2 snapshotService;


    /**
     * These stats counters change only while JMX stats are enabled: runs, milliseconds spent in
     * runs, transactions examined and snapshots started; all four are zeroed after each periodic
     * report.
     */
    private long checkCount = 0L;
    private long checkTimeMillis = 0L;
    private long examinedCount = 0L;
    private long runStartMillis = 0L;
    /**
     * Starts at construction time, so the first stats report comes at least five minutes after the
     * checker is created.
     */
    private long lastReportMillis = Clock.now();
    private long snapshotCount = 0L;

    public SlowTransactionChecker(JavaSpecificMap<TransactionContext2, PausableTimer> transactionCache, IConfigurationChannel configChannel, SnapshotService2 snapService) {

        this.transactionCache = transactionCache;
        this.configChannel = configChannel;
        // Snapshot limits, slot acquisition and per-transaction suppression all come from the
        // shared AgentServiceLocator instance, not from a constructor argument.
        this.snapshotPolicy = AgentServiceLocator.getInstance();
        this.snapshotService = snapService;

    }

    @Override
    public void run() {
        // The run is counted before the enablement check, so runs that return early still raise
        // checkCount but add no time to checkTimeMillis.
        if (JmxConfig.isStatsEnabled()) {
            this.runStartMillis = Clock.now();
            this.checkCount += 1L;
        }

        if (!this.configChannel.isInitializedAndAgentEnabled()) {
            return;
        }

        try {
            // When the snapshot limit is already reached the scan is skipped; this return also
            // bypasses the stats block below, so such runs are counted but add no time.
            this.snapshotInProgress = this.snapshotPolicy.isSnapshotLimitReached();
            if (this.snapshotInProgress) {

                return;
            }

            checkTransactions();
        } catch (Throwable e) {
            logger.warn(decode(""), e);
        }

        if (JmxConfig.isStatsEnabled()) {
            this.checkTimeMillis += Clock.now() - this.runStartMillis;
            // Reports at most once every 300000 ms. The average per run is checkTimeMillis /
            // checkCount, and the average per examined transaction is guarded against a zero
            // count; for example 120 runs taking 600 ms over 3000 transactions log 5.0 and 0.2.
            if (Clock.now() - this.lastReportMillis > 300000L) {
                this.lastReportMillis = Clock.now();


                logger.info(decode("") + this.checkCount + decode("") + this.checkTimeMillis + decode("") + this.examinedCount + decode("") + this.checkTimeMillis * 1.0D / this.checkCount + decode("") + (this.examinedCount > 0L ? this.checkTimeMillis * 1.0D / this.examinedCount : 0.0D) + decode("") + this.snapshotCount + "");

                this.checkCount = 0L;
                this.checkTimeMillis = 0L;
                this.examinedCount = 0L;
                this.snapshotCount = 0L;
            }
        }
    }

    private void checkTransactions() {
        // With no transaction in flight there is nothing to scan, and the call graph builder is
        // not fetched.
        if (this.transactionCache.hasNoEntries()) {
            return;
        }
        boolean debug = logger.isDebugEnabled();
        // One timestamp is taken for the whole scan, so every transaction is measured against the
        // same instant.
        long now = Clock.now();
        CallGraphBuilder graph = this.snapshotService.getCallGraphBuilder();


        KeyIterator iterator = this.transactionCache.keyIterator();
        while (iterator.hasMoreKeys()) {

            TransactionContext2 transactionContext = (TransactionContext2) iterator.nextKey();
            if (JmxConfig.isStatsEnabled()) {
                this.examinedCount += 1L;
            }


            if (this.snapshotInProgress) {
                return;
            }
            BusinessTransaction2 tc = transactionContext.getBusinessTransaction();


            // Contexts without a business transaction are passed over.
            if (tc != null) {
                boolean isBTEnabled = tc.isEnabled();

                if (!isBTEnabled) {
                    continue;
                }

                // Transactions whose id the call graph builder already tracks, and those already
                // snapshotting, are skipped, so this pass does not request a second snapshot for
                // them.
                if (graph.isTracked(tc.getId())) {
                    continue;
                }

                if (transactionContext.isSnapshotting()) {
                    continue;
                }

                // Deferred transactions skip the per-transaction suppression check once the monitor tracks them.
                if (transactionContext.isDeferred()) {
                    if (!AgentContext.getTransactionMonitor().getDeferredRegistry().isTracked(transactionContext)) {
                        continue;
                    }
                } else if (this.snapshotPolicy.isSnapshotSuppressed(tc.getId())) {
                    continue;
                }

                PausableTimer timer = this.transactionCache.get(transactionContext);
                // With no timer there is nothing to measure, so the context is skipped.
                if (timer == null) {
                    continue;
                }

                // Running time is the time since the timer's start minus the timer's
                // getElapsedTime value, truncated to int; for example now 10000, start 4000 and
                // getElapsedTime 500 give 5500 ms. Zero or negative results are not compared.
                int elapsedTimeMillis = (int) (now - timer.getStartTime() - timer.getElapsedTime());
                if (elapsedTimeMillis > 0) {
                    RequestHandler threshCompare = AgentContext.getTransactionMonitor().getThresholdEvaluator().compare(tc, elapsedTimeMillis);

                    // At most one slow transaction is handled per run: the method returns after
                    // the first one whether or not a snapshot actually started, so other slow
                    // transactions wait for later runs.
                    if (isSlow(threshCompare, elapsedTimeMillis, tc)) {
                       transactionContext.setSlow(true);
                       ConfigSource snapshotConfig = timer.getCallback();
                        takeSnapshot(debug, transactionContext, snapshotConfig, tc, elapsedTimeMillis, threshCompare.getDetail());
                        // snapshotCount grows only when the request actually put the context into
                        // snapshotting.
                        if ((JmxConfig.isStatsEnabled()) && (transactionContext.isSnapshotting())) {
                            this.snapshotCount += 1L;
                        }
                        return;
                    }

                }


            }
        }
    }

    // Only transactions that crossed the slow threshold within the last second qualify.
    public static boolean isSlow(RequestHandler threshColor, int elapsedTimeMillis, BusinessTransaction2 tc) {
        // A SLOW or EXTREMELY_SLOW result qualifies only while elapsed time is below the
        // transaction's slow threshold plus 1000 ms. With a 2000 ms threshold, 2500 ms returns
        // true and 3100 ms returns false; every other result returns false.
        if ((threshColor.getResult() == ThresholdCompareResult.Result.SLOW)
                || (threshColor.getResult() == ThresholdCompareResult.Result.EXTREMELY_SLOW)) {
            if (elapsedTimeMillis < AgentContext.getTransactionMonitor().getThresholdEvaluator().getThresholds(tc).getSlowThreshold() + 1000)
                return true;
        }
        return false;
    }


    private void takeSnapshot(boolean debug, TransactionContext2 transactionContext, ConfigSource snapshotConfig, BusinessTransaction2 tc, int inflightTimeMillis, String details) {
        // Slow details are recorded before the slot check, so they stay set on the context when
        // tryAcquireSnapshot refuses; they are cleared only when a snapshot request did not start.
        transactionContext.setSlowDetails(details);

        if (!this.snapshotPolicy.tryAcquireSnapshot(tc.getId())) {
            return;
        }

        // The snapshot is requested through the transaction monitor with in-flight call stack
        // options; isSnapshotting afterwards tells whether it started.
        AgentContext.getTransactionMonitor().requestSnapshot(transactionContext, null, CallStackOptions.IN_FLIGHT);
        if (transactionContext.isSnapshotting()) {
            this.snapshotInProgress = this.snapshotPolicy.isSnapshotLimitReached();
            if (debug) {
                logger.debug(decode("") + tc.getName() + decode("") + details);
            }

            CallGraphEntry callGraphEntry = transactionContext.getCallGraphEntry();
            // Marks the call graph entry as captured in flight and stores the running time
            // measured by the scan.
            callGraphEntry.setInflight(true);
            callGraphEntry.setInflightTime(inflightTimeMillis);

            if (AgentContext.getTransactionMonitor().isHttpReportingEnabled()) {
                HttpTransactionReporter.report(transactionContext, snapshotConfig);
            }

            return;

        }


        transactionContext.setSlowDetails((String) null);
    }

    // Reverses the XOR masking applied to the message literals.
    private static String decode(String encoded) {
        // XORs each character with one of five masks, picked by index modulo 5, and returns the
        // interned result.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 31;
                    break;
                case 1:
                    mask = 103;
                    break;
                case 2:
                    mask = 72;
                    break;
                case 3:
                    mask = 83;
                    break;
                default:
                    mask = 34;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
