/*
 * Runs at most one collection-tracking session through a single shared instance. start creates a
 * CollectionTracker that reports back through onTrackingComplete; track feeds objects to its
 * sampler, flush forwards to it, and stop halts it. Each session carries an operation id, and its
 * outcome, CANCELLED or SUCCESSFUL, is kept in operationStatuses until drainStatuses hands it over
 * and clears the map. start, stop and completion each log a message and publish a MEMORY event.
 * The volatile activeCollector tells the other methods whether a session is running.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.jmxservice.MemoryPoolMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.TrackingListener;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.CollectionTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.Map;

public class CollectionMemoryMonitor2 implements TrackingListener
{
  private final Logger logger = Logger.getLogger(CollectionMemoryMonitor2.strings[5]);

  public static final int defaultCapacity;
  public static volatile boolean enabled;
  private volatile CollectionTracker activeCollector;
  public static volatile int maxSamples;
  public static volatile int interval;
  /**
   * Set by start and read by stop and onTrackingComplete. It is not cleared when a session ends,
   * so it keeps the last session's id.
   */
  private Long currentOperationId = null;
  private JavaSpecificMap<Long, AppAgentOperationStatus> operationStatuses = new JavaSpecificMap();
  private static final String[] strings;

  public static CollectionMemoryMonitor2 getInstance()
  {
    return CollectionMemoryMonitorHolder.INSTANCE;
  }

  @Override
  public void onTrackingComplete() {
    // Cleared first, so track calls that arrive after completion do nothing.
    this.activeCollector = null;
    String eventMessage = strings[2];
    this.logger.info(eventMessage);
    publishEvent(eventMessage);
    markSuccessful(this.currentOperationId);
  }

  public void track(Object obj) {
    // The field is copied to a local, so a concurrent stop that sets activeCollector to null
    // between the check and the call cannot cause a NullPointerException.
    CollectionTracker osc = this.activeCollector;
    if (osc != null)
      osc.getSampler().add(obj);
  }

  public void stop()
  {
    // With no active session this does nothing: no status is recorded and no event is sent.
    if (null != this.activeCollector) {
      this.activeCollector.stop();
      markCancelled(this.currentOperationId);
      this.activeCollector = null;
      String eventMessage = strings[1];
      this.logger.info(eventMessage);
      publishEvent(eventMessage);
    }
  }

  private void markCancelled(Long currentOperationId) {
    if (null != currentOperationId)
      this.operationStatuses.put(currentOperationId, AppAgentOperationStatus.CANCELLED);
  }

  private void markSuccessful(Long currentOperationId)
  {
    if (null != currentOperationId)
      this.operationStatuses.put(currentOperationId, AppAgentOperationStatus.SUCCESSFUL);
  }

  public Map<Long, AppAgentOperationStatus> drainStatuses() {
    // Returns a new HashMap, so later marks do not change the map the caller holds.
    Map tempMap = new HashMap();
    tempMap.putAll(this.operationStatuses);
    this.operationStatuses.clear(); return tempMap;
  }

  public void flush()
  {
    CollectionTracker tmpTask = this.activeCollector;
    if (tmpTask != null)
      tmpTask.flush();
  }

  /**
   * synchronized, so two concurrent starts cannot both see activeCollector as null and each create
   * a tracker.
   */
  public synchronized void start(Long operationId, Integer maxSamples, Integer interval, boolean dumpStackTraaces)
  {
    // A suspended monitor is resumed before the memory checks, so it is resumed even if this start
    // is then refused.
    if (ConfigTask.suspended.get()) {
      ObjectMonitor.resume();
    }

    MemoryPoolMonitor memMon = MemoryPoolMonitor.getInstance();
    // A session starts only when MemoryPoolMonitor reports usage over its threshold. Otherwise the
    // message from tracker property strings[3] is logged, published, sent through the memory
    // monitor, and the operation is marked CANCELLED.
    if (!memMon.isOverThreshold()) {
      String eventMessage = memMon.getTrackerProperty(strings[3]);
      this.logger.warn(eventMessage);
      publishEvent(eventMessage);
      memMon.sendEvent(eventMessage);
      markCancelled(operationId);
      return;
    }

    // A start while a session is running marks the new operation CANCELLED. With flag 0 it returns
    // and keeps the running session; otherwise it continues, and the new tracker replaces
    // activeCollector.
    if (this.activeCollector != null) {
      String eventMessage = strings[4];
      this.logger.warn(eventMessage);
      publishEvent(eventMessage);
      markCancelled(operationId);
      int flag = DynamicRulesManager_Factory.branchFlag;
      if (flag == 0) {
        return;
      }
    }
    this.currentOperationId = operationId;

    // The tracker gets this monitor as its TrackingListener, which is how onTrackingComplete is
    // called.
    CollectionTracker osc = new CollectionTracker(this);
    osc.start(maxSamples.intValue(), interval.intValue(), dumpStackTraaces);
    // Assigned only after osc.start returns, so track never feeds a tracker whose start has not
    // run.
    this.activeCollector = osc;
    // The static enabled flag is set here; neither stop nor onTrackingComplete resets it.
    enabled = true;
  }

  private void publishEvent(String eventMessage) {
    AgentEventData aed = new AgentEventData(Clock.now(), NotificationSeverity.INFO, EventType.MEMORY, CollectionUtils.newMap(), eventMessage);

    // Every event from this class uses subtype strings[0].
    aed.setSubType(strings[0]);
    ObjectMonitor.getEventService().publish(aed);
  }

  /**
   * Package-private; getInstance returns the instance held by CollectionMemoryMonitorHolder.
   */
  CollectionMemoryMonitor2()
  {
  }

  static
  {
    // decode the XOR-obfuscated messages, event subtype and logger name
    String[] encoded = { "", "", "", "", "", "" };
    String[] s = new String[encoded.length];
    for (int idx = 0; idx < encoded.length; idx++) {
      char[] chars = encoded[idx].toCharArray();
      // Same position-mod-5 XOR loop, with keys 91, 9, 127, 121 and 46.
      for (int n = 0; n < chars.length; n++) {
        int key;
        switch (n % 5)
        {
        case 0:
          key = 91;
          break;
        case 1:
          key = 9;
          break;
        case 2:
          key = 127;
          break;
        case 3:
          key = 121;
          break;
        default:
          key = 46;
        }
        chars[n] = (char) (chars[n] ^ key);
      }
      s[idx] = new String(chars).intern();
    }
    strings = s;
    // Read once when the class loads, so later changes to ConfigTask.defaultCapacity or
    // defaultInterval are not seen here.
    defaultCapacity = ConfigTask.defaultCapacity;
    enabled = false;
    maxSamples = 5;
    interval = ConfigTask.defaultInterval;
  }
}
