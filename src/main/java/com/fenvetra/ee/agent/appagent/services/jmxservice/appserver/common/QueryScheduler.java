/*
 * Schedules MBeanRefreshTask2 on the agent task scheduler, with three volatile flags deciding when
 * it is scheduled. start (reached through run) sets started and schedules with the configured
 * refresh interval when enabled. activate sets active and reapplies the current enabled value, and
 * setEnabled schedules only while both active and the new value are true: with the configured
 * interval once started, with a fixed 600 before that. Every scheduling cancels the pending task
 * first, so a new call replaces the earlier one and does not add to it.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.StartupTask;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Handles scheduling of the MBean refresh task.
 *
 */
public class QueryScheduler implements StartupTask {

    private static final Logger log;

    /**
     * Whether this service is enabled or not.
     */
    private volatile boolean enabled = false;

    /**
     * Set by start and never cleared; it decides whether setEnabled uses the configured interval
     * or the fixed 600.
     */
    private volatile boolean started = false;
    private final AppServerContext config;
    private final JmxMetricService factory;
    private final TaskScheduler scheduler;
    private final JmxConfig sourceProvider;
    /**
     * The most recent scheduled task, kept so that scheduleTask can cancel it before scheduling a
     * new one.
     */
    private volatile ScheduledTask pendingTask;
    /**
     * Set by activate and never cleared; setEnabled schedules nothing while it is false.
     */
    private volatile boolean active = false;

    private static final String[] messages;

    static {
        String[] encoded = { "", "", "", "", "", "", "" };
        String[] s = new String[7];
        for (int i = 0; i < encoded.length; i++) {
            s[i] = decode(encoded[i]);
        }
        messages = s;
        // The logger's name is produced by the same decode routine as the messages.
        log = Logger.getLogger(decode(""));
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 5) {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 74;
                    break;
                case 3:
                    mask = 87;
                    break;
                default:
                    mask = 96;
                    break;
            }
            chars[n] = (char) (chars[n] ^ mask);
        }
        return new String(chars).intern();
    }

    public QueryScheduler(AppServerContext config,
            JmxMetricService anAttributeCollectionTask,
            TaskScheduler aTaskScheduler,
            JmxConfig appServerSource) {
        this.config = config;
        this.factory = anAttributeCollectionTask;
        this.scheduler = aTaskScheduler;
        this.sourceProvider = appServerSource;
    }

    @Override
    public void start() {
        started = true;

        log.info(messages[4]);

        // start does not check active; the enabled flag alone decides whether it schedules.
        if (isEnabled()) {
            log.info(messages[6]
                    + sourceProvider.getRefreshInterval()
                    + messages[5]);

            scheduleTask(sourceProvider.getRefreshInterval());
        }
    }

    /** The kernel runs its startup tasks through run(): the scheduler starts. */
    @Override
    public void run() {
        start();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean e) {
        this.enabled = e;

        // Disabling only clears the flag and cancels nothing; a task already pending stays
        // scheduled.
        if (active && e) {
            if (started) {
                log.info(messages[0]
                        + sourceProvider.getRefreshInterval()
                        + messages[1]);
                scheduleTask(sourceProvider.getRefreshInterval());
            } else {
                // Before start has run, the configured refresh interval is not used, and the delay
                // is fixed at 600, which scheduleTask passes as seconds.
                long interval = 600;
                log.info(messages[2] + interval
                        + messages[3]);
                scheduleTask(interval);
            }
        }
    }

    private void scheduleTask(long aRefreshInterval) {
        if (pendingTask != null) {
            // Cancelling with true also interrupts the task if it is already running, so at most
            // one task from this instance stays scheduled.
            pendingTask.cancel(true);
        }

        // The interval is passed to the scheduler in seconds.
        this.pendingTask = scheduler.schedule(new MBeanRefreshTask2(config, factory),
                aRefreshInterval, AgentTimeUnit.SECONDS);
    }

    public void activate() {
        active = true;
        // Reapplies the stored flag so that an enable made before activation is acted on now.
        setEnabled(enabled);
    }
}
