/*
 * Holds up to 200 time-stamped aggregator samples for the thread that created it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.util.ThreadDumps;

class SampleBuffer
{
  long threadId;
  long[] timestamps;
  MetricAggregator[] nodes;
  int count;
  
  SampleBuffer()
  {
    this.threadId = ThreadDumps.getThreadId(Thread.currentThread());
    this.timestamps = new long[200];
    this.nodes = new MetricAggregator[200];
  }
  
  /**
   * Returns true on the 200th sample. reset must follow, since another add would index past the
   * end of the arrays.
   */
  boolean add(long time, MetricAggregator node)
  {
    this.timestamps[this.count] = time;
    this.nodes[this.count] = node;
    this.count += 1;
    return this.count == 200;
  }
  
  void reset()
  {
    this.count = 0;
  }
}
