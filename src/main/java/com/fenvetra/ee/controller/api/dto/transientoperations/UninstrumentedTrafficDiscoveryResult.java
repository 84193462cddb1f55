/*
 * Carries an array of call graphs as a serializable transient operation result. setCallGraph
 * stores the array reference and getCallGraph returns that same reference.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;

/**
 * The call graphs of traffic that no business transaction covers.
 */
public class UninstrumentedTrafficDiscoveryResult implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    private CallGraph[] callGraph;

    public CallGraph[] getCallGraph() {
        return callGraph;
    }

    public void setCallGraph(CallGraph[] callGraph) {
        this.callGraph = callGraph;
    }
}
