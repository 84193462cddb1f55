package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.commonservices.SkewAdjustment;
import com.fenvetra.ee.agent.commonservices.SkewHandler;

/**
 * Holds the clock of the controller the agent synchronized with: once the first time sync is done the
 * agent's skew handler is registered here, and times sent to the controller are adjusted by it. Before
 * that there is no adjustment.
 */
public final class ClockSkewRegistry {
    private static volatile SkewHandler skewHandler;

    private ClockSkewRegistry() {
    }

    public static void register(SkewHandler handler) {
        skewHandler = handler;
    }

    /** The current difference to the controller's clock; none before the first time sync. */
    public static SkewAdjustment getAdjustment() {
        SkewHandler handler = skewHandler;
        return handler == null ? new SkewAdjustment() : handler.getSkewAdjustment();
    }
}
