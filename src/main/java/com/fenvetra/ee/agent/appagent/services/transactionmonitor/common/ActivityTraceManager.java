/*
 * Runs time-limited activity traces on targets that the controller requests, such as constructors,
 * collection adds, map puts and caches. startActivityTraces registers each accepted target in two
 * shared maps, activityTraces (target to trace) and traceTargets (target id to target), and asks
 * the InstrumentationRuleTracker to instrument it. Instrumented code then calls attachTraceData
 * with a trace id to record stack traces and the active business transaction id. Cancel methods
 * and pauseAndClear mark operations CANCELLED, and drainOperationStatuses hands the collected
 * statuses back and clears them. Two tasks scheduled in the constructor repeat every 60 seconds,
 * and the static accessors give other package classes this instance's private state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.services.jmxservice.MemoryPoolMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryCacheMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCounter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTarget;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTargetType;
import com.fenvetra.ee.events.EventService;
import com.fenvetra.ee.events.EventServiceFactory;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityTraceManager
{
  private static final String[] messages;

  static
  {
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
    // The decoded array matches the encoded length, so messages holds indexes 0 to 14, which is
    // every index this class uses.
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      decoded[index] = decode(encoded[index]);
    }
    messages = decoded;
  }

  // Decodes the XOR-masked string constants.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int mask;
      // The key repeats every five characters, for example index 7 gives 7 % 5 = 2 and so mask 16.
      switch (index % 5) {
        case 0:
          mask = 22;
          break;
        case 1:
          mask = 80;
          break;
        case 2:
          mask = 16;
          break;
        case 3:
          mask = 70;
          break;
        default:
          mask = 21;
          break;
      }
      chars[index] = (char)(chars[index] ^ mask);
    }
    // Interning returns the canonical instance, so equal decoded strings share one object.
    return new String(chars).intern();
  }

  private final Logger logger = Logger.getLogger(messages[1]);

  /**
   * Holds the running traces keyed by their target, and its size is compared against the capacity
   * limit.
   */
  private Map<ActivityTraceTarget, ActivityTrace> activityTraces = new ConcurrentHashMap();

  /**
   * Maps a target id to its target so attachTraceData can find a trace from a bare id, and a
   * repeated id is refused in startActivityTraces.
   */
  private Map<Long, ActivityTraceTarget> traceTargets = new ConcurrentHashMap();

  /**
   * Records an operation id with its outcome until drainOperationStatuses empties it, and a later
   * put for the same id replaces the earlier outcome.
   */
  private Map<Long, AppAgentOperationStatus> operationStatuses = new ConcurrentHashMap();

  private final long defaultTraceId = 1L;
  private final long initialId = 1L;
  private ScheduledTask cleanupTask;
  private AgentContext agentServices;
  private EventService eventService = EventServiceFactory.getInstance().getEventService();
  /**
   * It is volatile because pauseAndClear and resume may run on threads other than the one reading
   * isPaused.
   */
  private volatile boolean paused = false;
  private InstrumentationRuleTracker traceCollector;
  private AtomicInteger snapshotCount = new AtomicInteger(0);
  private ScheduledTask snapshotTask;
  private LoggerAdapter reporter = new LoggerAdapter(this.logger);

  public ActivityTraceManager(TaskScheduler taskScheduler, AgentContext agentServices, InstanceCounter instanceCounter, MemoryObjectMonitor memoryObjectMonitor, MemoryCacheMonitor memoryCacheMonitor, BciEngine bciEngine)
  {
    boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
    // Both tasks first run after 60 seconds and then with 60 seconds between the end of one run
    // and the start of the next.
    this.cleanupTask = taskScheduler.scheduleWithFixedDelay(new ActivityTraceCleanupTask(this, null), 60L, 60L, AgentTimeUnit.SECONDS);
    this.agentServices = agentServices;
    this.traceCollector = new InstrumentationRuleTracker(AgentKernel.getAgentServices(), memoryCacheMonitor);
    this.snapshotTask = taskScheduler.scheduleWithFixedDelay(new ActivityTraceSnapshotTask(this), 60L, 60L, AgentTimeUnit.SECONDS);
    if (flag) {
      DynamicRulesManager_Factory.controlToggle = !DynamicRulesManager_Factory.controlToggle;
    }
  }

  public void startActivityTraces(Map<ActivityTraceTarget, Integer> traceRequests)
  {
    boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
    MemoryPoolMonitor poolMonitor = MemoryPoolMonitor.getInstance();
    // Nothing is started unless isOverThreshold returns true, and otherwise the tracker text is
    // logged and sent as an event.
    if (!poolMonitor.isOverThreshold()) {
      String errorMessage = poolMonitor.getTrackerProperty(messages[14]);
      this.logger.warn(errorMessage);
      poolMonitor.sendEvent(errorMessage);
      return;
    }
    // The whole batch is refused at capacity, not just the requests beyond the limit.
    if (isAtCapacity()) {
      this.logger.warn(messages[2] + TraceLimits.getSmallPoolSize() + messages[10]);
      for (ActivityTraceTarget target : traceRequests.keySet()) {
        // Requests with operation id -1 have no operation to report, so they get no CANCELLED
        // status.
        if (target.getOperationId() == -1L && !flag)
          continue;
        this.operationStatuses.put(target.getOperationId(), AppAgentOperationStatus.CANCELLED);
        this.logger.warn(messages[9] + target + messages[3]);
        if (flag) break;
      }
      return;
    }
    for (ActivityTraceTarget target : traceRequests.keySet()) {
      if (this.logger.isDebugEnabled())
      {
        this.logger.debug(messages[12] + target.getTargetName() + messages[13] + target + "");
      }
      // A target whose id is already traced is not started again, and if it carries an operation
      // id that operation is reported FAILED.
      if (this.traceTargets.containsKey(target.getTargetId()))
      {
        if (target.getOperationId() != -1L) {
          this.operationStatuses.put(target.getOperationId(), AppAgentOperationStatus.FAILED);
        }

        if (target.getTargetId() == -1L) {
          ActivityTraceTarget preExistingTrace = (ActivityTraceTarget)this.traceTargets.get(target.getTargetId());
          if (preExistingTrace != null) {
            this.logger.warn(messages[5] + preExistingTrace.getTargetName() + "" + preExistingTrace.getMemberName() + messages[6]);
          }
          if (!flag) continue;
        }
        this.logger.debug(messages[8] + target + "");
        if (!flag) continue;
      }

      String targetName = target.getTargetName();
      // The duration comes from the request map value for this target, and the start time is taken
      // now in epoch milliseconds.
      int activityTraceDuration = ((Integer)traceRequests.get(target)).intValue();
      ActivityTrace activityTrace = new ActivityTrace(target, activityTraceDuration, System.currentTimeMillis());
      this.traceCollector.startTrace(targetName, target.getMemberName(), target.getTargetType(), target.getTargetId());
      // Adds one to the shared count of running activity traces for each trace started.
      FastInterceptorClassRegistryBoot.incrementActivityTracesThatAreRunning(1);
      this.activityTraces.put(target, activityTrace);
      this.traceTargets.put(target.getTargetId(), target);
      this.logger.info(messages[4] + target + messages[7] + Integer.toString(activityTraceDuration) + messages[11]);
      if (flag) break;
    }
  }

  public Map<Long, AppAgentOperationStatus> drainOperationStatuses()
  {
    // The statuses are copied into a new map before the shared map is cleared, so the caller gets
    // a snapshot that later puts do not change.
    Map operationStatusesCopy = new HashMap();
    operationStatusesCopy.putAll(this.operationStatuses);
    this.operationStatuses.clear();
    return operationStatusesCopy;
  }

  public void cancelCollectionTraces() {
    boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
    // A ConcurrentHashMap key set tolerates removal while it is iterated, so removing matching
    // entries inside the loop is allowed.
    for (ActivityTraceTarget target : this.activityTraces.keySet()) {
      if ((target.getTargetType() == ActivityTraceTargetType.MAP_PUT_ACCESSOR) || (target.getTargetType() == ActivityTraceTargetType.COLLECTION_ADD_ACCESSOR)) {
        this.operationStatuses.put(target.getOperationId(), AppAgentOperationStatus.CANCELLED);
        this.activityTraces.remove(target);
      }
      if (flag) break;
    }
    // This runs after the loop whether or not any collection target matched.
    this.traceCollector.removeCollectionTargets();
  }

  public void cancelConstructorTraces() {
    boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
    for (ActivityTraceTarget target : this.activityTraces.keySet()) {
      if (target.getTargetType() == ActivityTraceTargetType.CONSTRUCTOR_ACCESSOR) {
        this.operationStatuses.put(target.getOperationId(), AppAgentOperationStatus.CANCELLED);
        this.activityTraces.remove(target);
      }
      if (flag) break;
    }
    this.traceCollector.flushInstanceCountRules();
  }

  public void cancelCacheTraces() {
    boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
    // Collects the ids of the cancelled cache traces so the tracker can be told which targets to
    // update.
    Set cacheTracesToCancel = new HashSet();
    for (ActivityTraceTarget target : this.activityTraces.keySet()) {
      if (target.getTargetType() == ActivityTraceTargetType.CACHE_ACCESSOR) {
        this.operationStatuses.put(target.getOperationId(), AppAgentOperationStatus.CANCELLED);
        this.activityTraces.remove(target);
        cacheTracesToCancel.add(target.getTargetId());
      }
      if (flag) break;
    }
    this.traceCollector.applyMemoryTracking(cacheTracesToCancel);
  }

  public void attachTraceData(long activityTraceId)
  {
    // This early exit skips the map lookup and logging when no trace is running.
    if (this.activityTraces.size() == 0) {
      return;
    }
    ActivityTraceTarget target = (ActivityTraceTarget)this.traceTargets.get(Long.valueOf(activityTraceId));
    if (this.logger.isTraceEnabled()) {
      this.logger.trace(messages[0] + target + "");
    }

    if (target != null) {
      ActivityTrace activityTrace = (ActivityTrace)this.activityTraces.get(target);
      // At most 50 snapshots are taken while the counter stays below 50, and other classes read it
      // through getSnapshotCount.
      if ((activityTrace != null) && (this.snapshotCount.get() < 50)) {
        String stackTrace = ThreadDumps.formatCurrentStack(TraceLimits.defaultCapacity);
        // The counter rises even when the formatted stack is empty, so empty captures still use up
        // the budget.
        this.snapshotCount.incrementAndGet();
        if (!StringUtils.isNullOrEmpty(stackTrace)) {
          activityTrace.addStackTrace(stackTrace, this.reporter);
        }
        // The business transaction id is attached whether or not a stack trace was added.
        attachSnapshotDetail(activityTrace);
      }
    }
  }

  public void attachSnapshotDetail(ActivityTrace activityTrace) {
    // The fully qualified name is needed because the imported AgentContext is a different class
    // from the transactionmonitor one used here.
    TransactionContext2 context = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getCurrentTransactionContext();
    if (null == context) {
      return;
    }
    BusinessTransaction2 bt = context.getBusinessTransaction();
    // Only an active business transaction is recorded, and a missing context, missing transaction
    // or inactive transaction adds nothing.
    if ((bt == null) || (!bt.isActive())) {
      return;
    }
    activityTrace.addBusinessTransactionId(String.valueOf(bt.getId()));
  }

  private boolean isAtCapacity() {
    // With a limit of 5, five running traces already count as full, because the check uses greater
    // than or equal.
    return this.activityTraces.size() >= TraceLimits.getSmallPoolSize();
  }

  public void pauseAndClear() {
    boolean flag = DynamicRulesManager_Factory.controlFlag != 0;
    this.paused = true;
    // Instrumentation is removed before the maps are cleared, while the key set still names the
    // targets.
    this.traceCollector.removeTargets(this.activityTraces.keySet());
    for (ActivityTraceTarget target : this.activityTraces.keySet()) {
      this.operationStatuses.put(target.getOperationId(), AppAgentOperationStatus.CANCELLED);
      if (flag) break;
    }
    // The paused flag stays true after clearing until resume is called.
    this.activityTraces.clear();
    this.traceTargets.clear();
  }

  public void resume() {
    this.paused = false;
  }

  /**
   * These static accessors take the manager as an argument and return its live fields, not copies.
   */
  static AtomicInteger getSnapshotCount(ActivityTraceManager this_)
  {
    return this_.snapshotCount;
  }

  static Logger getLogger(ActivityTraceManager this_) {
    return this_.logger;
  }

  static EventService getEventService(ActivityTraceManager this_) {
    return this_.eventService;
  }

  static AgentContext getAgentServices(ActivityTraceManager this_) {
    return this_.agentServices;
  }

  static boolean isPaused(ActivityTraceManager this_) {
    return this_.paused;
  }

  static Map getActivityTraces(ActivityTraceManager this_) {
    return this_.activityTraces;
  }

  static Map getTraceTargets(ActivityTraceManager this_) {
    return this_.traceTargets;
  }

  static InstrumentationRuleTracker getTraceCollector(ActivityTraceManager this_) {
    return this_.traceCollector;
  }

  static Map getOperationStatuses(ActivityTraceManager this_) {
    return this_.operationStatuses;
  }
}
