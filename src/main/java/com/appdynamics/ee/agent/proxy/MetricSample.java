package com.appdynamics.ee.agent.proxy;

/**
 * Call count and total time, in nanoseconds, of one proxy health metric.
 */
class MetricSample
{
  int metricIndex;
  long totalTime;
  long count;
}
