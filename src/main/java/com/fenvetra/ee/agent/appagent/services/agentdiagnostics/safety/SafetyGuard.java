/*
 * Limits repeated error reporting by error key and stack hash, returning a short status whose warn
 * or error flag is set once configured counts are passed. evaluate gets or creates a
 * SafetyStateTracker for the record's key and files that key under the stack hash in
 * blockingTrackers. It then compares the tracker's count with the primary and secondary limits
 * from SafetyConfig. stackTrackers and blockingTrackers together form a two-way index, which
 * release uses to drop one hash's state and discard trackers left empty. A separate budget in
 * counters clears all tracked state when a request brings it exactly to zero. Several loops stop
 * after the first element while DynamicRulesManager_Factory.iterationGuard is set.
 */
package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReportTask;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.MutableInt;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.LimitedStringSet;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Guards against runaway error reporting from uncaught exceptions or other recursive processing.
 * 
 * Tracks how often each error is reported per stack hash and flags the status once the configured limits are
 * exceeded.
 */
public class SafetyGuard extends ErrorReportTask implements MetricsLifecycle {
    private static Logger logger = Logger.getLogger("");

    /**
     * Shared configuration: both constructors reset it, and only the public constructor registers
     * config listeners on it.
     */
    private SafetyConfig settings = SafetyConfig.getInstance();

    private DiagnosticDataFilter aggregator;
    /**
     * Record key to its tracker; release removes a tracker once it holds no per-hash states, so
     * the next evaluate for that key builds a new one.
     */
    private JavaSpecificMap<String, SafetyStateTracker> stackTrackers = new JavaSpecificMap<String, SafetyStateTracker>();
    /**
     * Reverse index from stack hash to the record keys that reported it, filled by recordKey and
     * read by release and getCount; each lookup builds a fresh MutableInt from the hash.
     */
    private JavaSpecificMap<MutableInt, LimitedStringSet<String>> blockingTrackers = new JavaSpecificMap<MutableInt, LimitedStringSet<String>>();
    private JavaSpecificMap<String, NonNullLong> timers = new JavaSpecificMap<String, NonNullLong>();
    /**
     * Counts trackers added by evaluate; reset and resetState set it back to zero, and
     * getRateLimiter exposes it.
     */
    private AtomicCounter counter = new AtomicCounter(0);

    /**
     * Static, so one public construction marks every instance as initialized.
     */
    protected static boolean initialized = false;

    private static final Set<String> excludedNames = new HashSet<String>();

    /**
     * Budget decremented by consumeBudget and exposed through getCounters.
     */
    private AtomicCounter counters = new AtomicCounter(0);

    /**
     * Every evaluate call starts from this status before any flag is applied.
     */
    public static short initialStatus = 3;
    public static short warnBits = 0x0;
    public static short errorBits = 0x1;

    private static final String[] messages;

    /**
     * Fills the log texts used by evaluate, reset and getName, plus the source names that evaluate
     * never gives the error flag.
     */
    static
    {
        String[] texts = new String[5];
        texts[0] = "";
        texts[1] = "";
        texts[2] = "";
        texts[3] = "";
        texts[4] = "";
        messages = texts;

        excludedNames.add("");
        excludedNames.add("");
        excludedNames.add("");
        excludedNames.add("");
    }

    /**
     * Leaves aggregator null, registers no config listeners and does not touch initialized; flips
     * iterationGuard only if guardToggle is set.
     */
    protected SafetyGuard()
    {
        super();
        boolean guard = DynamicRulesManager_Factory.iterationGuard;

        settings.reset();

        SafetyController.register(this);

        if (DynamicRulesManager_Factory.guardToggle)
        {
            DynamicRulesManager_Factory.iterationGuard = !guard;
        }
    }

