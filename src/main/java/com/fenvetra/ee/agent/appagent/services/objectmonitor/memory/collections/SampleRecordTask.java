/*
 * Periodic task that rotates the owning WeakRefCollector's current buffer. Each run swaps in a
 * fresh RefBuffer, seals the buffer it replaced and appends it to the retired buffers for
 * SampleExpiryTask. Once the collector reports it has rolled over, the run swaps in null instead,
 * sets recording done and cancels its own record handle, so no more buffers are created.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Date;

final class SampleRecordTask
  implements PeriodicTask
{
  SampleRecordTask(WeakRefCollector ownerServer)
  {
    this.owner = ownerServer;
  }

  @Override
  public void run() {
    // This one read decides whether the swap stores a new buffer or null; isRolledOver is read
    // again after the swap.
    boolean ini = WeakRefCollector.isRolledOver(this.owner);
    RefBuffer newCount = null;
    if (!ini)
    {
      newCount = new RefBuffer(this.owner);
    } else {
      WeakRefCollector.setRecordingDone(this.owner, true);
    }
    // getAndSet swaps the buffer atomically, so other threads see either the old buffer or the new
    // one. The current buffer must be non-null here, which holds until a rolled-over run stores
    // null.
    RefBuffer oldCount = (RefBuffer)WeakRefCollector.getCurrentBuffer(this.owner).getAndSet(newCount);
    // The buffer is sealed before it joins the retired buffers, so SampleExpiryTask only ever sees
    // sealed buffers.
    oldCount.seal();
    if (WeakRefCollector.getLogger(this.owner).isDebugEnabled())
      WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[2] + RefBuffer.getSequence(oldCount) + strings[1]);
    // Uses the same lock as SampleExpiryTask, so this add does not overlap its iteration.
    synchronized(WeakRefCollector.getRetiredBuffers(this.owner))
    {
      WeakRefCollector.getRetiredBuffers(this.owner).add(oldCount);
    }

    // Cancel is attempted only when the handle is not already cancelled; if it is, the run simply
    // ends.
    if (WeakRefCollector.isRolledOver(this.owner)) {
      if (WeakRefCollector.getLogger(this.owner).isDebugEnabled()) {
        WeakRefCollector.getLogger(this.owner).debug(new Date() + strings[0]);
      }
      if (!WeakRefCollector.getRecordHandle(this.owner).isCancelled()) {
        WeakRefCollector.getRecordHandle(this.owner).cancel(false);
        return;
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
          key = 109;
          break;
        case 1:
          key = 118;
          break;
        case 2:
          key = 14;
          break;
        case 3:
          key = 81;
          break;
        default:
          key = 85;
        }
        chars[n] = (char) (chars[n] ^ key);
      }
      s[idx] = new String(chars).intern();
    }
    strings = s;
  }
}
