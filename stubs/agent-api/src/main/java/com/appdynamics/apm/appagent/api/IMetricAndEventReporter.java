// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.apm.appagent.api;

public interface IMetricAndEventReporter {
}
