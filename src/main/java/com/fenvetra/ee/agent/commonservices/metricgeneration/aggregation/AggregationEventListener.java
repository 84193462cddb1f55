package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.EventBuffer;
import com.fenvetra.ee.agent.util.LoggerAdapter;

public class AggregationEventListener {
    public AggregationEventListener() {
    }

    public AggregationEventListener(LoggerAdapter arg0, EventBuffer arg1, int arg2) {
    }
}
