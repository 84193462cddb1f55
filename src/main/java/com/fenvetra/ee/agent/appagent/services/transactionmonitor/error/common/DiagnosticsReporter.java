/*
 * Schedules a recurring diagnostics report and builds it from the HTTP error events held by the
 * monitor. The constructor reads the reporting interval from a system property, falling back to a
 * fifteen-minute default, and registers this task with the scheduler. Each run takes one timestamp
 * and walks the monitor's events. For each event it resolves the reporting interval from the error
 * registry if the event does not have one yet. It then posts one agent diagnostics event per error
 * event that has a nonzero interval and at least one counter. A timer records when the last run
 * that found events started, and getLastRunTime reads it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorEvent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.NanoClock;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.spi.Timer;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Periodically posts agent diagnostics events carrying the counters of each
 * HTTP error event that has any.
 */
public class DiagnosticsReporter implements PeriodicTask {
    /**
     * 15 * 60 gives 900 seconds.
     */
    private static final long DEFAULT_INTERVAL_SECONDS = 15 * 60L; // 15 minutes
    /**
     * 900 seconds times 1000 gives 900,000 milliseconds.
     */
    private static final long DEFAULT_INTERVAL_MILLIS = (DEFAULT_INTERVAL_SECONDS * 1000L); // 15 minutes
    private final Logger logger;
    private final ErrorManager errorRegistry;
    private final AgentContext eventSink;
    private final HttpMetrics httpErrorMonitor;
    /**
     * Holds the construction time until the first run that finds events, then that run's
     * timestamp; getLastRunTime reads it.
     */
    private Timer clock;
    /**
     * Eight entries used for debug text, the property key, the event summary and the event
     * subtype.
     */
    private static final String[] messages;

    static {
        // decode the message table
        String arr[] = new String[8];
        String cur = "";
        int count = 0;

        // Each pass XORs every character of the source text with a key picked by position modulo
        // 5, interns the result and stores it at count. inc starts at -1 and the loop stops once
        // inc reaches 6, so entries 0 through 7 are all filled.
        for(int inc = -1; ; ) {
            char[] charArr = cur.toCharArray();

            for(int i = 0, len = charArr.length; i < len; i = i+1)
                {
                char c = charArr[i];
                char replace;

                switch(i % 5) {

                case 0:
                    replace = (char)0x52;
                    break;

                case 1:
                    replace = (char)0x6;
                    break;

                case 2:
                    replace = (char)0x4f;
                    break;

                case 3:
                    replace = (char)0x21;
                    break;

                default:
                    replace = (char)0x3;
                    break;
                }

                c = (char)( c ^ replace );
                charArr[i] = c;
                        }

            String str = new String(charArr).intern();
            arr[count] = str;

            if(inc == 6) {
                break;
            }

            inc = inc + 1;
            count = count + 1;
            cur = "";
        }
        messages = arr;
    }
    DiagnosticsReporter(ErrorManager errorRegistry, Logger logger, AgentContext eventSink,
                        TaskScheduler scheduler, HttpMetrics monitor) {
        this.logger = logger;
        this.eventSink = eventSink;
        this.errorRegistry = errorRegistry;
        this.httpErrorMonitor = monitor;
        // Seeds the last-run time with the construction time, so getLastRunTime has a value before
        // any run completes.
        clock = new NanoClock(Clock.currentTime());
        if (logger.isDebugEnabled())
            logger.debug(messages[0] + new Date(clock.getTime()).toString());

        long nextTime = Clock.currentTime();

        String agentIntervalProperty = SystemHelper.getSystemProperty(messages[1]);
        long intervalInMillis = StringUtils.toLong(agentIntervalProperty);
        // A result of -1 selects the default interval; any other value is read as seconds.
        if (intervalInMillis == -1) {
            intervalInMillis = DEFAULT_INTERVAL_MILLIS;
            // With singlePass set, the default 900,000 ms becomes 900,000,000 ms.
            intervalInMillis = (DynamicRulesManager_Factory.singlePass ? intervalInMillis * 1000L : intervalInMillis);
        } else {
            // For example, a property of 60 gives 60,000 ms.
            intervalInMillis *= 1000; // the property value is in seconds
        }

        long intervalInMillisForTask = intervalInMillis;

        // The first run comes one interval after construction, and later runs follow at the same
        // period in milliseconds.
        scheduler.schedule(this, Clock.add(nextTime, intervalInMillisForTask), intervalInMillisForTask, AgentTimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {

        // when set, each loop stops after its first pass
        boolean singleTry = DynamicRulesManager_Factory.singlePass;
        // The map's keys are the HttpErrorEvent objects themselves, not ids.
        JavaSpecificMap bbs = httpErrorMonitor.getEvents();
        // One timestamp serves as the end time of every posted event, each event's last report
        // time and the new last-run time.
        long time = Clock.currentTime();
        if (logger.isDebugEnabled())
            logger.debug(messages[4] + new Date(clock.getTime()).toString());

        // Returning here skips the clock update, so getLastRunTime keeps the previous run's time.
        if (bbs.isEmpty()) {
            return;
        }

        KeyIterator i = bbs.keyIterator();
        while (i.hasNext()) {
            HttpErrorEvent bb = (HttpErrorEvent) i.next();
            int wildcardId = bb.getId();
            long interval = bb.getInterval();
   
            // A zero interval means it has not been resolved yet; once found, it is stored on the
            // event so later runs skip the registry lookup.
            if (interval == 0) {
                /* look the interval up once and remember it on the event */
                NonNullLong ivlRef = (NonNullLong) (errorRegistry.getErrorIdMap().get(wildcardId));
                // With no registry entry, the interval stays 0, the event is skipped below, and
                // the lookup is retried on the next run.
                if (ivlRef != null) {
                    interval = ivlRef.getValue();  // unbox
                    bb.setInterval(interval);
                }
            }

            if (interval != 0) {  // don't post errors for 0 frequency events

                // transfer the counter values into a transport friendly form
                JavaSpecificMap counters = bb.getCounters();
                if (counters != null && !counters.isEmpty()) {
                    // Counter values are copied as decimal strings, so the posted map holds only
                    // strings.
                    Map values = new HashMap();
                    KeyIterator j = counters.keyIterator();
                    while (j.hasNext()) {
                        String counterName = (String) j.next();
                        Counter copyCount = (Counter) counters.get(counterName);
                        values.put(counterName, Integer.toString(copyCount.getValue()));
                        // With singlePass set, only the first counter of each event is copied.
                        if (singleTry)
                            break;
                    }

                    if (logger.isDebugEnabled())
                        logger.debug(messages[5] +
                                Integer.toString(wildcardId) + messages[3] + values);

                    // Severity is always ERROR and the type AGENT_DIAGNOSTICS; the summary embeds
                    // the event id, and the resolved interval is passed along.
                    final AgentEventData eventData = new AgentEventData(bb.getEventSource(), NotificationSeverity.ERROR,
                            EventType.AGENT_DIAGNOSTICS, values, messages[2] +
                            Integer.toString(wildcardId) + messages[6], interval);
                    eventData.setEndTime(time);
                    eventData.setSubType(messages[7]);
                    eventSink.postEvent(eventData);

                    // Set only when an event was actually posted, so events with no counters keep
                    // their old report time.
                    bb.setLastReportTime(time);
                }

            }
            // With singlePass set, only the first event in the map is examined.
            if (singleTry)
                break;
        }

        // set the clock to the new round
        clock.setTime(time);
    }

    public long getLastRunTime() {
        return clock.getTime();
    }
}
