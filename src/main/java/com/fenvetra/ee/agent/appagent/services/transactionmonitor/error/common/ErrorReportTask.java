/*
 * Runs on a repeating schedule and turns pending diagnostic data into reported errors; subclasses
 * supply the logger, data source, aggregator, timing and safety-state maps and rate limiter
 * through abstract getters. The constructor registers the task with the scheduler. When the
 * configuration channel is initialized and the agent enabled, each run asks the aggregator for an
 * event-id-to-error-id map. Each event id that has a safety-state tracker gets its error id stored
 * in the timing map, its tracker disabled and one unit taken from the rate limiter, and the whole
 * map then goes to the error manager. Every enabled run ends by recording metrics for the timed
 * events.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety.SafetyStateTracker;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ErrorReportTask implements PeriodicTask {

    /**
     * Passed with MAX_PERIOD to scheduleRepeating as its two period arguments, in seconds.
     */
    private final static int MIN_PERIOD = 5;
    private final static int MAX_PERIOD = 60;

    private IConfigurationChannel configChannel;

    private ErrorManager callback;

    private ScheduledTask scheduler;

    // Log message texts, stored encoded
    private static final String[] messages = {
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Same position-keyed XOR as the other decode helpers, with its own five keys; the result is
     * interned.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    protected abstract Logger getLogger();

    protected abstract DiagnosticDataFilter getAggregator();

    protected abstract JavaSpecificMap<String, NonNullLong> getTimings();

    protected abstract JavaSpecificMap<String, SafetyStateTracker> getSafetyStates();

    protected abstract Counter getRateLimiter();

    protected abstract String getName();

    protected abstract List<ApplicationDiagnosticData> getDiagnosticData();

    // Empty protected constructor
    protected ErrorReportTask() {
    }

    /**
     * Creates a task which is run periodically to process diagnostic data. Events that get reported disable their
     * safety-state tracker and use up the rate limiter.
     *
     * @param configChannel controller configuration channel
     * @param callback interface through which to save error id map
     * @param taskScheduler scheduling mechanism
     */
    protected ErrorReportTask(IConfigurationChannel configChannel, ErrorManager callback, TaskScheduler taskScheduler) {
        this.configChannel = configChannel;
        this.callback = callback;

        // getLogger and getName are subclass overrides called from this constructor, so Java runs
        // them before the subclass's field initializers and constructor body; they must not depend
        // on state set there.
        this.scheduler = taskScheduler.scheduleRepeating(this, MIN_PERIOD, MAX_PERIOD, AgentTimeUnit.SECONDS);
        getLogger().info(getName() + messages[0] + scheduler);
    }

    /**
     * For each event id in the timing map that also has a safety-state tracker, records the stored
     * error id value together with the tracker's second-cache value at index 0.
     */
    protected void reportMetrics() {
        DiagnosticMetricsReporter diagnosticMetricsReporter = AgentContext.getInstance().getDiagnosticMetricsReporter();
        KeyIterator keys = this.getTimings().keyIterator();
        while(keys.hasNext()) {
            String configValue = (String)keys.next();
            SafetyStateTracker tracker;
            if((tracker = (SafetyStateTracker)this.getSafetyStates().get(configValue)) != null) {
                diagnosticMetricsReporter.recordErrorsPerMinute(((NonNullLong)this.getTimings().get(configValue)).getValue().longValue(), tracker.getSecondCache().getValue(0));
            }
        }

    }

    @Override
    public void run() {
        // Set to the start time only when debug logging is on, for the elapsed time logged in the
        // finally block.
        long split = 0L;
        try {
            if(configChannel != null && configChannel.isInitializedAndAgentEnabled()) {
                if(this.getLogger().isDebugEnabled()) {
                    split = Clock.currentTimeMillis();
                }

                // The rate limiter count must be positive; it is read once here, so the loop below
                // may decrement it once for every matching event in the same run.
                if(this.getRateLimiter().getCount() > 0 && this.configChannel.isInitializedAndAgentEnabled()) {
                    List lookup;
                    if((lookup = this.getDiagnosticData()).size() > 0) {
                        Map errorIds;
                        // getFirst of the aggregator's result is the event-id-to-error-id map; a
                        // null map skips both reporting and the error manager update.
                        if((errorIds = this.getAggregator().queryDiagnosticData(lookup, this.getLogger()).getFirst()) != null) {
                            Iterator iterator = errorIds.keySet().iterator();

                            while(iterator.hasNext()) {
                                String eventId = (String)iterator.next();
                                // Only events with a safety-state tracker are reported; other ids
                                // stay in the map but change no state here.
                                if(this.getSafetyStates().containsKey(eventId)) {
                                    this.getLogger().info(messages[6] + eventId + messages[1] + errorIds.get(eventId));
                                    this.getTimings().put(eventId, new NonNullLong((Long)errorIds.get(eventId)));
                                    ((SafetyStateTracker)this.getSafetyStates().get(eventId)).setDisabled(true);
                                    this.getRateLimiter().decrement();
                                }
                            }

                            // Receives the full map, including event ids that had no tracker.
                            this.callback.updateErrorIdMap(errorIds);
                        }
                    }
                }

                // Runs whether or not any data was found, but only after the channel check above
                // passed.
                this.reportMetrics();
            }
        } catch (Throwable t) {
            // Catching Throwable means a failure in any step is logged and the run returns
            // normally instead of throwing.
            this.getLogger().error(messages[5], t);
        } finally {
            if(this.getLogger().isDebugEnabled()) {
                this.getLogger().debug(messages[4] + (Clock.currentTimeMillis() - split));
            }

        }

    }
}
