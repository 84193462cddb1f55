package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class RingSlot {
    public Object aggregator;

    public Object sequence;

    public Object value;
}
