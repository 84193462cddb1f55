package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the entry points (name and entry point type) the node has discovered, and whether each was new to the
 * controller when it was discovered.
 */
public class EntryPointTracker {

    private final ConcurrentHashMap<String, Boolean> discovered = new ConcurrentHashMap<String, Boolean>();

    /** Notes that the entry point was discovered; isNew tells whether the controller did not know it yet. */
    public void markDiscovered(String name, TransactionEntryPointType type, boolean isNew) {
        discovered.put(type + ":" + name, isNew);
    }
}
