/*
 * Offers three constructors, none of which stores its arguments, and inherits Object's identity
 * equality.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import java.util.ArrayList;
import java.util.List;

public class BTMetricKey {
    public BTMetricKey() {
    }

    public BTMetricKey(long arg0, BTPerformanceCounterType arg1, ArrayList arg2) {
    }

    public BTMetricKey(long arg0, BTPerformanceCounterType arg1, List arg2) {
    }
}
