package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.rest.controller.request.ControllerConfigMessage;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows the configuration exchange to the debug listeners of the configuration channel: each
 * request, each answer (numbered, so that its outcome can be told apart) and the outcome. A debug
 * tool may ask for the connection to be reset at the next answer.
 */
final class ConfigDebugReporter {
    private static final AtomicInteger responses = new AtomicInteger();
    private static final AtomicBoolean resetRequested = new AtomicBoolean();

    private ConfigDebugReporter() {
    }

    static void reportRequest(ControllerConfigMessage request) {
        AgentConfigurationManager.forwardConfigDebugEvent("configuration request: " + request);
    }

    /** Returns the number of the answer, which {@link #reportOutcome} is given back. */
    static int reportResponse(ControllerConfigMessage response) {
        int number = responses.incrementAndGet();
        AgentConfigurationManager.forwardConfigDebugEvent("configuration response " + number + ": " + response);
        return number;
    }

    /** Asks that the connection be reset when the next answer comes. */
    static void requestReset() {
        resetRequested.set(true);
    }

    static boolean isResetRequested(ControllerConfigMessage response) {
        return response != null && resetRequested.getAndSet(false);
    }

    /** The outcome of the request whose answer had the given number (-1: no answer was shown). */
    static void reportOutcome(ConfigurationChannel.ConfigRequestOutcome outcome, int response) {
        if (response < 0) {
            return;
        }
        AgentConfigurationManager.forwardConfigDebugEvent("configuration response " + response + ": " + outcome);
    }
}
