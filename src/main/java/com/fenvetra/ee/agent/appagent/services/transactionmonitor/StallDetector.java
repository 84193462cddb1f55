/*
 * Checks each in-flight transaction and its pausable timer, works out how long the transaction has
 * run without its paused time, and judges it against limits built from that transaction's own
 * response-time average and spread. An ABANDONED verdict removes the entry, records metrics,
 * reports to the transaction monitor and notifies observers. A STALL verdict stores a reason on
 * the context, may request a call stack, and requests one flagged snapshot per timer. run is the
 * entry point. evaluateThresholds, computeStallThreshold and buildThresholds produce the verdict
 * that checkStalls acts on. The context-to-timer map is supplied by the caller and is shared;
 * entries are removed here only when abandoned.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdCompareResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BaseExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpTransactionReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AdvancedAverageAggregator;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Observable;

/**
 * Observers are notified with the TransactionContext2 of each abandoned transaction.
 */
public class StallDetector extends Observable implements PeriodicTask
{
  private static final Logger logger;

  private static final boolean enabled = true;
  private static final int FALLBACK_TIMEOUT_MS = 45000;
  /**
   * Thirty minutes in milliseconds. evaluateThresholds uses the same value as a literal for its
   * abandon cap when too few samples exist.
   */
  private static final int MAX_ELAPSED_MS = 1800000;
  /**
   * Matches the literal 5000 in checkStalls: transactions with less unpaused time than this are
   * never evaluated.
   */
  public static final int MIN_ELAPSED_MS = 5000;
  /**
   * Map owned by the caller. It is read on every pass and pruned when a transaction is abandoned.
   */
  private final JavaSpecificMap<TransactionContext2, PausableTimer> entries;
  private final IConfigurationChannel configChannel;
  /**
   * Gates stall call-stack requests by business-transaction id.
   */
  private final AgentServiceLocator stallFilter;
  /**
   * Gates abandon snapshots by business-transaction id.
   */
  private final AgentServiceLocator abandonFilter;
  private final ThresholdProvider thresholdProvider;
  private final SnapshotService2 snapshotManager;
  /**
   * Text for logs and snapshot messages, filled by the static initializer and looked up by fixed
   * index.
   */
  private static final String[] messages;

  public StallDetector(JavaSpecificMap<TransactionContext2, PausableTimer> paramJavaSpecificMap, IConfigurationChannel paramIConfigurationChannel, ThresholdProvider paramThresholdProvider, SnapshotService2 paramSnapshotService2)
  {
    this.entries = paramJavaSpecificMap;
    this.configChannel = paramIConfigurationChannel;
    this.stallFilter = AgentServiceLocator.getStallFilter();
    this.abandonFilter = AgentServiceLocator.getAbandonFilter();
    this.thresholdProvider = paramThresholdProvider;
    this.snapshotManager = paramSnapshotService2;
  }

