/*
 * Runs timed purges of request contexts. enqueue wraps each request in a ScheduledPurge and keeps
 * it in a set sorted by deadline through ScheduledPurge.compareTo. scheduleNext registers this
 * task with the task scheduler for the earliest deadline. run takes expired entries off the front
 * under the lock, registers the next run, and then purges the entries after releasing the lock.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.BoundedSortedSet;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicy;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

class PurgeScheduler
  implements PeriodicTask
{
  /**
   * Created with a bound of 500 and the default policy. The static lookup strings are set before
   * any instance exists, so this initializer can read them.
   */
  private final SortedSet<ScheduledPurge> purgeQueue = new BoundedSortedSet(500, BoundedPolicy.DEFAULT, lookupStrings[0], lookupStrings[1]);
  /**
   * True while a run is pending, so scheduleNext registers only one run at a time.
   */
  private boolean scheduled;
  static TaskScheduler scheduler;
  private static final String[] lookupStrings;
  
  // Decodes the XOR-masked strings passed to the bounded queue
  static
  {
    String[] encoded = { "", "" };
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
            mask = 31;
            break;
          case 1:
            mask = 73;
            break;
          case 2:
            mask = 111;
            break;
          case 3:
            mask = 102;
            break;
          default:
            mask = 105;
            break;
        }
        chars[pos] = (char)(chars[pos] ^ mask);
      }
      decoded[index] = new String(chars).intern();
    }
    lookupStrings = decoded;
  }
  
  synchronized void enqueue(RequestContext requestContext, TransactionContext agent, long delayMS)
  {
    this.purgeQueue.add(new ScheduledPurge(requestContext, agent, delayMS));
    scheduleNext();
  }
  
  @Override
  public void run()
  {
    int flowFlag = DynamicRulesManager_Factory.flowFlag;
    List<ScheduledPurge> purgeList = new ArrayList();
    synchronized (this)
    {
      Iterator<ScheduledPurge> iter = this.purgeQueue.iterator();
      while (iter.hasNext())
      {
        ScheduledPurge sp = iter.next();
        if (!sp.isExpired()) {
          // The set is sorted by deadline, so the first unexpired entry means no later entry has
          // expired either.
          break;
        }
        iter.remove();
        purgeList.add(sp);
        if (flowFlag != 0) {
          break;
        }
      }
      // Reset before scheduleNext so a run is registered for the new first entry, if any remains.
      this.scheduled = false;
      scheduleNext();
    }
    // Purging happens outside the lock, so enqueue calls from other threads are not blocked while
    // each purge runs.
    for (ScheduledPurge sp : purgeList)
    {
      sp.purge();
      if (flowFlag != 0) {
        break;
      }
    }
  }
  
  private synchronized void scheduleNext()
  {
    if ((!this.scheduled) && (this.purgeQueue.size() > 0))
    {
      TaskScheduler scheduler = getScheduler();
      // If no scheduler is available yet, scheduled stays false and the next enqueue retries.
      if (scheduler != null)
      {
        long now = Clock.currentTimeMillis();
        // The delay is measured to the earliest deadline: deadline 5000 at now 3000 waits 2000 ms,
        // and an overdue entry runs at once.
        long delay = this.purgeQueue.first().getDeadline() - now;
        if (delay < 0L) {
          delay = 0L;
        }
        scheduler.schedule(this, delay, AgentTimeUnit.MILLISECONDS);
        this.scheduled = true;
      }
    }
  }
  
  /**
   * Looks up the scheduler once and caches it in the static field; a null result is looked up
   * again on the next call.
   */
  private static TaskScheduler getScheduler()
  {
    if (scheduler == null) {
      scheduler = AgentConfiguration.getTaskScheduler();
    }
    return scheduler;
  }
}
