// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.apm.appagent.api;

public interface IEndUserMonitoringDelegate {
    /** True when the end-user-monitoring header is to be written into the current page. */
    boolean doInjectHeader();

    /** True when the end-user-monitoring footer is to be written into the current page. */
    boolean doInjectFooter();
}
