/*
 * Periodic task over an owning WeakRefCollector's retired buffers: it harvests buffers not yet
 * harvested and removes those already harvested. Once recording is done, it marks the collector
 * finished and cancels its own expiry handle. It shares the retired-buffer collection with
 * SampleRecordTask, which appends sealed buffers, and both tasks lock that collection while using
 * it.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Date;
import java.util.Iterator;

final class SampleExpiryTask
  implements PeriodicTask
{
  SampleExpiryTask(WeakRefCollector ownerServer)
  {
    this.owner = ownerServer;
  }

  @Override
  public void run()
  {
    int flag = DynamicRulesManager_Factory.branchFlag;
    // Holding the lock makes the add in SampleRecordTask wait until this walk, and its removals
    // through the iterator, are finished.
    synchronized (WeakRefCollector.getRetiredBuffers(this.owner)) {
      for (Iterator it = WeakRefCollector.getRetiredBuffers(this.owner).iterator(); it.hasNext(); ) {
        RefBuffer item = (RefBuffer)it.next();
        // A buffer is harvested on one run and removed on a later run that finds it already
        // harvested.
        if (item.isHarvested()) {
          it.remove();
          if (WeakRefCollector.getLogger(this.owner).isDebugEnabled()) {
            WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[1] + RefBuffer.getSequence(item) + strings[2]);
            if (flag != 0) {
              item.harvest();
            }
          }
        } else {
          item.harvest();
        }
        if (flag != 0) {
          break;
        }
      }
      // Checked after the walk on each run; SampleRecordTask sets recording-done once the
      // collector has rolled over.
      if (WeakRefCollector.isRecordingDone(this.owner)) {
        if (WeakRefCollector.getLogger(this.owner).isDebugEnabled()) {
          WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[0]);
        }

        WeakRefCollector.setFinished(this.owner, true);
        // The isCancelled check means later runs that still see recording done do not cancel the
        // handle again.
        if (!WeakRefCollector.getExpiryHandle(this.owner).isCancelled()) {
          WeakRefCollector.getExpiryHandle(this.owner).cancel(false);
        }
      }
    }
  }

  final WeakRefCollector owner;
  private static final String[] strings;

  static
  {
    // decode the XOR-obfuscated log message fragments
    String[] encoded = { "", "", "" };
    String[] s = new String[encoded.length];
    for (int idx = 0; idx < encoded.length; idx++) {
      char[] chars = encoded[idx].toCharArray();
      for (int n = 0; n < chars.length; n++) {
        int key;
        switch (n % 5)
        {
        case 0:
          key = 127;
          break;
        case 1:
          key = 71;
          break;
        case 2:
          key = 31;
          break;
        case 3:
          key = 112;
          break;
        default:
          key = 23;
        }
        chars[n] = (char) (chars[n] ^ key);
      }
      s[idx] = new String(chars).intern();
    }
    strings = s;
  }
}
