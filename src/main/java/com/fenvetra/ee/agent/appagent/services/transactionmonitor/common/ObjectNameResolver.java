package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Resolves the name under which an invoked object is reported: the name of its class.
 */
public final class ObjectNameResolver {

    private ObjectNameResolver() {
    }

    /**
     * @return the class name of the object, or null when there is no object
     */
    public static String resolveName(Object o) {
        if (o == null) {
            return null;
        }
        return o.getClass().getName();
    }
}