    public SafetyGuard(IConfigManager configs, ErrorManager errors, TaskScheduler scheduler)
    {
        super(configs.getIConfigChannel(), errors, scheduler);
        boolean guard = DynamicRulesManager_Factory.iterationGuard;

        settings.reset();
        settings.registerListeners(configs);

        this.aggregator = new DiagnosticDataFilter(configs.getIConfigChannel());

        SafetyController.register(this);

        initialized = true;

        // guardToggle is inverted only when iterationGuard was set on entry, the reverse of what
        // the protected constructor does.
        if (guard)
        {
            DynamicRulesManager_Factory.guardToggle = !DynamicRulesManager_Factory.guardToggle;
        }
    }

    public static boolean isInitialized()
    {
        return initialized;
    }

    protected static void setInitialized(boolean wasInitialized)
    {
        initialized = wasInitialized;
    }

    /**
     * Asks for one unit of budget and releases getCode's tracked state on failure. With counters
     * at 1 the decrement reaches 0, everything is reset and true is returned; at 5 it drops to 4,
     * returns false and releases getCode.
     */
    public boolean tryAcquire(int getCode)
    {
        boolean acquired = consumeBudget(1);

        if (!acquired)
        {
            release(getCode);
        }

        return acquired;
    }

    public boolean tryAcquireWithIds(int getCode, LimitedStringSet<Integer> ids)
    {
        boolean guard = DynamicRulesManager_Factory.iterationGuard;

        // Unlike tryAcquire, this consumes getCode units rather than one, then on failure releases
        // every id in the set (or just the first under the guard).
        boolean acquired = consumeBudget(getCode);

        if (!acquired)
        {
            KeyIterator<Integer> idIter = ids.keyIterator();
            while (idIter.hasNext())
            {
                release(idIter.next());

                if (guard)
                {
                    break;
                }
            }
        }

        return acquired;
    }

    private boolean consumeBudget(int requesting)
    {
        // A zero or negative request never touches the budget and counts as failure, so the
        // callers still release.
        if (requesting <= 0)
        {
            return false;
        }

        // Success only when the new value is exactly zero. From 3, requesting 2 leaves 1 and
        // fails; requesting 1 after that reaches 0, resets and succeeds. Any value below zero also
        // fails.
        if (counters.addAndGet(-1 * requesting) == 0)
        {
            reset();
            return true;
        }
        return false;
    }

    public Counter getCounters()
    {
        return counters;
    }

    @Override
    protected Logger getLogger()
    {
        return logger;
    }

    @Override
    protected DiagnosticDataFilter getAggregator()
    {
        return aggregator;
    }

    @Override
    protected JavaSpecificMap<String, NonNullLong> getTimings()
    {
        return timers;
    }

    @Override
    protected JavaSpecificMap<String, SafetyStateTracker> getSafetyStates()
    {
        return stackTrackers;
    }

    @Override
    protected Counter getRateLimiter()
    {
        return counter;
    }

    @Override
    protected String getName()
    {
        return messages[4];
    }

    @Override
    protected List<ApplicationDiagnosticData> getDiagnosticData()
    {
        boolean guard = DynamicRulesManager_Factory.iterationGuard;

        List<ApplicationDiagnosticData> data = new ArrayList<ApplicationDiagnosticData>();

        // Walks a snapshot of the keys and emits one ERROR entry, named by the key in all three
        // fields, for each enabled tracker whose limit is exceeded.
        for (String name : stackTrackers.keySnapshot())
        {
            SafetyStateTracker tracker = stackTrackers.get(name);

            if (!tracker.isDisabled())
            {
                if (tracker.isLimitExceeded())
                {
                    data.add(DiagnosticDataBuilder.build(name,
                                                         name,
                                                         name,
                                                         ApplicationDiagnosticDataType.ERROR));
                }
            }

            if (guard)
            {
                break;
            }
        }

        return data;
    }

    short checkLimit(ErrorRecord tracker, int stackHash, Level level)
    {
        // The primary limit is the warn threshold and the secondary is the absolute one.
        return evaluate(tracker, stackHash, settings.getPrimaryLimit(), settings.getSecondaryLimit(), level);
    }

