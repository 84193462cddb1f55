/*
 * Batches purge notices into a single warning agent event. recordPurge counts every purge and
 * keeps a text line for at most the first 50. On the first purge it opens a 60-second window and
 * asks the task scheduler to run this task at the window's end. run then calls flush, which
 * publishes the numbered lines with the total count and closes the window. All shared state is
 * read and written under this object's monitor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.EventPublisher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.EventContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurgeEventAggregator
  implements PeriodicTask
{
  private static final long PURGE_TIMEOUT_MS = 60000L;
  private static final int MAX_PENDING = 50;
  private final List<String> pending = new ArrayList();
  /**
   * Zero means no window is open; otherwise this is the time in milliseconds at which pending
   * notices are published.
   */
  private long flushDeadline;
  /**
   * Counts all purges in the window, including those past the 50 whose text is kept.
   */
  private int purgedCount;
  /**
   * True while a run is registered with the scheduler, so each window gets one pending run.
   */
  private boolean flushScheduled;
  private static final String[] lookupStrings;
  
  // Decodes the XOR-masked strings used in the purge event
  static
  {
    String[] encoded = { "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
    {
      char[] chars = encoded[index].toCharArray();
      for (int pos = 0; pos < chars.length; pos++)
      {
        int mask;
        switch (pos % 5)
        {
          case 0:
            mask = 91;
            break;
          case 1:
            mask = 70;
            break;
          case 2:
            mask = 78;
            break;
          case 3:
            mask = 60;
            break;
          default:
            mask = 6;
            break;
        }
        chars[pos] = (char)(chars[pos] ^ mask);
      }
      decoded[index] = new String(chars).intern();
    }
    lookupStrings = decoded;
  }
  
  PurgeEventAggregator() {}
  
  synchronized void recordPurge(RequestContext context, ScheduledPurge sp, CurrentRequestContext.PurgeReason reason)
  {
    this.purgedCount += 1;
    if (this.pending.size() < 50) {
      // Uses the scheduled purge's description when one is given, else the request context's own
      // text, so context must be non-null when sp is null.
      this.pending.add(lookupStrings[0] + EnumUtil.safeToString(reason, reason) + lookupStrings[1] + (sp != null ? sp.getDescription() : context.toString()));
    }
    // Only the first purge sets the deadline: a purge at 1000 ms sets 61000, and a later one at
    // 30000 ms leaves it, so later purges never delay publishing.
    if (this.flushDeadline == 0L) {
      this.flushDeadline = (Clock.currentTimeMillis() + 60000L);
    }
    scheduleFlush();
  }
  
  @Override
  public synchronized void run()
  {
    // Cleared first so the scheduleFlush call below can register a new run.
    this.flushScheduled = false;
    // A run before the deadline publishes nothing and only reschedules.
    if ((this.flushDeadline != 0L) && (this.flushDeadline <= Clock.currentTimeMillis()))
    {
      flush();
      if (DynamicRulesManager_Factory.flowFlag == 0) {
        return;
      }
    }
    scheduleFlush();
  }
  
  private synchronized void flush()
  {
    int flowFlag = DynamicRulesManager_Factory.flowFlag;
    Map<String, String> map = new HashMap(this.pending.size());
    int index = 0;
    for (String s : this.pending) {
      // Keys are numbered from 1 in the order the purges were recorded.
      map.put(lookupStrings[2] + Integer.toString(++index), s);
      if (flowFlag != 0) {
        break;
      }
    }
    this.pending.clear();
    
    AgentEventData ed = new AgentEventData(Clock.currentTimeMillis(), NotificationSeverity.WARN, EventType.AGENT_EVENT, map, Integer.toString(this.purgedCount) + lookupStrings[3]);
    
    ed.setSubType(lookupStrings[4]);
    
    EventContext eventContext = AgentConfiguration.getTaskScheduler();
    EventPublisher publisher = new EventPublisher(ed, eventContext);
    publisher.publish();
    // Closing the window here makes the scheduleFlush call that follows in run do nothing until
    // the next recordPurge.
    this.flushDeadline = 0L;
    this.purgedCount = 0;
  }
  
  private synchronized void scheduleFlush()
  {
    if ((!this.flushScheduled) && (this.flushDeadline > 0L))
    {
      EventContext eventContext = AgentConfiguration.getTaskScheduler();
      // With no scheduler the flag stays false, so the next recordPurge or run tries again.
      if (eventContext != null)
      {
        long now = Clock.currentTimeMillis();
        long delay = this.flushDeadline - now;
        // A deadline already passed gives a negative delay, which is clamped to run at once; for
        // example, deadline 61000 at now 62000 gives -1000.
        if (delay < 0L) {
          delay = 0L;
        }
        eventContext.schedule(this, delay, AgentTimeUnit.MILLISECONDS);
        this.flushScheduled = true;
      }
    }
  }
}
