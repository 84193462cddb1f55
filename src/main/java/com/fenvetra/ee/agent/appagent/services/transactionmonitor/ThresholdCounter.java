/*
 * Tracks events against two bounds: an atomic counter compared with threshold, and a plain count.
 * Once increment has been called limit times, the count and the counter both go back to zero, so
 * checks against threshold start over.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;

class ThresholdCounter
{
  private final int limit;
  private final int threshold;
  int count = 0;
  AtomicCounter counter = new AtomicCounter(0);

  public ThresholdCounter(int paramInt1, int paramInt2) {
    int flowSwitch = DynamicRulesManager_Factory.flowSwitch ? 1 : 0;
    this.limit = paramInt1;
    this.threshold = paramInt2;
    if (flowSwitch != 0)
      DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
  }

  boolean exceedsLimit() {
    // Increments before the strict comparison. With threshold 3, the fourth call is the first to
    // return true.
    return this.counter.increment() > this.threshold;
  }

  boolean reachesThreshold() {
    // Reads the counter without changing it, so it is true once the counter equals threshold.
    return this.counter.get() >= this.threshold;
  }

  // resets everything once the limit of calls is reached
  void increment() {
    this.count += 1;
    if (this.count >= this.limit)
      reset();
  }

  void reset() {
    this.count = 0;
    this.counter.set(0);
  }
}
