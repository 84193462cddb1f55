/*
 * Pairs each TimeUnit constant, from nanoseconds to days, with an agent constant of the same name,
 * so agent APIs can take this type and convert it with toTimeUnit.
 */
package com.fenvetra.ee.util.spi;

import java.util.concurrent.TimeUnit;

public enum AgentTimeUnit {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    private final TimeUnit unit;

    AgentTimeUnit(TimeUnit unit) {
        this.unit = unit;
    }

    public TimeUnit toTimeUnit() {
        return unit;
    }
}
