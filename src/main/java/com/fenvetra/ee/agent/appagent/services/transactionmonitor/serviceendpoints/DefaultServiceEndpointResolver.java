/*
 * Finds and reports the service endpoint of a transaction. Synchronous discovery takes rules from
 * the clock and tries three shared detectors in a fixed order: custom match points,
 * ServiceEndpointDetectorImpl, then discovery configs. Asynchronous discovery names the endpoint
 * from the transaction info's last error, or else the caller's class name. Both then go through
 * reportEndpoint. There the correlator's id is stored on the endpoint id, and a metrics object is
 * registered on the thread state. The id is also registered on the optional second context and its
 * call graph entry. setRecording later toggles call recording on the current thread's endpoint
 * metrics.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ClassNameResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThreadTransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.util.org.apache.log4j.Logger;

public class DefaultServiceEndpointResolver
  implements ServiceEndpointResolver
{
  private static final Logger log = Logger.getLogger("");
  private static final int STRATEGY_COUNT = 3;
  private static final int INDEX_FIRST = 0;
  private static final int INDEX_SECOND = 1;
  private static final int INDEX_THIRD = 2;
  /**
   * Built once when the class loads and shared by every resolver; the array order is the priority
   * order that matchEndpoint walks.
   */
  private static final ServiceEndpointDetector[] strategies = createStrategies();
  private static final String[] messages = { "", "", "", "" };

  private static ServiceEndpointDetector[] createStrategies()
  {
    ServiceEndpointDetector[] list = new ServiceEndpointDetector[3];

    list[0] = new CustomMatchPointStrategy();
    list[1] = new ServiceEndpointDetectorImpl();
    list[2] = new DiscoveryConfigStrategy();

    return list;
  }

  public static ServiceEndpointDetector[] getStrategies()
  {
    // This returns the shared array itself, so any write into it changes the strategy order for
    // every resolver.
    return strategies;
  }

  public void reportEndpoint(ThreadTransactionState ctx, TransactionContext2 ctx2, AgentRuntime agentRuntime, EndpointCorrelator correlator, ServiceEndpointId seid)
  {
    // A null id, meaning nothing matched, or a flagged id is not reported at all.
    if ((null == seid) || (seid.isFlagged())) {
      return;
    }

    // When the correlator returns null, nothing is registered: no id, no metrics and no call graph
    // entry.
    Long id = correlator.correlate(seid);

    if (null == id) {
      return;
    }

    // The id is set before the metrics object is built, so ServiceEndpointMetrics is created from
    // an id that already carries its correlated value.
    seid.setId(Long.valueOf(id.longValue()));
    MetricRegistry registry = agentRuntime.getMetricGeneration().getRegistry();
    ctx.register(new ServiceEndpointMetrics(seid, registry));

    // The second context and its call graph entry are optional; without them the endpoint is still
    // counted through ctx.
    if (null != ctx2) {
      ctx2.register(id.longValue());
      CallGraphEntry cgEntry = ctx2.getCallGraphEntry();
      if (null != cgEntry) {
        if (log.isDebugEnabled())
        {
          log.debug(String.format(messages[3], new Object[] { id, cgEntry.getKey() }));
        }

        cgEntry.register(id.longValue());
      }
    }
  }

  // The first strategy that yields an endpoint wins.
  protected ServiceEndpointId matchEndpoint(ServiceEndpointRules rules, Switchable cxt, final MatchPointMatcher matcher, final Clock clock, final MatchPointResolver resolver)
  {
    ServiceEndpointId seid = null;

    // With null rules no strategy is tried and null is returned.
    if (rules == null) {
      return seid;
    }

    ServiceEndpointDetector[] list = getStrategies();
    int strategies_length = list.length;
    for (int index = 0; index < strategies_length; index++) {
      ServiceEndpointDetector strategy = list[index];

      if (strategy == null) {
        continue;
      }

      // Every strategy gets the same arguments, and a null return means the next one is tried.
      seid = strategy.detect(rules, cxt, matcher, clock, resolver);

      if (seid != null) {
        if (!log.isDebugEnabled()) return seid;
        log.debug(messages[0] + seid + messages[1] + rules);

        return seid;
      }
    }

    // Reached only when every strategy returned null, so seid is null here.
    return seid;
  }

  @Override
  public ServiceEndpointId discoverSyncEndpoint(ThreadTransactionState ctx, TransactionContext2 ctx2, Object caller, String className, String methodName, Object[] args, int transType, AgentRuntime agentRuntime, Clock clock, MatchPointResolver resolver, MatchPointMatcher matcher, Switchable cxt)
  {
    EndpointCorrelator correlator = agentRuntime.getEndpointCorrelator();

    // Suppression is checked before any rules are read, so a suppressed state does no matching at
    // all.
    if (correlator.isSuppressed(ctx)) {
      return null;
    }
    ServiceEndpointId seid = null;

    ServiceEndpointRules rules = clock.getRules();
    // Matching needs rules with at least one enabled rule and a non-null context; otherwise null
    // is returned and nothing is reported.
    if ((null != rules) && (rules.hasEnabledRules()) && (null != cxt))
    {
      seid = matchEndpoint(clock.getRules(), cxt, matcher, clock, resolver);

      reportEndpoint(ctx, ctx2, agentRuntime, correlator, seid);
    }

    return seid;
  }

  @Override
  public ServiceEndpointId discoverAsyncEndpoint(Object caller, String className, String methodName, Object[] args, int transType, TransactionInfo tInfo, TransactionContext ctx, AgentRuntime agentRuntime)
  {
    EndpointCorrelator correlator = agentRuntime.getEndpointCorrelator();

    // Async discovery depends only on the correlator being enabled and does not consult the
    // clock's rules.
    if (!correlator.isEnabled()) {
      return null;
    }

    String endpointName = tInfo.getLastError();

    if (endpointName == null) {
      endpointName = ClassNameResolver.classNameOf(caller);
    }

    ServiceEndpointId seid = null;
    // A null or empty name yields no endpoint; the method then returns null and reports nothing.
    if ((endpointName != null) && (endpointName.length() > 0)) {
      seid = new ServiceEndpointId(endpointName, ServiceEndpointType.ASYNC);

      // ctx2 is resolved from the transaction info, but the report is made against the runtime's
      // own transaction context, not the ctx argument.
      TransactionContext2 ctx2 = ctx.getContextResolver().resolve(tInfo);

      reportEndpoint(agentRuntime.getTransactionContext(), ctx2, agentRuntime, agentRuntime.getEndpointCorrelator(), seid);
    }

    return seid;
  }

  @Override
  public void setRecording(boolean recording)
  {
    // Any Throwable is caught and logged, so toggling recording never passes a failure on to its
    // caller.
    try
    {
      ThreadTransactionState ctx = AgentContext.current().getTransactionContext();

      // Metrics are looked up only when the state holds at least one entry; an empty state or null
      // metrics leaves nothing to record.
      if (ctx.size() > 0) {
        ServiceEndpointMetrics seMetrics = ctx.getMetrics();

        if (seMetrics != null)
          seMetrics.recordCall(recording);
      }
    }
    catch (Throwable th)
    {
      log.error(messages[2], th);
    }
  }

  /**
   * An endpoint already identified outside the agent (a proxied agent reports the rule it matched): reported for the
   * thread's transaction state unless the filter leaves that state out.
   */
  public void resolve(com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext ctx,
      TransactionContext2 ctx2, AgentRuntime agentRuntime, ServiceEndpointFilter filter, ServiceEndpointId seid)
  {
    // A null filter excludes nothing.
    if ((filter != null) && filter.isExcluded(ctx)) {
      return;
    }
    reportEndpoint(ctx, ctx2, agentRuntime, agentRuntime.getEndpointCorrelator(), seid);
  }
}