  /**
   * Runs one pass over all entries and evaluates each active transaction's elapsed time. An
   * abandoned entry is handled and then skips the stall branch; a stall entry stays in the map so
   * later passes can see it again.
   */
  private void checkStalls()
  {
    int flowGuard = DynamicRulesManager_Factory.flowGuard;
    CallGraphBuilder localCallGraphBuilder;
    // Fetched once per pass and used through isTracked to avoid duplicate call-stack requests and
    // to decide on snapshots.
    localCallGraphBuilder = this.snapshotManager.getCallGraphBuilder();
    KeyIterator localKeyIterator = this.entries.keyIterator();
    int j;
    while (localKeyIterator.hasNext())
    {
      TransactionContext2 localTransactionContext2 = (TransactionContext2)localKeyIterator.next();
      BusinessTransaction2 localBusinessTransaction2 = localTransactionContext2.getTransaction();
      checkEntry:
      {
        // Contexts with no transaction, or with an inactive one, are passed over but left in the
        // map.
        if ((localBusinessTransaction2 != null) && (localBusinessTransaction2.isActive()))
        {
          if (logger.isTraceEnabled())
            logger.trace(messages[3] + localBusinessTransaction2.getName() + "");
          PausableTimer localPausableTimer = this.entries.get(localTransactionContext2);
          // A context without a timer has no start time to measure from, so it is skipped.
          if ((localPausableTimer == null) && (flowGuard == 0))
            continue;
          // time spent so far, excluding the paused time
          j = (int)(Clock.now() - localPausableTimer.getStartTime() - localPausableTimer.getElapsedTime());
          if ((j < 5000) && (flowGuard == 0))
            continue;
          // A null result means the metrics are not initialized, there is no usable stall config,
          // or the time is under every limit.
          RequestHandler localRequestHandler = evaluateThresholds(localBusinessTransaction2, j);
          if ((localRequestHandler == null) && (flowGuard == 0))
            continue;
          // The transaction is far over its limit. The entry is reported once here and then
          // dropped from the map.
          if (localRequestHandler.getResult() == ThresholdCompareResult.Result.ABANDONED)
          {
            logger.info(messages[6] + localTransactionContext2 + messages[0] + localPausableTimer);
            // Snapshots are taken only when the id passes both checks of the abandon filter. The
            // removal, metrics and notification below happen either way.
            if ((!this.abandonFilter.isExcluded(localBusinessTransaction2.getId())) && (this.abandonFilter.isIncluded(localBusinessTransaction2.getId())))
            {
              // The snapshot is timestamped with the call graph's start when one exists, otherwise
              // with the current time.
              long l1 = localTransactionContext2.hasCallGraph() ? localTransactionContext2.getCallGraphEntry().getTimestamp() : Clock.now();
              String localString1 = localRequestHandler.getMessage();
              // Integer division gives whole seconds, so 14500 ms shows as 14.
              String localString2 = messages[1] + j / 1000 + messages[4] + localString1;
              // First request passes false and the elapsed time as the last argument. A second
              // request, with true and -1, follows only if this timer has not already had a stall
              // snapshot flagged.
              this.snapshotManager.requestSnapshot(localTransactionContext2, localPausableTimer.getCallback(), this.configChannel, localPausableTimer.getThread(), localString2, j, false, l1, j);
              if (!localPausableTimer.isFlagged())
                this.snapshotManager.requestSnapshot(localTransactionContext2, localPausableTimer.getCallback(), this.configChannel, localPausableTimer.getThread(), localRequestHandler.getMessage(), j, true, l1, -1);
            }
            // Removing the entry keeps later passes from reporting the same transaction again.
            this.entries.remove(localTransactionContext2);
            TransactionMonitor localTransactionMonitor = AgentContext.getTransactionMonitor();
            // An abandoned transaction counts as one call and one stall. Its elapsed time is fed
            // into the same average response time aggregator that evaluateThresholds later reads,
            // so it raises future limits.
            if (localTransactionContext2.isMetricsEnabled())
            {
              localTransactionContext2.getTransaction().getMetrics().getCallsPerMin().record(1L);
              localTransactionContext2.getTransaction().getMetrics().getStalls().record(1L);
              localTransactionContext2.getTransaction().getMetrics().getAverageResponseTime().record(j);
              ExitPointMetricsReporter localExitPointMetricsReporter = localTransactionMonitor.getExitPointReporter();
              localExitPointMetricsReporter.recordTransaction(j, localTransactionContext2);
              localExitPointMetricsReporter.recordCalls(localTransactionContext2);
              // Diagnostic reporting covers only contexts that are neither secondary nor tail.
              if ((!localTransactionContext2.isSecondary()) && (!localTransactionContext2.isTail()))
              {
                DiagnosticMetricsReporter localDiagnosticMetricsReporter = localTransactionMonitor.getDiagnosticReporter();
                localDiagnosticMetricsReporter.recordTransaction(j, localTransactionContext2);
                localDiagnosticMetricsReporter.recordThirdExit(localTransactionContext2);
              }
            }
            localTransactionMonitor.recordAbandoned(localTransactionContext2, localPausableTimer);
            // Observable ignores notifyObservers unless setChanged was called first.
            setChanged();
            notifyObservers(localTransactionContext2);
            // Leaves the block so an abandoned entry is not also handled as a stall.
            if (flowGuard == 0)
              break checkEntry;
          }
          // Over the limit but not abandoned: the context keeps running and stays in the map.
          if (localRequestHandler.getResult() == ThresholdCompareResult.Result.STALL)
          {
            if (logger.isDebugEnabled())
              logger.debug(messages[7] + localBusinessTransaction2.getName() + messages[5] + j + messages[2]);
            localTransactionContext2.setStallReason(localRequestHandler.getMessage());
            long l2 = localBusinessTransaction2.getId();
            // A call stack is requested only when the context has no call graph yet, the builder
            // is not already tracking this id, and the stall filter is non-empty, does not exclude
            // the id and includes it.
            if ((!localTransactionContext2.hasCallGraph()) && (!this.stallFilter.isEmpty()) && (!this.stallFilter.isExcluded(localBusinessTransaction2.getId())) && (!localCallGraphBuilder.isTracked(l2)) && (this.stallFilter.isIncluded(localBusinessTransaction2.getId())))
              handleStall(localTransactionContext2, localPausableTimer.getCallback(), localBusinessTransaction2, j, localRequestHandler.getMessage());
            // Setting the flag after the request limits each timer to one stall snapshot, even
            // across many passes.
            if ((!localPausableTimer.isFlagged()) && ((localTransactionContext2.hasCallGraph()) || (localCallGraphBuilder.isTracked(l2))))
            {
              this.snapshotManager.requestSnapshot(localTransactionContext2, localPausableTimer.getCallback(), this.configChannel, localPausableTimer.getThread(), localRequestHandler.getMessage(), j, true, localTransactionContext2.getStartTime(), -1);
              localPausableTimer.setFlagged(true);
            }
          }
        }
      }
      if (flowGuard != 0)
        break;
    }
  }

