package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;

import java.util.Map;

/**
 * Decides when a request starts whether its business transaction runs slow: when the moving average of its
 * response times has reached its slow threshold of the current minute.
 */
public class SlowRequestPolicy {

    /**
     * @param businessTransactionId the business transaction of the request
     * @param settings              the threshold provider, whose thresholds are used when no current ones are given
     * @param currentThresholds     the current minute's thresholds by business transaction id, or null
     */
    public boolean isSlow(long businessTransactionId, ThresholdProvider settings,
                          Map<Long, BTCurrentMinuteThresholds> currentThresholds) {
        Map<?, ?> thresholdsById = currentThresholds;
        if (thresholdsById == null && settings != null) {
            thresholdsById = settings.getThresholdMap();
        }
        if (thresholdsById == null) {
            return false;
        }
        Object found = thresholdsById.get(Long.valueOf(businessTransactionId));
        if (!(found instanceof BTCurrentMinuteThresholds)) {
            return false;
        }
        BTCurrentMinuteThresholds thresholds = (BTCurrentMinuteThresholds) found;
        return thresholds.getSlowThreshold() > 0 && thresholds.getMovingAverage() >= thresholds.getSlowThreshold();
    }
}
