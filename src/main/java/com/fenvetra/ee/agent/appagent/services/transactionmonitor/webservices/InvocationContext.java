package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * A web service invocation: the object invoked and the message it received.
 */
public interface InvocationContext {
}