  /**
   * Returns null when the metrics are not initialized or there is no config with a positive
   * multiplier. With more than two samples, it returns ABANDONED above six times the computed
   * limit, STALL above the limit, and otherwise null. With two or fewer samples, only the
   * thirty-minute cap applies.
   */
  public RequestHandler evaluateThresholds(BusinessTransaction2 paramBusinessTransaction2, int paramInt)
  {
    BaseExitCallMetrics localBaseExitCallMetrics = paramBusinessTransaction2.getMetrics();
    boolean bool = logger.isDebugEnabled();
    if (!localBaseExitCallMetrics.isInitialized())
    {
      return null;
    }
    StallConfiguration stallConfiguration = paramBusinessTransaction2.getMetrics().getStallConfig();
    if (bool)
      logger.debug(messages[20] + paramBusinessTransaction2 + " " + stallConfiguration);
    // A positive absolute time makes the method write a multiplier of 300 into the config object
    // itself. The absolute seconds are not used as a limit here.
    if ((stallConfiguration != null) && (stallConfiguration.getAbsoluteTimeInSecs() > 0))
    {
      if (logger.isTraceEnabled())
        logger.trace(messages[21]);
      stallConfiguration.setBtSLAViolationMultiplier(300);
    }
    if ((stallConfiguration != null) && (stallConfiguration.getBtSLAViolationMultiplier() > 0))
    {
      AdvancedAverageAggregator localAdvancedAverageAggregator = (AdvancedAverageAggregator)localBaseExitCallMetrics.getAverageResponseTime();
      if (bool)
        logger.debug(messages[24] + localAdvancedAverageAggregator.getSampleCount());
      // The EMA statistics are used only after three or more samples. With fewer, control falls
      // through to the thirty-minute check.
      if (localAdvancedAverageAggregator.getSampleCount() > 2)
      {
        float f1 = computeStallThreshold(stallConfiguration, localAdvancedAverageAggregator);
        if (bool)
          logger.debug(messages[26] + f1 + messages[17] + paramInt);
        // For a limit of 2000 ms, more than 12000 is abandoned, and more than 2000 up to 12000 is
        // a stall.
        if (paramInt > f1 * 6.0F)
        {
          if (bool)
            logger.debug(messages[27]);
          String str = messages[16] + f1 + messages[22] + localAdvancedAverageAggregator.getEmaStdDev() + messages[18] + localAdvancedAverageAggregator.getEma();
          // The thresholds carry the limit truncated to whole milliseconds.
          BTCurrentMinuteThresholds localBTCurrentMinuteThresholds = buildThresholds(paramBusinessTransaction2, (int)f1, str);
          return new RequestHandler(ThresholdCompareResult.Result.ABANDONED, str, localBTCurrentMinuteThresholds);
        }
        if (paramInt > f1)
        {
          if (bool)
            logger.debug(messages[25]);
          String str = messages[28] + f1 + messages[23] + localAdvancedAverageAggregator.getEmaStdDev() + messages[29] + localAdvancedAverageAggregator.getEma();
          BTCurrentMinuteThresholds localBTCurrentMinuteThresholds = buildThresholds(paramBusinessTransaction2, (int)f1, str);
          return new RequestHandler(ThresholdCompareResult.Result.STALL, str, localBTCurrentMinuteThresholds);
        }
        if (DynamicRulesManager_Factory.flowGuard == 0)
          return null;
      }
      // Reached only when there are two or fewer samples, so a transaction with little history is
      // abandoned after thirty minutes whatever its average.
      if (paramInt >= 1800000)
      {
        String str = messages[19];
        if (bool)
          logger.debug(str + " " + paramBusinessTransaction2);
        return new RequestHandler(ThresholdCompareResult.Result.ABANDONED, str, buildThresholds(paramBusinessTransaction2, 1800000, str));
      }
    }
    return null;
  }

