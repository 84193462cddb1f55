package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data a request collects for its snapshot: named values, counted events and logged events. Requests
 * share {@link #EMPTY} (collects nothing) until they first add something, then get their own state.
 */
public class ExitCallState {
    public static final ExitCallState EMPTY = new ExitCallState(true);

    private final boolean shared;
    private final Map<String, String> data;
    private final List<Object[]> loggedEvents;
    private volatile boolean finishing;

    public ExitCallState() {
        this(false);
    }

    private ExitCallState(boolean shared) {
        this.shared = shared;
        this.data = shared ? Collections.<String, String>emptyMap() : new LinkedHashMap<String, String>();
        this.loggedEvents = shared ? Collections.<Object[]>emptyList() : new ArrayList<Object[]>();
    }

    public synchronized Map getData() {
        return shared ? data : new LinkedHashMap<String, String>(data);
    }

    /** A request's own state collects; the shared empty one does not. */
    public boolean isActive() {
        return !shared;
    }

    /** Keeps a logged event of the request; false when this state does not collect. */
    public synchronized boolean logEvent(Object dataGroupId, String controllerGuid, String messageName, Object[] args,
            Throwable thrown, Object errorMessageProfile, int logLevel) {
        if (shared || finishing) {
            return false;
        }
        loggedEvents.add(new Object[] {dataGroupId, controllerGuid, messageName, args, thrown, errorMessageProfile, Integer.valueOf(logLevel)});
        return true;
    }

    public synchronized void addData(String name, Object value) {
        put(name, value == null ? null : String.valueOf(value));
    }

    /** Adds the value to the event's running total. */
    public synchronized void addEvent(String name, int value) {
        if (shared || finishing) {
            return;
        }
        String current = data.get(name);
        long total = value;
        if (current != null) {
            try {
                total += Long.parseLong(current);
            } catch (NumberFormatException e) {
                total = value;
            }
        }
        data.put(name, Long.toString(total));
    }

    public synchronized void put(String key, String value) {
        if (shared || finishing) {
            return;
        }
        data.put(key, value);
    }

    /** The request is being completed: its state takes no more data. */
    public void finish() {
        finishing = true;
    }

    public boolean isFinishing() {
        return finishing;
    }
}
