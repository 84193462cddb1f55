/*
 * Periodically checks the JVM for deadlocked threads and reports them as one error event. Once
 * setInterval has scheduled this object, the scheduler calls run() every interval seconds. run()
 * does nothing until the configuration channel reports the agent initialized and enabled, and it
 * turns any failure into a logged warning. Subclasses decide how deadlocked thread ids are found.
 * checkDeadlocks matches those ids to live Thread objects, describes each one, and sends the
 * descriptions through the boot service provider. The fields interval and scheduledTask are shared
 * state that only setInterval changes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.boot.JavaAgentBootExtension;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.util.ThreadDump;
import com.fenvetra.ee.util.dtobootimpl.EventMessageBoot;
import com.fenvetra.ee.util.dtobootimpl.EventTypeBoot;
import com.fenvetra.ee.util.dtobootimpl.NotificationSeverityBoot;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractDeadlockMonitor implements PeriodicTask, DeadlockCheckScheduler {

    // Default check interval, in seconds
    private static final int DEFAULT_INTERVAL = 300;

    protected AgentContext commonServices;
    protected TaskScheduler scheduler;
    protected IConfigurationChannel configurationChannel;

    protected ThreadMXBean threadMXBean;
    private Logger2 logger;

    protected int interval = DEFAULT_INTERVAL;
    private ScheduledTask scheduledTask;

    public AbstractDeadlockMonitor(AgentContext commonServices, TaskScheduler scheduler, IConfigurationChannel configurationChannel, Logger2 logger) {
        this.commonServices = commonServices;
        this.scheduler = scheduler;
        this.configurationChannel = configurationChannel;
        threadMXBean = ManagementFactory.getThreadMXBean();
        this.logger = logger;
    }

    @Override
    public void setInterval(int interval) {
        // Rescheduling is skipped only when the interval is unchanged and a task already exists.
        // The first call always schedules, even with the default: the constructor's
        // setInterval(300) schedules, and a later setInterval(300) returns here.
        if (interval == this.interval && scheduledTask != null) {
            return;
        }

        this.interval = interval;
        if (scheduledTask != null) {
            // cancel(false) lets a check that is already running finish. The old task is cancelled
            // before the replacement is scheduled, so only one periodic schedule stays registered.
            scheduledTask.cancel(false);
        }
        // The initial delay equals the period, so the first check runs one full interval after
        // scheduling.
        scheduledTask = scheduler.schedule(this, this.interval, this.interval, AgentTimeUnit.SECONDS);
        logger.info(messages[4] + this.interval + messages[3]);
    }

    @Override
	public void run() {
        // Checks are skipped, not cancelled, while the agent is uninitialized or disabled, so
        // later runs resume checking once it is enabled.
        if (!this.configurationChannel.isInitializedAndAgentEnabled()) {
            return;
        }
        try {
            checkDeadlocks();
        } catch (Throwable throwable) {
            logger.warn(messages[5], throwable);
        }
    }

    /**
     * Returns the ids of deadlocked threads. Null or an empty array means there are none, and the
     * check ends.
     */
    protected abstract long[] findDeadlockedThreadIds();

    private void checkDeadlocks() {
        if (logger.isDebugEnabled()) {
            logger.debug(messages[0]);
        }

        long[] deadlockedThreadsIds = findDeadlockedThreadIds();
        if (deadlockedThreadsIds == null || deadlockedThreadsIds.length == 0) {
            return;
        }
        // The set is used only for the lookup. The original array is iterated afterwards, so ids
        // are handled in the order they were detected.
        Set<Long> deadlockedThreadsIdsAsSet = new HashSet<Long>();
        for (long deadlockedThreadId : deadlockedThreadsIds) {
            deadlockedThreadsIdsAsSet.add(deadlockedThreadId);
        }

        logger.info(messages[1]);
        Map<String, Collection<Map<String,String>>> collection4JavaLangThreadPrintMapping = new HashMap<>();
        final Map<Long, Thread> threadsById = ThreadDumps.findThreadsById(deadlockedThreadsIdsAsSet);
        for (long deadlockedThreadId : deadlockedThreadsIds) {
            ThreadDump dump;
            // An id with no matching Thread is only logged and is left out of the report.
            if (threadsById.get(deadlockedThreadId) == null) {
                logger.warn(messages[2] + deadlockedThreadId);
            } else {
                dump = ThreadDumps.describeLockedThread(deadlockedThreadId, threadsById.get(deadlockedThreadId), threadMXBean);
                // Entries are keyed by dump.getKey(), so when two dumps share a key, only the
                // later one is kept.
                collection4JavaLangThreadPrintMapping.put(dump.getKey(), dump.getValue());
            }
        }


		// One ERROR-severity DEADLOCK event is sent per check that finds ids, even if every id was
		// skipped and the map is empty.
		JavaAgentBootExtension.getInstance().getBootServiceProvider().reportEvent(System.currentTimeMillis(),
                NotificationSeverityBoot.ERROR,
                EventTypeBoot.DEADLOCK,
                collection4JavaLangThreadPrintMapping,
                EventMessageBoot.DEADLOCK);
        return;
    }

    private static final int[] MESSAGE_KEY = {29, 96, 62, 13, 111};

    private static final String[] messages;
    static {
        String[] encoded = {"", "", "", "", "", ""};
        messages = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            messages[i] = decode(encoded[i]);
        }
    }

    // XOR-decodes a message literal with the rotating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ MESSAGE_KEY[i % MESSAGE_KEY.length]);
        }
        return new String(chars).intern();
    }
}