  /**
   * The limit is the EMA plus multiplier times the EMA standard deviation. When the deviation
   * exceeds half the EMA, the result is the smaller of that value and a cap of multiplier times
   * the EMA, where the cap's multiplier is at least 50.
   */
  public float computeStallThreshold(StallConfiguration paramStallConfiguration, AdvancedAverageAggregator paramAdvancedAverageAggregator)
  {
    boolean bool = logger.isDebugEnabled();
    int i = paramStallConfiguration.getBtSLAViolationMultiplier();
    float f1 = paramAdvancedAverageAggregator.getEmaStdDev();
    float f2 = paramAdvancedAverageAggregator.getEma();
    // For example, EMA 100, deviation 20 and multiplier 300 gives 100 + 6000 = 6100.
    float f3 = f2 + i * f1;
    if (bool)
      logger.debug(messages[11] + f1 + messages[12] + f2 + messages[13] + f3);
    // with a wide spread, cap the threshold at a multiple of the average
    if (f1 > f2 / 2.0F)
    {
      // Raising the multiplier changes only the cap, because f3 was already computed with the
      // configured value.
      if (i < 50)
        i = 50;
      float f4 = i * f2;
      if (bool)
        logger.debug(messages[10] + f4 + messages[14] + f3);
      // For example, EMA 100, deviation 200 and multiplier 300 give f3 60100 and a cap of 30000,
      // so 30000 is returned.
      if (f4 < f3)
        return f4;
      return f3;
    }
    return f3;
  }

  /**
   * Returns the provider's thresholds through deepCopy, or a new empty instance when the provider
   * has none, with the stall message set on the returned object.
   */
  private BTCurrentMinuteThresholds buildThresholds(BusinessTransaction2 paramBusinessTransaction2, int paramInt, String paramString)
  {
    BTCurrentMinuteThresholds localBTCurrentMinuteThresholds1 = this.thresholdProvider.getThresholds(paramBusinessTransaction2);
    Object localObject;
    if (localBTCurrentMinuteThresholds1 == null)
    {
      localObject = new BTCurrentMinuteThresholds();
      if (DynamicRulesManager_Factory.flowGuard != 0)
        localObject = localBTCurrentMinuteThresholds1.deepCopy();
    }
    else
    {
      localObject = localBTCurrentMinuteThresholds1.deepCopy();
    }
    ((BTCurrentMinuteThresholds)localObject).setStallMessage(paramString);
    return (BTCurrentMinuteThresholds)localObject;
  }

