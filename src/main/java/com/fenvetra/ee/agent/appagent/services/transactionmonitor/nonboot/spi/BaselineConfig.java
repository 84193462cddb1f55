/*
 * Holds three baseline settings, whether baselines are on, the time range and the trend mode,
 * fixed by a constructor and read through getters.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaselineTimeRange;

/** How baselines are computed: whether at all, over which time range and in which trend mode. */
public class BaselineConfig {
    private final BaselineTimeRange timeRange;
    private final boolean enabled;
    private final Object trendMode;

    public BaselineConfig() {
        // Defaults to baselines off, a time range built from null, and no trend mode.
        this(new BaselineTimeRange(null), false, null);
    }

    /**
     * Protected, so only subclasses and the package can pass other values; nothing here checks
     * them for null.
     */
    protected BaselineConfig(BaselineTimeRange timeRange, boolean enabled, Object trendMode) {
        this.timeRange = timeRange;
        this.enabled = enabled;
        this.trendMode = trendMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public BaselineTimeRange getTimeRange() {
        return timeRange;
    }

    public Object getTrendMode() {
        return trendMode;
    }
}
