package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

/**
 * Flags kept as bits of a short status; a flag is given by its bit index.
 */
final class StatusFlags {
    private StatusFlags() {
    }

    static boolean isSet(short status, short bit) {
        return (status & (1 << bit)) != 0;
    }

    static short set(short status, short bit) {
        return (short) (status | (1 << bit));
    }
}