  /**
   * Sets the stall message and requests a call stack. If the context then has a call graph, the
   * entry is marked stalled with its duration and may be tracked for HTTP reporting. Otherwise the
   * message is cleared again.
   */
  private void handleStall(TransactionContext2 paramTransactionContext2, ConfigSource paramConfigSource, BusinessTransaction2 paramBusinessTransaction2, int paramInt, String paramString)
  {
    paramTransactionContext2.setStallMessage(paramString);
    AgentContext.getTransactionMonitor().requestCallStack(paramTransactionContext2, null, CallStackOptions.DEFAULT_OPTIONS);
    // Checked after the request. Without a call graph, control reaches the final line and the
    // stall message set above is removed.
    if (paramTransactionContext2.hasCallGraph())
    {
      if (logger.isDebugEnabled())
        logger.debug(messages[9] + paramBusinessTransaction2.getName() + messages[8] + paramString);
      CallGraphEntry localCallGraphEntry = paramTransactionContext2.getCallGraphEntry();
      localCallGraphEntry.setStalled(true);
      localCallGraphEntry.setDuration(paramInt);
      if (AgentContext.getTransactionMonitor().isHttpReportingEnabled())
        HttpTransactionReporter.trackRequest(paramTransactionContext2, paramConfigSource);
      if (DynamicRulesManager_Factory.flowGuard == 0)
        return;
    }
    paramTransactionContext2.setStallMessage((String)null);
  }

  @Override
  public void run()
  {
    // Nothing runs until the configuration channel is initialized and the agent is enabled.
    if (!this.configChannel.isInitializedAndAgentEnabled())
      return;
    if (enabled)
      try
      {
        checkStalls();
      }
      catch (Throwable localThrowable)
      {
        // Any Throwable from a pass is logged and does not leave run, so later scheduled passes
        // still happen.
        logger.warn(messages[15], localThrowable);
      }
  }

  // Decodes an XOR-masked string constant.
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int n = 0; arrayOfChar.length > n; n++)
    {
      int k;
      // The key value depends on the position modulo five, so the key repeats every five
      // characters.
      switch (n % 5)
      {
      case 0:
        k = 12;
        break;
      case 1:
        k = 125;
        break;
      case 2:
        k = 83;
        break;
      case 3:
        k = 54;
        break;
      default:
        k = 43;
      }
      arrayOfChar[n] = ((char)(arrayOfChar[n] ^ k));
    }
    // Interned, so equal decoded texts share one instance.
    return new String(arrayOfChar).intern();
  }

  /**
   * Fills all thirty message slots and creates the logger. Both must exist before any method that
   * logs or builds messages runs.
   */
  static
  {
    String[] localObject1 = new String[30];
    localObject1[0] = decode("");
    localObject1[1] = decode("");
    localObject1[2] = decode("");
    localObject1[3] = decode("");
    localObject1[4] = decode("");
    localObject1[5] = decode("");
    localObject1[6] = decode("");
    localObject1[7] = decode("");
    localObject1[8] = decode("");
    localObject1[9] = decode("");
    localObject1[10] = decode("");
    localObject1[11] = decode("");
    localObject1[12] = decode("");
    localObject1[13] = decode("");
    localObject1[14] = decode("");
    localObject1[15] = decode("");
    localObject1[16] = decode("");
    localObject1[17] = decode("");
    localObject1[18] = decode("");
    localObject1[19] = decode("");
    localObject1[20] = decode("");
    localObject1[21] = decode("");
    localObject1[22] = decode("");
    localObject1[23] = decode("");
    localObject1[24] = decode("");
    localObject1[25] = decode("");
    localObject1[26] = decode("");
    localObject1[27] = decode("");
    localObject1[28] = decode("");
    localObject1[29] = decode("");
    messages = localObject1;
    logger = Logger.getLogger(decode(""));
  }
}
