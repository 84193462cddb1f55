/*
 * Attaches six socket read and write counters to an ExitCall, each created by the owning
 * BaseExitCallMetrics from one shared set of exit points, exit type, label, enabled flag and
 * metric name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorDefaults;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistrationException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.List;

class SocketCountersRegistrar
  implements CounterRegistrar
{
  /**
   * Set once in the constructor and reused unchanged for all six counters.
   */
  final List exitPoints;
  final TransactionExitPointType exitType;
  final String label;
  final boolean enabled;
  final String metricName;
  final BaseExitCallMetrics owner;

  SocketCountersRegistrar(BaseExitCallMetrics owner, List exitPoints, TransactionExitPointType exitType, String label, boolean enabled, String metricName)
  {
    this.owner = owner;
    this.exitPoints = exitPoints;
    this.exitType = exitType;
    this.label = label;
    this.enabled = enabled;
    this.metricName = metricName;
  }

  @Override
  public void registerCounters(ExitCall exitCall) throws MetricCreationException, MetricRegistrationException {
    int i = DynamicRulesManager_Factory.checkCount;
    // All arguments are evaluated left to right before setSocketCounters runs, so if any
    // createCounter throws, the ExitCall receives none of the six. The order of read count, read
    // time and read bytes, then the same three for writes, must match the parameter order of
    // setSocketCounters.
    exitCall.setSocketCounters(this.owner.createCounter(new TransactionPerformanceMetricTypeHolder(TransactionMonitorDefaults.normalizationFactor(), BTPerformanceCounterType.SOCKET_READ_COUNT, this.exitPoints, this.exitType, this.label, this.enabled, this.metricName, true)), this.owner.createCounter(new TransactionPerformanceMetricTypeHolder(TransactionMonitorDefaults.normalizationFactor(), BTPerformanceCounterType.SOCKET_READ_TIME, this.exitPoints, this.exitType, this.label, this.enabled, this.metricName, true)), this.owner.createCounter(new TransactionPerformanceMetricTypeHolder(TransactionMonitorDefaults.normalizationFactor(), BTPerformanceCounterType.SOCKET_READ_BYTES, this.exitPoints, this.exitType, this.label, this.enabled, this.metricName, true)), this.owner.createCounter(new TransactionPerformanceMetricTypeHolder(TransactionMonitorDefaults.normalizationFactor(), BTPerformanceCounterType.SOCKET_WRITE_COUNT, this.exitPoints, this.exitType, this.label, this.enabled, this.metricName, true)), this.owner.createCounter(new TransactionPerformanceMetricTypeHolder(TransactionMonitorDefaults.normalizationFactor(), BTPerformanceCounterType.SOCKET_WRITE_TIME, this.exitPoints, this.exitType, this.label, this.enabled, this.metricName, true)), this.owner.createCounter(new TransactionPerformanceMetricTypeHolder(TransactionMonitorDefaults.normalizationFactor(), BTPerformanceCounterType.SOCKET_WRITE_BYTES, this.exitPoints, this.exitType, this.label, this.enabled, this.metricName, true)));

    if (DynamicRulesManager_Factory.checkEnabled)
      DynamicRulesManager_Factory.checkCount = ++i;
  }
}
