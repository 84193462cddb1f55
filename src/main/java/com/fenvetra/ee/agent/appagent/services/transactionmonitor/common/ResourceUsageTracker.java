/*
 * Measures the resources used by one exit call of a transaction and reports them to the agent's
 * metrics collector. The caller calls start, later stop, and then checkAndReport or flush: start
 * records the start time and a two-value CPU sample only when an exit is pending or CPU tracking
 * applies, and stop records the elapsed time and a second sample. checkAndReport turns the elapsed
 * time into whole seconds and reports either the real CPU figures or zeros, depending on a
 * threshold and a global flag. Network and disk byte counts are summed through the add methods and
 * reported whenever they are positive, whether or not timing ran.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsCollector2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.SnapshotStoreFactory;
import com.fenvetra.ee.util.spi.SnapshotStore;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

public class ResourceUsageTracker {

    private static final String[] messages;
    private static final Logger debugLogger;
    private static final Logger traceLogger;

    /**
     * Shared by every tracker in the class loader, so the over-threshold warning is logged at most
     * once per class load, not once per tracker.
     */
    private static boolean warnedOnce = false;

    // Decodes the message strings, the two constants and the logger names.
    static {
        String[] enc = new String[7];
        String[] dfs = enc;
        int i = 0;
        String dec = "";
        // x begins at 6, so the first two strings go to label and text. It then moves through -1
        // and 0 to 5, filling messages[0] to messages[6], and the state-5 pass also decodes the
        // debug logger name and then the trace logger name.
        int x = 6;
        String labelValue = null;
        String textValue = null;
        Logger debugLoggerValue = null;
        Logger traceLoggerValue = null;
        decode: while (true) {
            char[] chars = dec.toCharArray();
            for (int j = 0; chars.length > j; j++) {
                char key;
                // The same five-character repeating XOR key is used for the message strings and
                // for the logger names.
                switch (j % 5) {
                    case 0:
                        key = 'B';
                        break;
                    case 1:
                        key = '%';
                        break;
                    case 2:
                        key = '\177';
                        break;
                    case 3:
                        key = 'z';
                        break;
                    default:
                        key = '\n';
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            String s = new String(chars).intern();
            switch (x) {
                case 0:
                    dfs[i] = s;
                    dfs = enc;
                    i = 2;
                    dec = "";
                    x = 1;
                    continue;
                case 1:
                    dfs[i] = s;
                    dfs = enc;
                    i = 3;
                    dec = "";
                    x = 2;
                    continue;
                case 2:
                    dfs[i] = s;
                    dfs = enc;
                    i = 4;
                    dec = "";
                    x = 3;
                    continue;
                case 3:
                    dfs[i] = s;
                    dfs = enc;
                    i = 5;
                    dec = "";
                    x = 4;
                    continue;
                case 4:
                    dfs[i] = s;
                    dfs = enc;
                    i = 6;
                    dec = "";
                    x = 5;
                    continue;
                case 5: {
                    dfs[i] = s;
                    String loggerName = "";
                    int y = -1;
                    // y moves from -1 to 0, so the first decoded name creates the debug logger and
                    // the second creates the trace logger, after which the whole decode loop ends.
                    while (true) {
                        char[] nameChars = loggerName.toCharArray();
                        for (int j = 0; nameChars.length > j; j++) {
                            char key;
                            switch (j % 5) {
                                case 0:
                                    key = 'B';
                                    break;
                                case 1:
                                    key = '%';
                                    break;
                                case 2:
                                    key = '\177';
                                    break;
                                case 3:
                                    key = 'z';
                                    break;
                                default:
                                    key = '\n';
                                    break;
                            }
                            nameChars[j] = (char) (nameChars[j] ^ key);
                        }
                        String name = new String(nameChars).intern();
                        switch (y) {
                            case 0:
                                traceLoggerValue = Logger.getLogger(name);
                                break decode;
                            default:
                                debugLoggerValue = Logger.getLogger(name);
                                loggerName = "";
                                y = 0;
                                continue;
                        }
                    }
                }
                case 6:
                    labelValue = s;
                    dec = "";
                    x = 7;
                    continue;
                case 7:
                    textValue = s;
                    dec = "";
                    x = -1;
                    continue;
                default:
                    dfs[i] = s;
                    dfs = enc;
                    i = 1;
                    dec = "";
                    x = 0;
                    continue;
            }
        }
        // The final fields are assigned only after the loop, from local variables, because they
        // are set in this block and must each be assigned exactly once.
        messages = enc;
        label = labelValue;
        text = textValue;
        debugLogger = debugLoggerValue;
        traceLogger = traceLoggerValue;
        warnedOnce = false;
    }

    private final AgentRuntime metricsContext;
    private final BusinessTransaction2 exitCall;
    private final TransactionContext2 transactionState;
    private final List<CallerChainEntry> exitCallInfos;
    /**
     * Gives both the clock used by start and stop and the CPU sampling, so elapsedTime is in this
     * store's time units.
     */
    SnapshotStore timeSource = SnapshotStoreFactory.getInstance();

    private long startTime;
    private long elapsedTime;
    /**
     * Each holds two values filled by a CpuSampleCallback; checkAndReport subtracts the start
     * sample from the end sample at each index and reports index 0 as block time and index 1 as
     * wait time.
     */
    private long[] startCpuSample;
    private long[] endCpuSample;
    /**
     * Running sums built by the add methods; they are not reset by checkAndReport, so a second
     * call reports the same totals again.
     */
    private int networkBytesRead;
    private int networkBytesWritten;
    private int diskBytesRead;
    private int diskBytesWritten;

    /**
     * started guards stop and stopped guards checkAndReport, so the CPU section is reported only
     * after a start that passed its condition and one stop.
     */
    private boolean started;
    private boolean stopped;

    public static final String label;
    private static final String text;

    public ResourceUsageTracker(AgentRuntime metricsContext, BusinessTransaction2 exitCall, TransactionContext2 transactionState, List<CallerChainEntry> exitCallInfos) {
        this.metricsContext = metricsContext;
        this.exitCall = exitCall;
        this.transactionState = transactionState;
        this.exitCallInfos = exitCallInfos;
        started = false;
        stopped = false;
    }

    /**
     * A second call does nothing, which keeps the first start time and sample; an excluded
     * transaction is never timed.
     */
    public void start() {
        if (started || transactionState.isExcluded()) {
            return;
        }

        // Timing begins if a pending exit is not yet handled, or if CPU metrics are enabled
        // globally and either the exit call or the transaction asks for CPU tracking; if neither
        // holds, started stays false and only byte counts are reported.
        if (isExitPending() || (metricsContext.isCpuMetricsEnabled() && (exitCall.isCpuTrackingEnabled() || transactionState.isCpuTrackingRequested()))) {
            startTime = timeSource.currentTime();
            started = true;
            if (traceLogger.isDebugEnabled()) {
                traceLogger.debug(messages[0] + Long.toString(startTime));
            }
            startCpuSample = sampleCpu();
        }
    }

    private boolean isExitPending() {
        return transactionState.getPendingExit() != null && !transactionState.isPendingExitHandled();
    }

    /**
     * Only the first call after a successful start counts; the elapsed time is measured in the
     * same clock as startTime.
     */
    public void stop() {
        if (!started || stopped || transactionState.isExcluded()) {
            return;
        }
        elapsedTime = timeSource.currentTime() - startTime;
        stopped = true;
        endCpuSample = sampleCpu();
    }

    /**
     * This method check and report the various Java metrics.
     */
    public void checkAndReport(int maxTransactionExclusionThreshold) {
        // Read once per call, it decides whether the CPU section reports only the real figures (0)
        // or, when it is not 0, also logs the threshold messages and then reports zeros.
        int branchFlag = DynamicRulesManager_Factory.branchFlag;
        if (stopped && !transactionState.isExcluded()) {

            // A negative duration is logged and clamped to 0, so the CPU used figure becomes 0
            // instead of a negative value; outside debug mode the message is always logged as a
            // warning.
            if (elapsedTime < 0) {
                String error = messages[5] + Long.toString(elapsedTime) + messages[6] + Long.toString(startTime);

                if (AgentContext2.getInstance().isDebugMode()) {
                    traceLogger.trace(error);
                    if (branchFlag != 0) {
                        traceLogger.warn(error);
                    }
                } else {
                    traceLogger.warn(error);
                }
                // reset elapsedTime
                elapsedTime = 0;
                stopped = true;
            }

            // A threshold of 0 or less turns the check off and reports zeros for all three CPU
            // counters.
            if (maxTransactionExclusionThreshold > 0) {
                // Integer division by one million truncates, so an elapsed time of 2,500,000 gives
                // txSeconds = 2 and 999,999 gives 0.
                int txSeconds = (int) (elapsedTime / 1_000_000);
                samples: {
                    // Without both samples, as when start did not run, no CPU figures are reported
                    // here.
                    if (startCpuSample != null && endCpuSample != null) {
                        // Example: with a threshold of 5, txSeconds 3 reports the real figures,
                        // while txSeconds 7 reports nothing and falls through to the debug log and
                        // the one-time warning.
                        if (txSeconds <= maxTransactionExclusionThreshold) {
                            reportCpuMetrics(txSeconds, endCpuSample[0] - startCpuSample[0], endCpuSample[1] - startCpuSample[1]);
                            if (branchFlag == 0) {
                                break samples;
                            }
                        }
                        if (debugLogger.isDebugEnabled()) {
                            debugLogger.debug(messages[4] + txSeconds + messages[2] + maxTransactionExclusionThreshold);
                        }
                        if (!warnedOnce) {
                            debugLogger.warn(messages[1] + txSeconds + messages[3] + maxTransactionExclusionThreshold);
                            warnedOnce = true;
                        }
                    }
                }

                // With the flag set, zeros are reported after the branch above, even when real
                // figures were already reported in it.
                if (branchFlag != 0) {
                    reportCpuMetrics(0, 0, 0);
                }

            } else {
                reportCpuMetrics(0, 0, 0);
            }
        }

        // The byte counters are reported on every call, even when the transaction is excluded or
        // was never timed.
        reportNetworkRead();
        reportNetworkWritten();
        reportDiskRead();
        reportDiskWritten();
    }

    /**
     * Returns a new two-element array for each call, so the start and end samples never share
     * storage.
     */
    private long[] sampleCpu() {
        long[] values = new long[2];
        timeSource.sample(new CpuSampleCallback(values));
        return values;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    /** Takes the elapsed time the transaction measured (its clock time less the excluded time) as the tracked time. */
    public void recordElapsed(int elapsed) {
        // Overwrites any value set by stop; it is used by checkAndReport only if stopped is
        // already true, and the int argument caps it at Integer.MAX_VALUE.
        this.elapsedTime = elapsed;
    }

    /** Reports what was tracked, with no limit on the transaction time up to which CPU metrics are reported. */
    public void flush() {
        // txSeconds is an int, so it can never exceed Integer.MAX_VALUE and the threshold check
        // always passes whenever both samples exist.
        checkAndReport(Integer.MAX_VALUE);
    }

    /**
     * Sums use int arithmetic; a total that overflows becomes negative and is then skipped by the
     * positive-value check when reported.
     */
    public void addNetworkBytesRead(int bytesRead) {
        this.networkBytesRead += bytesRead;
    }

    public void addNetworkBytesWritten(int bytesWritten) {
        this.networkBytesWritten += bytesWritten;
    }

    public void addDiskBytesRead(int bytesRead) {
        this.diskBytesRead += bytesRead;
    }

    public void addDiskBytesWritten(int bytesWritten) {
        this.diskBytesWritten += bytesWritten;
    }

    private void reportNetworkRead() {
        // Zero or negative totals are not reported, so an exit call with no traffic adds no data
        // point.
        if (networkBytesRead > 0) {
            reportCounter(BTPerformanceCounterType.NETWORK_BYTES_READ, networkBytesRead);
        }
    }

    private void reportNetworkWritten() {
        if (networkBytesWritten > 0) {
            reportCounter(BTPerformanceCounterType.NETWORK_BYTES_WRITTEN, networkBytesWritten);
        }
    }

    private void reportDiskRead() {
        if (diskBytesRead > 0) {
            reportCounter(BTPerformanceCounterType.DISK_BYTES_READ, diskBytesRead);
        }
    }

    private void reportDiskWritten() {
        if (diskBytesWritten > 0) {
            reportCounter(BTPerformanceCounterType.DISK_BYTES_WRITTEN, diskBytesWritten);
        }
    }

    /**
     * Does nothing without an exit call; otherwise it stamps the metric with the agent's current
     * time and ties it to the caller chain entries given to the constructor.
     */
    private void reportCounter(BTPerformanceCounterType counterType, int value) {
        if (exitCall != null) {
            long timestamp = AgentContext.currentTimeMillis();
            TransactionPerformanceMetric tpm = TransactionPerformanceMetric.create(timestamp, counterType, exitCallInfos);
            metricsContext.getMetricsCollector().report(exitCall, tpm, value);
        }
    }

    /**
     * Reports CPU used, block time and wait time for the exit call.
     * 
     * @param diffTrackerTime difference of start and stop tracker time
     * @param diffCPUTime
     *            the value reported as block time
     * @param diffWaitTime
     *            the value reported as wait time
     */
    private void reportCpuMetrics(long diffTrackerTime, long diffCPUTime, long diffWaitTime) {
        // Does nothing without an exit call. The first argument, which checkAndReport fills with
        // whole seconds or 0, is reported as the AVERAGE_CPU_USED counter.
        if (exitCall != null) {
            MetricsCollector2 metricsCollector = metricsContext.getMetricsCollector();

            // Use the same current time for all three metrics.
            long currentTimeMillis = AgentContext.currentTimeMillis();

            // report CPU used time for thread
            TransactionPerformanceMetric cpuUsedTPM = TransactionPerformanceMetric.create(currentTimeMillis,
                    BTPerformanceCounterType.AVERAGE_CPU_USED, exitCallInfos);
            metricsCollector.report(exitCall, cpuUsedTPM, diffTrackerTime);

            // report Block Time thread
            TransactionPerformanceMetric blockTimeTPM = TransactionPerformanceMetric.create(currentTimeMillis,
                    BTPerformanceCounterType.AVERAGE_BLOCK_TIME, exitCallInfos);
            metricsCollector.report(exitCall, blockTimeTPM, diffCPUTime);

            // report Wait Time
            TransactionPerformanceMetric waitTimeTPM = TransactionPerformanceMetric.create(currentTimeMillis,
                    BTPerformanceCounterType.AVERAGE_WAIT_TIME, exitCallInfos);
            metricsCollector.report(exitCall, waitTimeTPM, diffWaitTime);
        }
    }

}
