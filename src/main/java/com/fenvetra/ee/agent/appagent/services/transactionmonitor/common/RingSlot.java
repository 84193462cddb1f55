package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.util.javaspecific.LongCounter;

/**
 * One slot of a SequencedRingBuffer: a metric value, the aggregator it goes to, and the write sequence
 * that made the slot valid (-1 until the slot is first written).
 */
class RingSlot {
    long value;

    MetricAggregator aggregator;

    final LongCounter sequence = new LongCounter(-1);
}
