package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

/**
 * Makes the context of a web service invocation from the intercepted call.
 */
public interface InvocationContextFactory {

    InvocationContext createContext(Object target, String className, String methodName, Object[] args);
}
