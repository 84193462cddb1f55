// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.apm.appagent.api;

/**
 * The holder through which instrumented code reaches the agent: the agent hands in its
 * implementations at its start, and callers take them from here.
 */
public class AgentDelegate {
    private static volatile IMetricAndEventReporter metricAndEventPublisher;
    private static volatile IEndUserMonitoringDelegate endUserMonitoringDelegate;

    public static IMetricAndEventReporter getMetricAndEventPublisher() {
        return metricAndEventPublisher;
    }

    public static void setMetricAndEventPublisher(IMetricAndEventReporter publisher) {
        metricAndEventPublisher = publisher;
    }

    public static IEndUserMonitoringDelegate getEndUserMonitoringDelegate() {
        return endUserMonitoringDelegate;
    }

    public static void setEndUserMonitoringDelegate(IEndUserMonitoringDelegate delegate) {
        endUserMonitoringDelegate = delegate;
    }
}