    /**
     * Stops tracking the given stack hash and drops trackers that no longer hold any state.
     * @param stackHash stack hashcode
     */
    public void release(int stackHash)
    {
        boolean guard = DynamicRulesManager_Factory.iterationGuard;

        MutableInt key = new MutableInt(stackHash);

        // Removing the entry up front means a second release of the same hash finds nothing and
        // returns at once.
        LimitedStringSet<String> nameTrackers = blockingTrackers.remove(key);

        if (nameTrackers == null)
        {
            // Nothing is tracked for this stack hash.
            return;
        }

        KeyIterator<String> nameIter = nameTrackers.keyIterator();
        while (nameIter.hasNext())
        {
            String name = nameIter.next();

            SafetyStateTracker tracker = stackTrackers.get(name);

            if (tracker == null)
            {
                return; // May have been removed by reset or flush operations.
            }

            // Drops only this hash's state; the tracker goes too if no other hash remains on it.
            tracker.getStatesByKey().remove(key);

            if (tracker.getStatesByKey().isEmpty())
            {
                stackTrackers.remove(name);
            }

            if (guard)
            {
                break;
            }
        }
    }

    public void releaseAll(List<MutableInt> getCodes)
    {
        boolean guard = DynamicRulesManager_Factory.iterationGuard;

        for (MutableInt getCode : getCodes)
        {
            // Each element goes through release with its int value, so the rules for a single hash
            // apply to every entry.
            release(getCode.getValue());

            if (guard)
            {
                break;
            }
        }
    }

    protected short evaluate(ErrorRecord errorRecord, int stackHash, int maxErrorCount, int absoluteMaxCount, Level level)
    {

        // Get or add tracker
        SafetyStateTracker tracker = stackTrackers.get(errorRecord.getKey());
        if (tracker == null)
        {
            // Add new tracker first in thread-safe way.
            tracker = new SafetyStateTracker();
            // putIfAbsent makes racing callers for one key share a single tracker, and only the
            // caller that inserted it counts it.
            SafetyStateTracker sameTrackerOrNull = stackTrackers.putIfAbsent(errorRecord.getKey(), tracker);
            if (sameTrackerOrNull != null)
            {
                tracker = sameTrackerOrNull;
            }
            else
            {
                counter.increment();
            }
        }

        // Remember which trackers use this stack hash
        recordKey(errorRecord, stackHash);

        short status = initialStatus;

        // Stays set while no limit has been exceeded; the remaining counts are then logged.
        boolean logToStdErr = true;

        // The tracker receives both limits and this guard, and returns the count that is compared
        // below.
        int count = tracker.checkLimit(stackHash, maxErrorCount, absoluteMaxCount, this);

        // A limit of -1 turns that check off. With maxErrorCount 10, a count of 11 sets the warn
        // flag.
        if (maxErrorCount != -1 && count > maxErrorCount)
        {
            status = setWarnFlag(status);
            logToStdErr = false;
        }

        // The error flag requires the absolute limit to be on, a limited hash, a count above the
        // limit and a source name outside excludedNames.
        if (absoluteMaxCount != -1 && isLimited(stackHash)
            && count > absoluteMaxCount)
        {
            if (!excludedNames.contains(errorRecord.getSourceName()))
            {
                status = setErrorFlag(status);
                logToStdErr = false;
            }
        }

        // Runs only when neither flag was set. With limits 10 and 50 and a count of 4, it logs 6
        // remaining before the warning and 46 before the absolute limit; the second line appears
        // only for a limited hash.
        if (logToStdErr)
        {
            int absoluteRemaining = absoluteMaxCount - count;
            int warnRemaining = maxErrorCount - count;

            StringBuilder logBuffer = new StringBuilder();
            // Both names refer to the same builder.
            StringBuilder sourceBuffer = logBuffer;
            sourceBuffer.append(messages[2]);
            sourceBuffer.append(errorRecord.getKey()).append("").append(stackHash).append("");
            logger.warn(sourceBuffer.toString());
            if (warnRemaining >= 0)
            {
                logger.warn(warnRemaining + messages[0]);
            }
            if (absoluteRemaining >= 0 && isLimited(stackHash))
            {
                logger.warn(absoluteRemaining + messages[1]);
            }
        }

        return status;
    }

