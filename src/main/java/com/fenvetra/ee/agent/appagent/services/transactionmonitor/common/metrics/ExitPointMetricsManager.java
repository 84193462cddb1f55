/*
 * Routes exit-call measurements to per-transaction ExitPointMetrics, and cross-application call
 * data to a session object created on first use. metricsByName is a BoundedCache with capacity 50,
 * keyed by derived transaction name. Each value is an inner map from exit-point type to
 * ExitPointMetrics, and getMetricsFor fills both levels with putIfAbsent. reset and flush walk the
 * stored ExitPointMetrics and then the session object. recordResponseTime and recordErrors read
 * the correlation held in the NonBootAgentRuntime's transaction context and forward its fields as
 * cross-app records.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CrossAppBreadCrumb;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.guidRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.NonBootAgentRuntime;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;

public class ExitPointMetricsManager implements MetricsLifecycle
{
  private static final Logger logger;
  private final MetricRegistry metricsFactory;
  private final NonBootAgentRuntime nonBootService;
  private final JavaSpecificMap<String, JavaSpecificMap<TransactionExitPointType, ExitPointMetrics>> metricsByName;
  /**
   * Created by getSessionMetrics on the first cross-app record. It is volatile for double-checked
   * locking and may stay null, which reset and flush check for.
   */
  private volatile DEFAULT_MAX_BACKLOG sessionMetrics;
  private static final String[] strings = { decode(""), decode("")
  };

  static {
    logger = Logger.getLogger(decode(""));
  }

  public ExitPointMetricsManager(AgentRuntime agentRuntime, NonBootAgentRuntime nonBootAgentRuntime) {
    this.metricsFactory = agentRuntime.getMetricRegistry();
    this.nonBootService = nonBootAgentRuntime;
    int mapSize = 50;
    // A capacity of 50 caps how many distinct transaction names are tracked at once. The two
    // constant strings are passed to the cache unchanged.
    this.metricsByName = new BoundedCache(mapSize, strings[1], strings[0]);
  }

  @Override
  public void reset()
  {
    // The flag is read once, so every test in this pass sees the same value. When it is nonzero,
    // only the first ExitPointMetrics of the first inner map is reset before both loops exit.
    int flag = DynamicRulesManager_Factory.flag;
    for (Iterator mapIterator = this.metricsByName.getValues().iterator(); mapIterator.hasNext(); ) {
      JavaSpecificMap map = (JavaSpecificMap)mapIterator.next();
      Iterator metricsIterator = map.getValues().iterator();

      while (metricsIterator.hasNext()) {
        ExitPointMetrics metrics = (ExitPointMetrics)metricsIterator.next();
        metrics.reset();
        if (flag != 0) {
          break;
        }
      }
      if (flag != 0)
      {
        break;
      }
    }
    // A null session object means no cross-app call has been recorded, so there is nothing to
    // reset.
    if (this.sessionMetrics != null)
      this.sessionMetrics.reset();
  }

  @Override
  public void flush()
  {
    // Same single read and early exit as reset, here applied to flush.
    int flag = DynamicRulesManager_Factory.flag;
    for (Iterator mapIterator = this.metricsByName.getValues().iterator(); mapIterator.hasNext(); ) {
      JavaSpecificMap map = (JavaSpecificMap)mapIterator.next();
      Iterator metricsIterator = map.getValues().iterator();

      while (metricsIterator.hasNext()) {
        ExitPointMetrics metrics = (ExitPointMetrics)metricsIterator.next();
        metrics.flush();
        if (flag != 0) {
          break;
        }
      }
      if (flag != 0)
      {
        break;
      }
    }
    if (this.sessionMetrics != null)
      this.sessionMetrics.flush();
  }

  /**
   * Passes every measurement unchanged to the ExitCall for this name, type and identifier,
   * creating the metrics on first use.
   */
  public void recordTimedExitCall(String derivedName, TransactionExitPointType exitPointType, String identifier, boolean isError, long responseTime, int iDontCare1, int cpm, boolean isStall, long time1, long time2)
    throws MetricDefinitionException, MetricGenerationException
  {
    ExitCall exitCall = getMetricsFor(derivedName, exitPointType, identifier);
    exitCall.record(isError, responseTime, iDontCare1, cpm, isStall, time1, time2);
  }

  /**
   * Unlike recordTimedExitCall, this updates the ExitCall's metrics directly through
   * updateMetrics, which receives cpm as its elapsedTime.
   */
  public void recordCallMetrics(String derivedName, TransactionExitPointType exitPointType, String exitPointName, boolean isError, int cpm, boolean matchesDerivedName, boolean isDerived)
    throws MetricDefinitionException, MetricGenerationException
  {
    boolean flag = matchesDerivedName;
    ExitCall data = getMetricsFor(derivedName, exitPointType, exitPointName);
    updateMetrics(isError, cpm, flag, data, isDerived);
  }

  /**
   * Two-level get-or-create. The inner map is keyed by type only, so the identifier given on the
   * first call for a name and type is the one built into the ExitPointMetrics. Later identifiers
   * for the same pair reuse that entry.
   */
  private ExitCall getMetricsFor(String derivedName, TransactionExitPointType exitPointType, String exitPointName) throws MetricGenerationException, MetricDefinitionException {
    JavaSpecificMap store = (JavaSpecificMap)this.metricsByName.get(derivedName);

    if (store == null) {
      // Sized to the number of TransactionExitPointType constants, giving one slot per type.
      store = new JavaSpecificMap(EnumUtil.constantCount(TransactionExitPointType.class));
      // If another thread stored a map first, putIfAbsent returns that map. Switching to it keeps
      // every caller on one inner map, and the same applies to the ExitPointMetrics below.
      JavaSpecificMap racer = (JavaSpecificMap)this.metricsByName.putIfAbsent(derivedName, store);
      if (racer != null) {
        store = racer;
      }
    }

    ExitPointMetrics metrics = (ExitPointMetrics)store.get(exitPointType);

    if (metrics == null) {
      metrics = new ExitPointMetrics(this.metricsFactory, derivedName, exitPointType, exitPointName);

      ExitPointMetrics racer = (ExitPointMetrics)store.putIfAbsent(exitPointType, metrics);
      if (racer != null) {
        metrics = racer;
      }
    }

    return metrics.getMetrics();
  }

  /**
   * Always adds 1 to the count metric, and only an error changes anything else. For a derived call
   * the max metric gets elapsedTime and the time metric gets DateFormatter.convert(elapsedTime),
   * plus elapsedTime again when the flag is nonzero. For a non-derived call the time metric gets
   * elapsedTime alone. Example: isError false with elapsedTime 40 only adds 1 to the count.
   */
  private void updateMetrics(boolean isError, int elapsedTime, boolean matchesDerivedName, ExitCall exitCall, boolean isDerived)
  {
    exitCall.getCountMetric().add(1L);

    if (isError) {
      if (isDerived) {
        exitCall.getMaxMetric().add(elapsedTime);
        exitCall.getTimeMetric().add(DateFormatter.convert(elapsedTime));
        if (DynamicRulesManager_Factory.flag != 0) {
          exitCall.getTimeMetric().add(elapsedTime);
        }
      } else {
        exitCall.getTimeMetric().add(elapsedTime);
      }

      // The size metric counts an error only when matchesDerivedName is true.
      if (matchesDerivedName)
        exitCall.getSizeMetric().add(1L);
    }
  }

  public void recordCrossAppCallWithTime(String xid, String toolTierId, TransactionExitPointType exitPointType, String xtype, BTPerformanceCounterType breadCrumbType, String iDontCare, String iDontCare1, String identifier, String transactionInstr, CrossAppBreadCrumb.CallType dev, long callStartTime)
  {
    // The last argument fills the callStartTime slot. recordResponseTime passes an elapsed time
    // there, not a start time.
    getSessionMetrics().record(xid, toolTierId, exitPointType, xtype, breadCrumbType, iDontCare, iDontCare1, identifier, transactionInstr, dev, callStartTime);
  }

  public void recordCrossAppCall(String xid, String toolTierId, TransactionExitPointType exitPointType, String xtype, BTPerformanceCounterType breadCrumbType, String iDontCare, String iDontCare1, String identifier, String transactionInstr, CrossAppBreadCrumb.CallType dev)
  {
    // Same record call as above, with 1 in the last slot.
    getSessionMetrics().record(xid, toolTierId, exitPointType, xtype, breadCrumbType, iDontCare, iDontCare1, identifier, transactionInstr, dev, 1L);
  }

  private DEFAULT_MAX_BACKLOG getSessionMetrics()
  {
    // Double-checked creation, so concurrent first callers share one session object.
    if (this.sessionMetrics == null) {
      synchronized (this) {
        if (this.sessionMetrics == null) {
          this.sessionMetrics = new DEFAULT_MAX_BACKLOG(this.metricsFactory);
        }
      }
    }

    return this.sessionMetrics;
  }

  public void recordResponseTime()
  {
    guidRegistry info = this.nonBootService.getTransactionContext().getCorrelation();
    // With no correlation in the transaction context, nothing is recorded.
    if (info != null) {
      String xid = info.getXid();
      String toolTierId = info.getToolTierId();
      TransactionExitPointType exitPointType = info.getExitPointType();
      String identifier = info.getIdentifier();
      String traceString = info.getTraceString();
      String uri = info.getUri();
      String transactionInstr = info.getTransactionInstr();
      CrossAppBreadCrumb.CallType callType = info.getCallType();
      String componentId = info.getComponentId();
      // Elapsed time since the correlation started. For example, a start of 1000 and a now of 1250
      // give 250.
      long responseTime = Clock.now() - info.getStartTime();
      recordCrossAppCallWithTime(xid, toolTierId, exitPointType, identifier, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, traceString, uri, transactionInstr, componentId, callType, responseTime);

      recordCrossAppCall(xid, toolTierId, exitPointType, identifier, BTPerformanceCounterType.CALLS_PER_MIN, traceString, uri, transactionInstr, componentId, callType);

      // Clearing the correlation stops a second recordResponseTime in the same context from
      // recording the call again. recordErrors leaves it in place, so a following
      // recordResponseTime still finds it.
      this.nonBootService.getTransactionContext().setCorrelation((guidRegistry) null);
    }
  }

  public void recordErrors() {
    guidRegistry info = this.nonBootService.getTransactionContext().getCorrelation();
    if (info != null) {
      String xid = info.getXid();
      String toolTierId = info.getToolTierId();
      TransactionExitPointType exitPointType = info.getExitPointType();
      String identifier = info.getIdentifier();
      String traceString = info.getTraceString();
      String uri = info.getUri();
      String transactionInstr = info.getTransactionInstr();
      CrossAppBreadCrumb.CallType callType = info.getCallType();
      String uuid = info.getComponentId();
      recordCrossAppCall(xid, toolTierId, exitPointType, identifier, BTPerformanceCounterType.ERRORS_PER_MIN, traceString, uri, transactionInstr, uuid, callType);
    }
  }

  // Decodes an XOR-obfuscated string literal.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int i = 0; length > i; i++) {
      char c = chars[i];
      // The XOR key is picked by the index modulo 5, so the pattern repeats every five characters.
      switch (i % 5) {
      case 0:
        chars[i] = (char)(c ^ ' ');
        break;
      case 1:
        chars[i] = (char)(c ^ 'o');
        break;
      case 2:
        chars[i] = (char)(c ^ 0xF);
        break;
      case 3:
        chars[i] = (char)(c ^ 'B');
        break;
      default:
        chars[i] = (char)(c ^ 'O');
      }
    }
    // Interned, so equal results share one String instance.
    return new String(chars).intern();
  }
}
