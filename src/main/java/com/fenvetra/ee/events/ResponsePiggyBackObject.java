package com.fenvetra.ee.events;

import java.util.List;

/**
 * What the controller sends back with its answer to a request: the transient operation sessions to run.
 */
public class ResponsePiggyBackObject implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private List<?> transientOperationSessions;

    public List<?> getTransientOperationSessions() {
        return transientOperationSessions;
    }

    public void setTransientOperationSessions(List<?> transientOperationSessions) {
        this.transientOperationSessions = transientOperationSessions;
    }
}
