package com.fenvetra.ee.agent.util;

/** A value of a {@link ClockSkewMillis} set. */
public class AgentRuntimeListener {

    public long value;

    AgentRuntimeListener(long value) {
        this.value = value;
    }
}
