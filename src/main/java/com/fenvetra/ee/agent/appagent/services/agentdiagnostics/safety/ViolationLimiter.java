package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.EventContext;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the rule violations of the current minute and tells whether they are still within the
 * secondary limit of the safety settings.
 */
class ViolationLimiter {
    private final Counters counters = new Counters();

    ViolationLimiter(EventContext context) {
        if (context != null) {
            context.scheduleTask(() -> counters.getViolationCount().set(0), 1, 1, AgentTimeUnit.MINUTES);
        }
    }

    boolean isWithinLimit() {
        int limit = getLimit();
        return limit == SafetyConfig.NO_LIMIT || counters.getViolationCount().get() < limit;
    }

    int getLimit() {
        return SafetyConfig.getInstance().getSecondaryLimit();
    }

    Counters getCounters() {
        return counters;
    }

    static class Counters {
        private final AtomicInteger violationCount = new AtomicInteger();

        AtomicInteger getViolationCount() {
            return violationCount;
        }
    }
}
