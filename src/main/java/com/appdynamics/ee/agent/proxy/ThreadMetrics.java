/*
 * Slot i of each array holds the METRIC of ordinal i; the arrays are sized from the enum, so a new
 * METRIC gets its own slot.
 */
package com.appdynamics.ee.agent.proxy;

/**
 * The proxy health timers of one thread, one slot per ProxyHealthDataHolder.METRIC.
 */
class ThreadMetrics
{
  final Counter lastStart = new Counter();
  final Counter[] elapsedTimes = newCounters();
  final Counter[] callCounts = newCounters();

  private static Counter[] newCounters()
  {
    Counter[] counters = new Counter[ProxyHealthDataHolder.METRIC.values().length];
    for (int i = 0; i < counters.length; i++) {
      counters[i] = new Counter();
    }
    return counters;
  }

  static final class Counter
  {
    /**
     * Volatile so the health report, which reads from another thread, sees the owner's latest
     * writes.
     */
    volatile long value;

    void add(long delta)
    {
      value += delta;
    }

    void increment()
    {
      value++;
    }
  }
}
