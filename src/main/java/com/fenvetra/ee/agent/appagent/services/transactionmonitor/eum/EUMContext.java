package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * States of the end-user-monitoring context of a thread.
 */
public final class EUMContext {

    private EUMContext() {
    }

    public enum State {
        NO_REQUEST,
        IN_FILTER_REQUEST,
        IN_SINGLE_BT_REQUEST
    }
}
