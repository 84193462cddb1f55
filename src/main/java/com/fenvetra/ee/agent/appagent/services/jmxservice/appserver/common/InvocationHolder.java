/*
 * Holds the parameter type names and argument values parsed for one operation string, reused on
 * every invoke.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

public class InvocationHolder {
    String[] parameterTypes;
    Object[] arguments;

    public InvocationHolder(String[] parameterTypes, Object[] arguments) {
        this.parameterTypes = parameterTypes;
        this.arguments = arguments;
    }
}
