package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * One call of an instrumented method as the transaction detectors see it: the object it ran on, its class,
 * its method and its arguments. The context kept by a transaction yields one of these per invocation.
 */
public class MethodCallContext<T> implements Switchable {
    private final MethodExecutionEnvironment environment;
    private boolean enabled = true;

    public MethodCallContext() {
        this(null);
    }

    public MethodCallContext(MethodExecutionEnvironment environment) {
        this.environment = environment;
    }

    public MethodCallContext<T> forInvocation(Object invokedObject, String className, String methodName, Object[] args) {
        return new MethodCallContext<T>(new MethodExecutionEnvironment(invokedObject, className, methodName, args, null, null));
    }

    public Switchable create(Object invokedObject, String className, String methodName, Object[] args) {
        return forInvocation(invokedObject, className, methodName, args);
    }

    public Switchable createBinding(Object invokedObject, String className, String methodName, Object[] args) {
        return forInvocation(invokedObject, className, methodName, args);
    }

    public MethodExecutionEnvironment getEnvironment() {
        return environment;
    }

    public MethodExecutionEnvironment getExecutionEnvironment() {
        return environment;
    }

    public MethodExecutionEnvironment getInvocation() {
        return environment;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
