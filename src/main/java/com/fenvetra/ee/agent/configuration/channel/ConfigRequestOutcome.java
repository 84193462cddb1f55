package com.fenvetra.ee.agent.configuration.channel;

/** How a configuration request to the controller ended. */
public enum ConfigRequestOutcome {
    SUCCEEDED,
    FAILED,
    /** Failed too often in a row: the channel waits before it asks again. */
    FAILED_AND_WAITING
}
