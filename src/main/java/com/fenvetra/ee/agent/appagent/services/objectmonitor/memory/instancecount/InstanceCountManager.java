/*
 * Controls instance-count tracking. It builds a tracker through InstanceCountTrackerFactory and
 * checks that the tracker is available. While the object monitor settings allow it, it runs an
 * InstanceCountSnapshotTask on the scheduler, which copies the tracker's records into the memory
 * monitor. The instance field enabled records whether initialization succeeded and gates
 * scheduling, cancelling and period changes, while the static disabled flag lets the snapshot task
 * skip runs after suspension. applyConfigurations registers incoming tracker configurations in
 * CacheRegistry, seeds a zero record for each enabled class and passes the enabled class names to
 * the tracker.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheEntry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CacheRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRecord;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.memory.InstanceTrackerConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InstanceCountManager {

  /**
   * Both values are in seconds, as passed to the scheduler; assigning period directly only affects
   * the next schedule, whereas setPeriod reschedules at once.
   */
  public int period = 60;
  public int initialDelay = 60;
  /**
   * Static, so every manager shares it and the snapshot task reads it without a reference;
   * volatile so a run on the scheduler thread sees a suspension.
   */
  public static volatile boolean disabled = false;
  /**
   * strings() is usable here because allElements is a static final filled during class
   * initialization, which completes before any instance field initializer runs.
   */
  private Logger2 logger = new LoggerAdapter(Logger.getLogger(strings()[6]));
  private TaskScheduler scheduler;
  private ScheduledTask scheduledTask;
  private FastModeInterceptor tracker;
  private MemoryObjectMonitor memoryTracker;
  private AgentContext commonServices;
  private IConfigurationChannel configurationChannel;
  /**
   * True only after initialize found an available tracker; while false, most public methods do
   * nothing or retry initialization.
   */
  private boolean enabled = false;


  public InstanceCountManager(IConfigurationChannel configurationChannel, TaskScheduler scheduler, MemoryObjectMonitor memoryTracker, AgentContext commonServices) {
    this.configurationChannel = configurationChannel;
    this.memoryTracker = memoryTracker;
    this.commonServices = commonServices;
    this.scheduler = scheduler;

    // Nothing is scheduled when the object monitor is switched off or no usable tracker exists; a
    // later start() retries initialization.
    if (ObjectMonitorSettings.isEnabled() && initialize()) {
      start();
    }
  }


  /**
   * Returns false silently when the factory gives no tracker, but logs and publishes an event when
   * a tracker exists and reports itself unavailable.
   */
  private boolean initialize() {
    logger.info(strings()[1]);
    tracker = InstanceCountTrackerFactory.create(logger, commonServices);

    if (tracker == null) {
      return false;
    }

    enabled = tracker.isAvailable();
    if (!enabled) {
      String msg = strings()[0];
      logger.warn(msg);
      InstanceCountManager.reportEvent(commonServices, msg);
      return false;
    }
    // The default ConfigurationHolder is only a first setting; start() replaces it with one
    // holding the names registered in CacheRegistry.
    tracker.setConfiguration(ConfigurationHolder.DEFAULT_QUEUE_TIMEOUT);
    return true;
  }


  public void relayMessage(String message) {
    // Messages reach only an InstanceCountTracker; any other FastModeInterceptor never receives
    // them.
    if (null != tracker && tracker instanceof InstanceCountTracker) {
      ((InstanceCountTracker) tracker).processMessage(message);
    }
  }

  public void pause() {
    suspendTracking();
  }

  public void resume() {
    disabled = false;
    if (ObjectMonitorSettings.isEnabled()) {
      start();
    }
  }

  public void suspendTracking() {
    if (!enabled) {
      return;
    }

    // Setting the flag before cancelling means any snapshot run that still starts returns without
    // copying records.
    disabled = true;
    cancelScheduled();
    ObjectMonitorRegistry.getMemoryMonitor().clearCaches();
    String msg = strings()[8];
    logger.info(msg);
    InstanceCountManager.reportEvent(commonServices, msg);

  }


  public void start() {
    disabled = false;
    // just in case initialization failed
    if (!enabled) {
      // A manager whose earlier initialization failed tries again here and stays unscheduled if
      // this attempt fails too.
      if (!initialize()) {
        return;
      }  
    }

    scheduleSnapshots();

    // The configuration is pushed after scheduling and takes every name currently held in
    // CacheRegistry.
    if (null != tracker) {
      Set<String> configuredNames = CacheRegistry.getNames();
      tracker.setConfiguration(new ConfigurationHolder(configuredNames));
    }
  }


  public void scheduleSnapshots() {
    if(!enabled) {
      String msg = strings()[5];
      logger.warn(msg);
      InstanceCountManager.reportEvent(commonServices, msg);
      return;
    }

    // Nothing is scheduled or reported when tracker.start() returns false; an existing task is
    // kept rather than scheduled twice, so a new period only applies after cancelScheduled has
    // cleared the task.
    if (tracker.start()) {
      if (null == this.scheduledTask) {
        this.scheduledTask = this.scheduler.schedule(new InstanceCountSnapshotTask(this, this), initialDelay, period, AgentTimeUnit.SECONDS);
      }
      String msg = strings()[4];
      logger.info(msg);
      InstanceCountManager.reportEvent(commonServices, msg);
    }
  }

  public void cancelScheduled() {
    if (!enabled) {
      return;
    }

    if (null != this.scheduledTask) {
      // Clearing the reference lets the next scheduleSnapshots create a fresh task; the tracker is
      // stopped after the task is cancelled.
      this.scheduledTask.cancel(false);
      this.scheduledTask = null;
    }

    tracker.stop();
  }





  public void applyConfigurations(InstanceTrackerConfiguration[] configuredTrackers) {
    // Every configuration is registered in CacheRegistry, but only enabled ones add a class name;
    // two enabled configurations for one class collapse to one name and one seeded record.
    Set<String> toRegister = new HashSet<String>(configuredTrackers.length);

    Set<Long> configurationIds = new HashSet();

    for (InstanceTrackerConfiguration trackerConfiguration : configuredTrackers) {
      configurationIds.add(trackerConfiguration.getId());
      POJOMethodDefinition methodDef = trackerConfiguration.getPojoClass().getPojoMethod();
      if (trackerConfiguration.isEnabled()) {
        toRegister.add(methodDef.getClassName());
      }

     CacheRegistry.registerByName(
        new CacheEntry(trackerConfiguration.getId(), trackerConfiguration.isEnabled(), trackerConfiguration.isEnabled(), ConfigurationInfo.Type.INSTANCE_TRACKING), methodDef.getClassName());
    }

    // Instance-tracking entries whose ids are absent from this array are removed, so each call is
    // treated as the complete configuration.
    CacheRegistry.removeStaleEntries(configurationIds, ConfigurationInfo.Type.INSTANCE_TRACKING);

    MemoryObjectMonitor mot = ObjectMonitorRegistry.getMemoryMonitor();
    // One attribute map is shared by every seeded record.
    Map<String,String> attrib = new HashMap(1);
    attrib.put(strings()[2],strings()[3]);

    for (String className : toRegister) {
      // Each enabled class gets a record with both numbers zero before any snapshot has run.
      mot.trackCollection(new MemoryRecord(InstanceCountTracker.toRecordName(className), attrib, 0L, 0L));
    }

    // The tracker receives only the enabled names, replacing whatever start() set from
    // CacheRegistry.
    if (null != tracker) {
      tracker.setConfiguration(new ConfigurationHolder(toRegister));
    }
  }

  public void setPeriod(int newPeriod) {
    // The value is stored even when not enabled, so a later successful start uses it; otherwise
    // cancelling clears the task and scheduleSnapshots builds one with the new period, so changing
    // 60 to 30 gives runs every 30 seconds after the 60-second initial delay.
    this.period = newPeriod;
    if (!enabled) {
      return;
    }
    cancelScheduled();
    scheduleSnapshots();
  }

  static void reportEvent(AgentContext commonServices, String msg) {
    // Used by both this class and the snapshot task to publish an INFO memory event with the
    // current time, a new map and the message.
    AgentEventData event = new AgentEventData(Clock.currentTime(), NotificationSeverity.INFO, EventType.MEMORY, CollectionUtils.newMap(), msg);
    event.setSubType(strings()[7]);
    commonServices.publishEvent(event);
  }


  /**
   * These static accessors let the snapshot task, which holds only a manager reference, read the
   * manager's private state.
   */
  static FastModeInterceptor getTracker(InstanceCountManager that) {
    return that.tracker;
  }


  static MemoryObjectMonitor getMemoryTracker(InstanceCountManager that) {
    return that.memoryTracker;
  }


  static Logger2 getLogger(InstanceCountManager that) {
    return that.logger;
  }


  static AgentContext getCommonServices(InstanceCountManager that) {
    return that.commonServices;
  }

  private static String[] strings() {
    return allElements;
  }

  // Message texts are stored XOR-encoded and decoded once on class load.
  private static String[] decodeStrings() {
    String[] encoded = {"", "", "", "", "", "", "", "", ""};
    int[] key = {97, 108, 14, 66, 85};
    String[] result = new String[encoded.length];
    for (int n = 0; n < encoded.length; n++) {
      char[] charsArray = encoded[n].toCharArray();
      for (int index = 0; charsArray.length > index; index += 1) {
        charsArray[index] = (char) (charsArray[index] ^ key[index % 5]);
      }
      // Each message is interned, and strings() returns this one array without copying it.
      result[n] = new String(charsArray).intern();
    }
    return result;
  }

  /**
   * This initializer runs during class loading, before any constructor or instance field
   * initializer.
   */
  private static final String[] allElements = decodeStrings();
}
