/*
 * Runs on a schedule to drain an EventBuffer's three queues into one timestamped EventBatch, add
 * it to the buffer's backlog, and deliver the backlog to the buffer's listener, oldest first. The
 * batch time, and each event's times when skew is reported, are shifted by the offset from the
 * buffer's SkewHandler. Delivery stops at the first batch the listener refuses, which is retried
 * on the next run. The backlog holds at most five batches. Everything runs inside a catch of
 * Throwable, so a failing run is logged rather than thrown to the scheduler.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.collections.bounded.BoundedArrayList;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class EventFlushTask
  implements PeriodicTask
{
  private final EventBuffer owner;

  private static final String[] STRINGS;
  EventFlushTask(EventBuffer parent)
  {
    this.owner = parent;
  }

  @Override
  public void run()
  {
    boolean guard = DynamicRulesManager_Factory.guardFlag;
    try {
      SkewAdjustment skew = EventBuffer.getConfig(this.owner).getAdjustment();

      long currentTime = Clock.now();

      // With guardFlag false, now = 10000 and offset = 250 give a batch time of 10250 when
      // clockBehind is set and 9750 otherwise. The batch time is shifted even when hasSkew is
      // false, unlike event times.
      if (skew.clockBehind) {
        currentTime += skew.offset;
        if (guard) {
          currentTime -= skew.offset;
        }
      }
      else {
        currentTime -= skew.offset;
      }
      Date date = DateFormatter.toDate(currentTime);

      if (EventBuffer.getLogger(this.owner).isTraceEnabled()) {
        EventBuffer.getLogger(this.owner).trace(STRINGS[4] + EventBuffer.getTotalQueued(this.owner) + STRINGS[8]);
      }

      EventBatch batch = new EventBatch(date);

      // Empty queues are skipped, so the batch leaves that category unset.
      if (!EventBuffer.getAgentEvents(this.owner).isEmpty()) {
        ArrayList events = new BoundedArrayList(500);
        QueueCopier.copy(events, EventBuffer.getAgentEvents(this.owner));

        if (EventBuffer.getLogger(this.owner).isDebugEnabled()) {
          EventBuffer.getLogger(this.owner).debug(STRINGS[2] + events.size() + STRINGS[0]);
        }

        applyClockOffset(events, skew);

        batch.setAgentEvents(events);
        EventBuffer.getAgentEvents(this.owner).clear();
      }

      if (!EventBuffer.getBtEvents(this.owner).isEmpty()) {
        ArrayList events = new BoundedArrayList(500);
        QueueCopier.copy(events, EventBuffer.getBtEvents(this.owner));

        if (EventBuffer.getLogger(this.owner).isDebugEnabled()) {
          EventBuffer.getLogger(this.owner).debug(STRINGS[3] + events.size() + STRINGS[9]);
        }

        applyClockOffset(events, skew);

        batch.setBtEvents(events);
        EventBuffer.getBtEvents(this.owner).clear();
        // The per-btId quotas are reset only when there were BT events to drain, which starts a
        // new limit window for offerBtEvent.
        EventBuffer.getBtCounters(this.owner).clear();
      }

      if (!EventBuffer.getMachineEvents(this.owner).isEmpty()) {
        ArrayList events = new BoundedArrayList(500);
        QueueCopier.copy(events, EventBuffer.getMachineEvents(this.owner));

        if (EventBuffer.getLogger(this.owner).isDebugEnabled()) {
          EventBuffer.getLogger(this.owner).debug(STRINGS[10] + events.size() + STRINGS[7]);
        }

        applyClockOffset(events, skew);

        batch.setMachineEvents(events);
        EventBuffer.getMachineEvents(this.owner).clear();
      }

      // A backlog of five or more loses its oldest batch first, with both timestamps logged. Five
      // undelivered batches become four, and adding the new one brings the count back to five.
      if (EventBuffer.getHistory(this.owner).size() >= 5) {
        EventBatch dropped = (EventBatch)EventBuffer.getHistory(this.owner).poll();
        EventBuffer.getLogger(this.owner).warn(STRINGS[6] + dropped.getTimestamp() + STRINGS[11] + batch.getTimestamp() + "");
      }

      // Even a batch with no events is queued, so each successful run hands the listener at least
      // one batch.
      EventBuffer.getHistory(this.owner).offer(batch);

      // A batch is removed only after deliver returns true. On the first refusal the run returns,
      // warning if the listener asks for it, and that batch stays at the head so order is kept.
      while (!EventBuffer.getHistory(this.owner).isEmpty()) {
        EventBatch b = (EventBatch)EventBuffer.getHistory(this.owner).peek();
        if (EventBuffer.getListener(this.owner).deliver(b)) {
          EventBuffer.getHistory(this.owner).poll();
          if (!guard) {
            continue;
          }
        }
        if (EventBuffer.getListener(this.owner).shouldWarnOnFailure()) {
          EventBuffer.getLogger(this.owner).warn(STRINGS[1] + b.getTimestamp() + STRINGS[5]);
        }
        return;
      }
    }
    catch(Throwable t)
    {
      // Any failure, including a listener that was never set, ends the run here; batches already
      // queued stay for the next run.
      EventBuffer.getLogger(this.owner).warn(STRINGS[12], t);
    }
  }

  private void applyClockOffset(List<? extends AgentEventData> events, SkewAdjustment skew)
  {
    boolean guard = DynamicRulesManager_Factory.guardFlag;
    // With no reported skew, event times stay as recorded.
    if (!skew.hasSkew) {
      return;
    }
    for (AgentEventData e : events) {
      long ts;
      if (skew.clockBehind) {
        // When the clock is not behind, a timestamp of 5000 with an offset of 200 becomes 4800.
        ts = e.getTimestamp() + skew.offset;
        if (guard)
          ts -= skew.offset;
      }
      else
        ts = e.getTimestamp() - skew.offset;

      e.setTimestamp(ts);

      // An end time of zero or less is left as it is, so events without an end time stay that way.
      if (e.getEndTime() > 0L) {
        if (skew.clockBehind) {
          ts = e.getEndTime() + skew.offset;
          if (guard)
            ts -= skew.offset;
        }
        else {
          ts = e.getEndTime() - skew.offset;
        }
        e.setEndTime(ts);
      }
      if (guard)
        break;
    }
  }

  static
  {
    // The thirteen entries are used by fixed index in run, so their order must be kept.
    String[] strings = new String[13];
    strings[0] = decode("");
    strings[1] = decode("");
    strings[2] = decode("");
    strings[3] = decode("");
    strings[4] = decode("");
    strings[5] = decode("");
    strings[6] = decode("");
    strings[7] = decode("");
    strings[8] = decode("");
    strings[9] = decode("");
    strings[10] = decode("");
    strings[11] = decode("");
    strings[12] = decode("");
    STRINGS = strings;
  }

  // Decodes a string stored XOR-ed with a five-value rolling key.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      // This class has its own keys, so a string encoded for EventBuffer's table does not decode
      // correctly here.
      switch (index % 5) {
      case 0:
        key = 125;
        break;
      case 1:
        key = 96;
        break;
      case 2:
        key = 57;
        break;
      case 3:
        key = 75;
        break;
      default:
        key = 40;
        break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
