package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.util.StackDepthLimiter;
import com.fenvetra.ee.util.spi.IntSetting;

public class DefaultThresholdProvider {
    public DefaultThresholdProvider() {
    }

    public DefaultThresholdProvider(IntSetting arg0, StackDepthLimiter arg1) {
    }
}
