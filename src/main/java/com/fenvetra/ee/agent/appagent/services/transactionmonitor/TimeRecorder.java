package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DurationMetricsHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsProvider;

public class TimeRecorder {
    public TimeRecorder() {
    }

    public TimeRecorder(MetricsProvider arg0, DurationMetricsHolder arg1) {
    }
}
