/*
 * Gathers one activity trace while it runs, then turns it into a single event. Writers call
 * addStackTrace and addBusinessTransactionId while the trace is live. A periodic task polls
 * isExpired and, once the duration has passed, calls toEvent. The mutating methods and toEvent
 * share the instance lock, so an event never sees a collection half-updated.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTarget;
import com.fenvetra.ee.events.AgentEventData;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One running activity trace: the distinct stack traces (with their counts) and the business transactions seen
 * at the traced target while the trace runs, reported as one event when its duration is over.
 */
public class ActivityTrace {
    private final ActivityTraceTarget target;
    private final int durationMillis;
    private final long startTime;
    /**
     * A LinkedHashMap keeps the order in which traces were first seen, so toEvent numbers them in
     * that order: stackTrace0 is the earliest distinct trace.
     */
    private final Map<String, Integer> stackTraces = new LinkedHashMap<String, Integer>();
    /**
     * The set ignores a repeated id and keeps first-seen order, so each transaction appears once
     * in the joined list.
     */
    private final Set<String> businessTransactionIds = new LinkedHashSet<String>();

    public ActivityTrace(ActivityTraceTarget target, int durationMillis, long startTime) {
        this.target = target;
        this.durationMillis = durationMillis;
        this.startTime = startTime;
    }

    /** Counts the stack trace; a new one beyond {@link TraceLimits#maxCapacity} distinct traces is dropped. */
    public synchronized void addStackTrace(String stackTrace, LoggerAdapter reporter) {
        Integer count = stackTraces.get(stackTrace);
        if (count != null) {
            stackTraces.put(stackTrace, count + 1);
        } else if (stackTraces.size() < TraceLimits.maxCapacity) {
            stackTraces.put(stackTrace, 1);
        } else {
            reporter.debug("Activity trace of " + target + " holds " + stackTraces.size()
                    + " stack traces; a new one is dropped");
        }
    }

    public synchronized void addBusinessTransactionId(String businessTransactionId) {
        businessTransactionIds.add(businessTransactionId);
    }

    /**
     * Unsynchronized, because it reads only final fields. The comparison is inclusive: with
     * startTime 1000 and durationMillis 500, now 1499 is live and now 1500 is expired.
     */
    public boolean isExpired(long now) {
        return now - startTime >= durationMillis;
    }

    /** The event that reports what the trace gathered. */
    public synchronized AgentEventData toEvent(long now) {
        Map<String, String> details = new LinkedHashMap<String, String>();
        details.put("target", target.getTargetName());
        if (target.getMemberName() != null) {
            details.put("member", target.getMemberName());
        }
        details.put("targetType", String.valueOf(target.getTargetType()));
        details.put("businessTransactionIds", joined(businessTransactionIds));
        int index = 0;
        for (Map.Entry<String, Integer> entry : stackTraces.entrySet()) {
            // Each value reads as the count, " x ", then the trace text, for example "3 x "
            // followed by the trace.
            details.put("stackTrace" + index, entry.getValue() + " x " + entry.getKey());
            index++;
        }
        // The event is INFO severity of type MEMORY, and its last argument is the target's string
        // form.
        return new AgentEventData(now, NotificationSeverity.INFO, EventType.MEMORY, details, String.valueOf(target));
    }

    /**
     * Joins the values with commas and no spaces; an empty set gives an empty string.
     */
    private static String joined(Set<String> values) {
        StringBuilder text = new StringBuilder();
        for (String value : values) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(value);
        }
        return text.toString();
    }
}
