package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.tibco;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.InvocationContext;

/**
 * A TIBCO SOAP invocation: the object invoked and the message it received.
 */
class TibcoInvocationContext implements InvocationContext {

    private final Object target;
    private final Object message;

    TibcoInvocationContext(Object target, Object message) {
        this.target = target;
        this.message = message;
    }
}
