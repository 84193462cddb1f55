package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BaselineTimeRange;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BaselineConfig;

public class BaselineSettings extends BaselineConfig {
    public static BaselineConfig DEFAULT;
    public BaselineSettings() {
    }

    /** The configuration the properties give: the time range as written, whether enabled, and the trend mode. */
    public BaselineSettings(String timeRange, boolean enabled, Object trendMode) {
        super(new BaselineTimeRange(timeRange), enabled, trendMode);
    }
}