    public static boolean isLimited(int stackHash)
    {
        // Hashes 0 and Integer.MAX_VALUE are exempt from the absolute limit and from its
        // remaining-count log line.
        return stackHash != 0 && stackHash != Integer.MAX_VALUE;
    }

    private void recordKey(ErrorRecord errorRecord, int stackHash)
    {
        MutableInt key = new MutableInt(stackHash);
        LimitedStringSet<String> names = blockingTrackers.get(key);

        if (names == null)
        {
            names = new LimitedStringSet<String>();
            // Same putIfAbsent pattern as in evaluate, so concurrent callers add to one shared
            // set.
            LimitedStringSet<String> previousTopN = blockingTrackers.putIfAbsent(key, names);
            if (previousTopN != null)
            {
                names = previousTopN;
            }
        }

        names.add(errorRecord.getKey());
    }

    public static boolean hasWarnFlag(short status)
    {
        return StatusFlags.isSet(status, warnBits);
    }

    public static short setWarnFlag(short status)
    {
        // StatusFlags.set returns a new value, so callers must keep what this returns.
        status = StatusFlags.set(status, warnBits);
        return status;
    }

    public static boolean hasErrorFlag(short status)
    {
        return StatusFlags.isSet(status, errorBits);
    }

    public static short setErrorFlag(short status)
    {
        status = StatusFlags.set(status, errorBits);
        return status;
    }

    public boolean canReport()
    {
        // Reflects whether the primary limit is enabled in the config.
        return settings.isPrimaryLimitEnabled();
    }

    public boolean isActive()
    {
        // Reflects whether the secondary limit is enabled in the config.
        return settings.isSecondaryLimitEnabled();
    }

    /**
     * Clears this instance's tracking and tells SafetyController; consumeBudget calls it when the
     * budget reaches zero.
     */
    public void reset()
    {
        logger.info(messages[3]);

        if (timers != null)
        {
            timers.clear();
        }
        if (stackTrackers != null)
        {
            stackTrackers.clear();
        }
        if (blockingTrackers != null)
        {
            blockingTrackers.clear();
        }
        if (counter != null)
        {
            counter.set(0);
        }

        SafetyController.onReset();
    }

    @Override
    public void resetState()
    {
        // Resets every registered controller first, then this instance's maps and tracker count,
        // and also the aggregator blacklist when one exists.
        SafetyController.resetAll();

        if (timers != null)
        {
            timers.clear();
        }
        if (stackTrackers != null)
        {
            stackTrackers.clear();
        }
        if (blockingTrackers != null)
        {
            blockingTrackers.clear();
        }
        if (counter != null)
        {
            counter.set(0);
        }
        if (aggregator != null)
        {
            aggregator.resetBlacklist();
        }
    }

    @Override
    public void flush()
    {
        // Flushing is delegated entirely to SafetyController.
        SafetyController.flushAll();
    }

    /**
     * Adds up the counters stored under this hash across all record keys that reported it, and
     * returns 0 if the hash was never recorded.
     */
    public int getCount(int stackHash)
    {
        boolean guard = DynamicRulesManager_Factory.iterationGuard;

        MutableInt key = new MutableInt(stackHash);
        LimitedStringSet<String> names = blockingTrackers.get(key);
        if (names == null)
        {
            return 0;
        }

        int count = 0;
        KeyIterator<String> nameIter = names.keyIterator();
        while (nameIter.hasNext())
        {
            String name = nameIter.next();

            SafetyStateTracker tracker = stackTrackers.get(name);
            if (tracker == null && !guard)
            {
                continue;
            }
            // Each state stored under the hash is expected to be a CallCounter.
            CallCounter stateTracker = (CallCounter) tracker.getStatesByKey().get(key);
            if (stateTracker == null && !guard)
            {
                continue;
            }

            count += stateTracker.getCounter().get();

            if (guard)
            {
                break;
            }
        }

        return count;
    }
}
