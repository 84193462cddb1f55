/*
 * Periodic job, scheduled by InstanceCountManager, that copies every record from the manager's
 * tracker into its memory monitor on each run. It reads the manager's private state through the
 * manager's static accessors. It skips runs while tracking is suspended or the object monitor is
 * switched off. On any exception it logs and reports an error, then cancels the schedule, which
 * also stops the tracker.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRecord;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Collection;

class InstanceCountSnapshotTask implements PeriodicTask {
  final InstanceCountManager owner;
  private final InstanceCountManager tracker;

  public InstanceCountSnapshotTask(InstanceCountManager owner, InstanceCountManager tracker) {
    this.owner = owner;
    this.tracker = tracker;
  }

  @Override
  public void run() {
    // Checked on every run because suspension only sets the shared static flag; when either check
    // fails, no records are read.
    if (InstanceCountManager.disabled || !ObjectMonitorSettings.isEnabled()) {
      return;
    }

    try {
      Collection<MemoryRecord> records = InstanceCountManager.getTracker(tracker).getRecords();
      for (MemoryRecord record : records) {
        InstanceCountManager.getMemoryTracker(tracker).trackCollection(record);
      }

    } catch (Exception e) {
      String msg = errorMessage;
      InstanceCountManager.getLogger(tracker).error(msg);
      InstanceCountManager.reportEvent(InstanceCountManager.getCommonServices(tracker), msg);
      // One failure ends snapshotting until scheduleSnapshots runs again, for example through
      // start() or setPeriod.
      tracker.cancelScheduled();
    }
  }

  // The message text is stored XOR-encoded and decoded once on class load.
  private static String decodeMessage() {
    char[] charsArray = ("").toCharArray();
    int[] key = {10, 103, 122, 82, 23};
    for (int index = 0; charsArray.length > index; index += 1) {
      charsArray[index] = (char) (charsArray[index] ^ key[index % 5]);
    }
    return new String(charsArray).intern();
  }

  private static final String errorMessage = decodeMessage();
}
