package com.appdynamics.ee.agent.proxy;

/**
 * Gives each thread its own ThreadMetrics and registers it for the health report.
 */
class ThreadMetricsFactory extends ThreadLocal<ThreadMetrics>
{
  @Override
  protected ThreadMetrics initialValue()
  {
    ThreadMetrics metrics = new ThreadMetrics();
    ProxyHealthMonitor.getThreadStates().add(metrics);
    return metrics;
  }
}
