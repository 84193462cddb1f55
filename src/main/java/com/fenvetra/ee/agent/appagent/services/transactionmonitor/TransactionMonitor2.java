/*
 * Owns the map of in-flight transaction contexts to their timers, plus the two periodic tasks that
 * scan it. The constructor creates a BoundedCache capped at 2000 entries and hands the same
 * instance to a StallDetector, scheduled in seconds, and to a SlowTransactionChecker, whose
 * millisecond period setPollInterval controls. putEntry and removeEntry keep only contexts whose
 * business transaction is in-flight monitored. flush ends every entry through the transaction
 * monitor before clearing the map, cancelTasks stops both schedules, and describeEntries renders
 * each entry as text with its URL, start time and thread.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety.DiagnosticsGuard;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.CommonServiceProvider;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

public class TransactionMonitor2
        implements MetricsLifecycle {
    private static final Logger logger = Logger.getLogger(decode(""));


    public static final int CHECK_PERIOD_SECONDS = 60;
        public static final int DEFAULT_CAPACITY = 10;
    public static final int CHECK_DELAY_SECONDS = 5;
    /**
     * Shared with both tasks; in this class, writes happen only through putEntry, removeEntry and
     * flush.
     */
    private final JavaSpecificMap<TransactionContext2, PausableTimer> transactionCache;
    private final TaskScheduler scheduler;
    private final ScheduledTask scheduledTask;
    private final StallDetector snapshotTask;
    private final SlowTransactionChecker thresholdTask;
    /**
     * Null when threshold polling is off; setPollInterval replaces or clears it.
     */
    private ScheduledTask intervalTask;
    /**
     * Holds the last positive interval requested, which may be below MIN_INTERVAL_MILLIS; the
     * scheduled period is clamped separately.
     */
    private final Counter pollInterval = new AtomicCounter(0);
    private final DiagnosticsGuard diagnosticsGuard;
    private static final int MIN_INTERVAL_MILLIS = 100;

    public TransactionMonitor2(TaskScheduler scheduler, int thresholdCheckMillis, ThresholdProvider configManager, IConfigManager instrManager, SnapshotService2 snapService, CommonServiceProvider cm) {

        TransactionMonitor diagnostics = AgentContext.getTransactionMonitor();
        // The guard wraps the transaction monitor and is passed to the cache along with the
        // CALL_ACTION_IF_BOUND_EXCEEDED policy; flush resets it.
        this.diagnosticsGuard = new DiagnosticsGuard(diagnostics, scheduler, cm, instrManager);

        transactionCache = new BoundedCache(2000, BoundsPolicy.CALL_ACTION_IF_BOUND_EXCEEDED, this.diagnosticsGuard, decode(""), decode(""));

        this.scheduler = scheduler;
        IConfigurationChannel configChannel = instrManager.getIConfigChannel();
        this.snapshotTask = new StallDetector(transactionCache, configChannel, configManager, snapService);
        this.thresholdTask = new SlowTransactionChecker(transactionCache, configChannel, snapService);
        // The stall detector gets a fixed schedule in seconds here, while the slow checker is
        // scheduled only by setPollInterval below.
        this.scheduledTask = scheduler.scheduleRepeating(snapshotTask, CHECK_PERIOD_SECONDS, CHECK_DELAY_SECONDS, AgentTimeUnit.SECONDS);

        logger.info(decode(""));
        // For a positive interval this first call always schedules the checker, because no
        // interval task exists yet; a non-positive value leaves polling off.
        setPollInterval(thresholdCheckMillis);
    }

        public StallDetector getSnapshotTask() {
        return snapshotTask;
    }

        @Override
        public void init() {
    }

        @Override
        public void flush() {
        // In-flight transactions are ended only while the agent is active, but the cache and guard
        // are cleared either way.
        if (AgentContext2.getInstance().isActive()) {
            KeyIterator iter = transactionCache.keyIterator();
            while (iter.hasMoreKeys()) {
                TransactionContext2 transactionContext = (TransactionContext2) iter.nextKey();
                PausableTimer timer = transactionCache.get(transactionContext);
                AgentContext.getTransactionMonitor().endInflight(transactionContext, timer);
            }
        }

        transactionCache.clear();
        diagnosticsGuard.reset();
    }

        public void putEntry(TransactionContext2 tranContext, PausableTimer timer) {
        // Contexts of business transactions without in-flight monitoring never enter the cache, so
        // neither task sees them; removeEntry applies the same test.
        if (tranContext.getBusinessTransaction().isInflightMonitored()) {
            transactionCache.put(tranContext, timer);
        }
    }

        public void removeEntry(TransactionContext2 tranContext) {

        if (tranContext.getBusinessTransaction().isInflightMonitored()) {
            transactionCache.remove(tranContext);
        }
    }

    public void cancelTasks() {
        if (this.intervalTask != null) {
            this.intervalTask.cancel(true);
        }
        // Both tasks are cancelled with true here, unlike the false used when setPollInterval
        // swaps the interval task; intervalTask keeps its reference afterwards.
        this.scheduledTask.cancel(true);
    }

    public boolean isIntervalTaskActive() {

        // Reflects only whether a task reference is held, so it stays true after cancelTasks and
        // turns false only when setPollInterval receives a non-positive interval.
        return (intervalTask != null);
    }

        public void setPollInterval(int interval) {
        if (interval > 0) {
            if (this.intervalTask != null) {
                // Asking again for the current interval while a task exists does nothing;
                // otherwise the old task is cancelled and a new one is scheduled.
                if (interval == pollInterval.get()) {
                    return;
                }
            }

            this.pollInterval.set(interval);
            int limit = pollInterval.get();
            // Periods below 100 ms are raised to 100: a request for 40 stores 40 but schedules
            // every 100 ms, and a repeat request for 40 then returns early.
            if (interval < MIN_INTERVAL_MILLIS) {
                limit = MIN_INTERVAL_MILLIS;
            }

            if (this.intervalTask != null) {
                this.intervalTask.cancel(false);
            }

            // The initial delay equals the period, so the first check comes one period after
            // scheduling.
            this.intervalTask = scheduler.scheduleRepeating(thresholdTask, limit, limit, AgentTimeUnit.MILLISECONDS);
            logger.info(decode("") + pollInterval.get() + decode("") + limit + decode(""));
        }
        // A zero or negative interval stops polling and drops the task reference; the stored
        // pollInterval keeps its previous value.
        if ((interval <= 0) && (this.intervalTask != null)) {
            logger.info(decode(""));
            this.intervalTask.cancel(false);
            this.intervalTask = null;
        }
    }

        public PausableTimer getEntry(TransactionContext2 tranContext) {
        return transactionCache.get(tranContext);
    }

        public int size() {
        return transactionCache.entryCount();
    }

        public String[] describeEntries() {
        List<String> infos = new ArrayList<String>();

        // Iterates keySnapshot rather than the live key iterator, building one formatted line per
        // entry from its URL, formatted start time and thread description.
        for (TransactionContext2 transactionInfo : transactionCache.keySnapshot()) {
            PausableTimer timer = transactionCache.get(transactionInfo);
            String date = DateFormatter.format(timer.getStartTime());
            String url = transactionInfo.getUrl();
            String msg = String.format(decode(""), url, date, ThreadDumps.describe(transactionInfo.getThread()));
            infos.add(msg);
        }

        String[] ret = new String[infos.size()];
        // CollectionUtils fills the presized array, so an empty cache yields an empty array.
        ret = (String[]) CollectionUtils.toArray(infos, ret);

        return ret;
    }

    // Reverses the XOR masking applied to the message literals.
    private static String decode(String encoded) {
        // Uses the same scheme as the checker's helper but with its own five masks, cycled by
        // index modulo 5; the result is interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 69;
                    break;
                case 1:
                    mask = 32;
                    break;
                case 2:
                    mask = 78;
                    break;
                case 3:
                    mask = 105;
                    break;
                default:
                    mask = 8;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
