/*
 * Abstract base for an agent kernel that implements ErrorConfigHandler with default behavior,
 * leaving only createThread for subclasses to supply. Most lifecycle callbacks are empty, so a
 * subclass overrides just the events it cares about. Factory methods build call stacks,
 * transaction monitors, request counters and exit-call metrics from the arguments they receive.
 * Configuration hooks write the async-activity setting and error settings into
 * TransactionMonitorAgentContext. Every text label, counter name and log prefix is read from
 * stringTable, which the static initializer fills once when the class loads, before any instance
 * method can run.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.proto.AgentConstants;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.SpiContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.BciEngineHook;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStack;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.FullCallStack;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.LightCallStack;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitor2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorAgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCounter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionPerformanceMetric;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.util.AgentUtilContext;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.ZipReportWriter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Map;

public abstract class AgentKernel2 implements ErrorConfigHandler {
  /**
   * Holds 43 entries at indexes 0 to 42, written only by the static initializer; getAgentName, the
   * log and trace prefixes, getAgentTypeName and populateCounterNames all read fixed indexes.
   */
  private static final String[] stringTable;
  
  /**
   * The one abstract method here; each concrete kernel decides how a thread is built for a given
   * transaction context.
   */
  @Override
  public abstract Thread createThread(TransactionContext2 transactioncontext2);
  
  @Override
  public String getAgentName() {
    // getKernelName delegates here, so overriding this method also changes the kernel name.
    return stringTable[40];
  }
  
  @Override
  public void onStart() {}
  
  @Override
  @Deprecated
  public void applyApplicationConfiguration(ApplicationConfiguration applicationconfiguration, TransactionMonitorAgentContext transactionmonitoragentcontext, Logger logger)
  {
    // With AgentContext2 active, the static flag is always written, and the per-instance setter
    // runs only when controlFlag is nonzero; with it inactive, only the instance setter runs and
    // the static flag is left unchanged.
    if (AgentContext2.getInstance().isActive()) {
      TransactionMonitorAgentContext.asyncActivitySupported = applicationconfiguration.isAsyncActivitySupported();
      if (DynamicRulesManager_Factory.controlFlag != 0) transactionmonitoragentcontext.setAsyncActivitySupported(applicationconfiguration.isAsyncActivitySupported());
    } else {
      transactionmonitoragentcontext.setAsyncActivitySupported(applicationconfiguration.isAsyncActivitySupported());
    }
    // Logs the configured value on both branches, even when the controlFlag check skipped the
    // instance setter.
    logger.info(stringTable[41] + applicationconfiguration.isAsyncActivitySupported());
  }
  
  @Override
  public void onStop() {}
  
  @Override
  public CallStack createCallStack(TaskScheduler taskscheduler, SnapshotContext snapshotcontext, AgentContext agentcontext, boolean flag) {
    // The boolean alone chooses the stack type; both types receive the same scheduler, snapshot
    // context and agent context.
    if (flag) {
      return new FullCallStack(taskscheduler, snapshotcontext, agentcontext);
    }
    return new LightCallStack(taskscheduler, snapshotcontext, agentcontext);
  }
  
  @Override
  public TransactionMonitor2 createTransactionMonitor(TaskScheduler taskscheduler, int i, ThresholdProvider thresholdprovider, IConfigManager iconfigmanager, SnapshotService2 snapshotservice2, AgentContext agentcontext)
  {
    // Passes every argument through unchanged, so the int and the thresholds mean whatever
    // TransactionMonitor2 gives them.
    return new TransactionMonitor2(taskscheduler, i, thresholdprovider, iconfigmanager, snapshotservice2, agentcontext);
  }
  
  @Override
  public void onAgentEvent(ControllerSettingsProvider controllersettingsprovider) {}
  
  @Override
  public void onSpiContextStarted(SpiContext spicontext, Logger logger) {}
  
  @Override
  public void onSnapshotEvent(SnapshotManager snapshotmanager) {}
  
  @Override
  public void onTransactionConfigLoaded(Clock[] aclock, ExitPointHandler[] aexitpointhandler, JavaSpecificMap<String, ExitPointHandler> javaspecificmap, AgentRuntime agentruntime) {}
  
  @Override
  public void onCallStackProcessed(CallStack callstack, TransactionContext2 transactioncontext2) {}
  
  @Override
  public void onTimingReport(long startTime, long endTime, String s) {}
  
  public AgentUtilContext getAgentContext()
  {
    // Returns null, so callers of the base implementation get no context unless a subclass
    // overrides this.
    return null;
  }
  
  @Override
  public void onShutdown() {}
  
  @Override
  public AgentServiceLocator createRequestCounter(RequestCounter.Type type)
  {
    // Builds a new locator on each call, so two calls with the same type return distinct objects.
    return new AgentServiceLocator(type);
  }
  
  @Override
  public void onRequestSegment(RequestSegmentData requestsegmentdata, CallGraphEntry callgraphentry) {}
  
  @Override
  public void onReset() {}
  
  @Override
  public void applyErrorConfiguration(ErrorConfiguration errorconfiguration, Logger logger)
  {
    // A null configuration is ignored without logging, and the error processor keeps its previous
    // settings.
    if (errorconfiguration != null) {
      TransactionMonitorAgentContext.getInstance().getErrorProcessor().updateErrorConfiguration(errorconfiguration);
      // Checking the trace level first avoids building the concatenated message from the
      // configuration when tracing is off.
      if (logger.isTraceEnabled()) logger.trace(stringTable[42] + errorconfiguration);
    }
  }
  
  public void setBciHookEnabled(BciEngineHook bciengineservice, boolean flag) {
    // Only forwards the flag; whether the hook's enabled state takes effect right away depends on
    // BciEngineHook.
    bciengineservice.setEnabled(flag);
  }
  
  @Override
  public void onFilesScanned(File[] afile, ZipReportWriter reportWriter, File file1, FileFilter filefilter) {}
  
  @Override
  public void setAsyncFlag(boolean supported)
  {
    // Writes the same static field that the active branch of applyApplicationConfiguration sets,
    // but never calls the per-instance setter.
    TransactionMonitorAgentContext.asyncActivitySupported = supported;
  }
  
  @Override
  public TransactionPerformanceMetric createMetricsFromList(List<CallerChainEntry> list)
  {
    // Returns null for any list, empty or not, so callers must handle a missing metric.
    return null;
  }
  
  @Override
  public String getKernelName() { return getAgentName(); }
  
  @Override
  public String getAgentTypeName() {
    AgentType agenttype = getAgentType();
    // Handled before ordinal() is called, because calling it on null would throw a
    // NullPointerException.
    if (agenttype == null) {
      return stringTable[31];
    }
    // Case numbers come from the compiler-generated enum switch table.
    switch (AgentTypeSwitchMap.ordinalToCase[agenttype.ordinal()]) {
    case 1:
      return stringTable[33];
    case 2:
      return stringTable[34];
    case 3:
      return stringTable[38];
    case 4:
      return stringTable[35];
    case 5:
      return stringTable[29];
    case 6:
      return stringTable[32];
    case 7:
      return stringTable[36];
    case 8:
      return stringTable[37];
    case 9:
      return stringTable[30];
    }
    // Reached for any case value outside 1 to 9, so an agent type without a listed case still gets
    // a label.
    return stringTable[39];
  }
  
  @Override
  public BaseExitCallMetrics createTransactionMetric(MetricRegistry metricregistry, AgentRuntime agentruntime) {
    // Builds a metric without a time value; the overload below also passes one.
    return new BaseExitCallMetrics(metricregistry, agentruntime);
  }
  
  @Override
  public BaseExitCallMetrics createTimedTransactionMetric(MetricRegistry metricregistry, long time, AgentRuntime agentruntime) {
    // Same as createTransactionMetric but also forwards the long time value to the constructor.
    return new BaseExitCallMetrics(metricregistry, time, agentruntime);
  }
  
  @Override
  public TransactionExitPointType getExitPointType() {
    // Fixed in this base class; a kernel for another kind of exit point has to override it.
    return TransactionExitPointType.JDBC;
  }
  
  @Override
  public AgentType getAgentType() {
    // getAgentTypeName calls this, so an override here also changes the label it returns.
    return AgentBootstrap.getAgentType();
  }
  
  @Override
  public void populateCounterNames(Map<BTPerformanceCounterType, String> map) {
    // Reads the flag once, before any put, so the toggle at the end depends only on its value on
    // entry.
    boolean bool = DynamicRulesManager_Factory.controlFlag != 0;
    map.put(BTPerformanceCounterType.CALLS_PER_MIN, stringTable[9]);
    map.put(BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, stringTable[4]);
    map.put(BTPerformanceCounterType.PERCENTILE_RESPONSE_TIME, stringTable[0]);
    map.put(BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS, stringTable[8]);
    map.put(BTPerformanceCounterType.ADVANCED_AVERAGE_RESPONSE_TIME, stringTable[5]);
    map.put(BTPerformanceCounterType.ERRORS_PER_MIN, stringTable[24]);
    map.put(BTPerformanceCounterType.INFRASTRUCTURE_ERRORS_PER_MIN, stringTable[21]);
    map.put(BTPerformanceCounterType.EXCEPTIONS_PER_MIN, stringTable[27]);
    map.put(BTPerformanceCounterType.HTTP_ERRORS_PER_MIN, stringTable[17]);
    map.put(BTPerformanceCounterType.ERROR_PAGE_REDIRECTS_PER_MIN, stringTable[1]);
    map.put(BTPerformanceCounterType.TRANSACTIONS_VIOLATING_WARNING_SLA, stringTable[22]);
    map.put(BTPerformanceCounterType.TRANSACTIONS_VIOLATING_CRITICAL_SLA, stringTable[20]);
    map.put(BTPerformanceCounterType.NUMBER_OF_STALLS, stringTable[2]);
    map.put(BTPerformanceCounterType.AVERAGE_CPU_USED, stringTable[14]);
    map.put(BTPerformanceCounterType.AVERAGE_BLOCK_TIME, stringTable[25]);
    map.put(BTPerformanceCounterType.AVERAGE_WAIT_TIME, stringTable[18]);
    map.put(BTPerformanceCounterType.NETWORK_BYTES_READ, stringTable[15]);
    map.put(BTPerformanceCounterType.DISK_BYTES_WRITTEN, stringTable[26]);
    map.put(BTPerformanceCounterType.NETWORK_BYTES_WRITTEN, stringTable[3]);
    map.put(BTPerformanceCounterType.DISK_BYTES_READ, stringTable[7]);
    map.put(BTPerformanceCounterType.SHALLOW_SIZE, stringTable[12]);
    map.put(BTPerformanceCounterType.INSTANCE_COUNT, stringTable[19]);
    map.put(BTPerformanceCounterType.DEEP_SIZE, stringTable[28]);
    map.put(BTPerformanceCounterType.GROWTH_FACTOR, stringTable[11]);
    map.put(BTPerformanceCounterType.COLLECTION_SIZE, stringTable[10]);
    // Both custom counter types get an empty name rather than a table entry.
    map.put(BTPerformanceCounterType.CUSTOM_AVERAGE, "");
    map.put(BTPerformanceCounterType.CUSTOM_SUM, "");
    map.put(BTPerformanceCounterType.AVERAGE_END_TO_END_LATENCY, stringTable[6]);
    map.put(BTPerformanceCounterType.NUMBER_OF_SLOW_END_TO_END_MESSAGES, stringTable[23]);
    map.put(BTPerformanceCounterType.END_TO_END_MESSAGES_RATE, stringTable[16]);
    map.put(BTPerformanceCounterType.NORMAL_ART, stringTable[13]);
    // The content-length name comes from AgentConstants, so it is the one counter name not taken
    // from stringTable.
    map.put(BTPerformanceCounterType.CONTENT_LENGTH, AgentConstants.CONTENT_LENGTH_COUNTER_NAME);
    // Runs after the map is filled, so callers always see every name. When controlFlag is nonzero,
    // each call flips toggleFlag, so after an even number of calls it is back to its starting
    // value.
    if (bool) DynamicRulesManager_Factory.toggleFlag = !DynamicRulesManager_Factory.toggleFlag;
  }
  
  @Override
  public BusinessTransactionType getBusinessTransactionType() {
    return null;
  }
  
  @Override
  public TransactionEntryPointType getEntryPointType() {
    return null;
  }
  
  @Override
  public boolean isSupported() {
    // Always true in the base class, so every kernel counts as supported unless a subclass
    // overrides this.
    return true;
  }
  
  static
  {
    // Entries are stored encoded and XOR-decoded once when the class loads.
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", ""
    };
    String[] decoded = new String[encoded.length];
    // Each entry is handled on its own, and the key position restarts at zero for every string.
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
        int key;
        // The key cycles with the character position modulo 5, using the sequence 27, 3, 56, 112,
        // 26. For example, position 7 gives 7 % 5 = 2 and key 56, and position 10 gives 0 and key
        // 27.
        switch (pos % 5) {
        case 0: 
          key = 27; break;
        case 1: 
          key = 3; break;
        case 2: 
          key = 56; break;
        case 3: 
          key = 112; break;
        default: 
          key = 26;
        }
        // XOR with a key below 128 changes only the low bits, so each char stays a valid char
        // after the cast.
        chars[pos] = ((char)(chars[pos] ^ key));
      }
      // Interning makes equal results share one String instance across the JVM.
      decoded[index] = new String(chars).intern();
    }
    // Assigned only after the loop ends, so the field is set in one step and never refers to a
    // partly filled array.
    stringTable = decoded;
  }
}
