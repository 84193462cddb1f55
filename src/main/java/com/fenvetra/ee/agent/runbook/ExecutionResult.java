/*
 * The outcome of a runbook command: a success carries a copy of the properties it reported, and a
 * failure carries none.
 */
package com.fenvetra.ee.agent.runbook;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Outcome of a runbook command, with the properties it reports.
 */
public class ExecutionResult {
    private final boolean success;
    private final Map<String, String> properties;

    private ExecutionResult(boolean success, Map<String, String> properties) {
        this.success = success;
        this.properties = properties;
    }

    public static ExecutionResult success(Map<String, String> properties) {
        // The properties are copied into a new HashMap, so later changes to the caller's map do
        // not reach the result.
        return new ExecutionResult(true, new HashMap<String, String>(properties));
    }

    public static ExecutionResult failure() {
        // A failure shares the immutable empty map, so its properties cannot be added to.
        return new ExecutionResult(false, Collections.<String, String>emptyMap());
    }

    public boolean isSuccess() {
        return success;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
