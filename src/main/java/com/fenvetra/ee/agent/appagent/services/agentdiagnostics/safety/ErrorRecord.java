package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

/**
 * One error seen by the safety guard: the key it is tracked under and where it came from.
 */
class ErrorRecord {
    private final String key;
    private final String sourceName;

    ErrorRecord(String key, String sourceName) {
        this.key = key;
        this.sourceName = sourceName;
    }

    String getKey() {
        return key;
    }

    String getSourceName() {
        return sourceName;
    }
}
