/*
 * Describes one delayed purge of a request context, ordered by its deadline. Both contexts are
 * held only weakly. The description is captured at construction, so it stays available after the
 * request context is collected.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.util.Clock;

import java.lang.ref.WeakReference;

class ScheduledPurge
  implements Comparable<ScheduledPurge>
{
  private final WeakReference<RequestContext> contextRef;
  private final WeakReference<TransactionContext> agentRef;
  private final long deadline;
  private final String description;
  
  ScheduledPurge(RequestContext requestContext, TransactionContext agent, long delayMS)
  {
    this.contextRef = new WeakReference(requestContext);
    this.agentRef = new WeakReference(agent);
    this.description = requestContext.toString();
    // The deadline is fixed here: a delay of 5000 ms at time 1000 gives 6000, and isExpired turns
    // true from 6000 on.
    this.deadline = (Clock.currentTimeMillis() + delayMS);
  }
  
  boolean isExpired()
  {
    return Clock.currentTimeMillis() >= this.deadline;
  }
  
  void purge()
  {
    TransactionContext ctx = this.agentRef.get();
    RequestContext requestContext = this.contextRef.get();
    // Purges only when both objects are still reachable, the transaction still takes its
    // configuration from this request context, and no collector is attached; otherwise it does
    // nothing.
    if ((ctx != null) && (requestContext != null) && (ctx.getConfigSource() == requestContext) && (requestContext.getCollector() == null))
    {
      ctx.markTimedOut();
      
      requestContext.purgeWith(CurrentRequestContext.PurgeReason.timeout, this);
    }
  }
  
  public long getDeadline()
  {
    return this.deadline;
  }
  
  @Override
  public int compareTo(ScheduledPurge s)
  {
    int flowFlag = DynamicRulesManager_Factory.flowFlag;
    int result = -1;
    if (this == s)
    {
      result = 0;
      if (flowFlag == 0) {
        return result;
      }
    }
    if (this.deadline == s.deadline)
    {
      result = 0;
      if (flowFlag == 0) {
        return result;
      }
    }
    // Earlier deadlines sort first, and a later deadline gives 1.
    if (this.deadline > s.deadline) {
      result = 1;
    }
    return result;
  }
  
  public String getDescription()
  {
    return this.description;
  }
}
