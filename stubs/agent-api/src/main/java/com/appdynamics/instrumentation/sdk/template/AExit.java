// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk.template;

import com.appdynamics.instrumentation.sdk.IRuleAppliable;
import com.appdynamics.instrumentation.sdk.contexts.ISDKUserContext;
import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;

public abstract class AExit implements IRuleAppliable {
    public abstract boolean isCorrelationEnabled();

    public abstract boolean isCorrelationEnabledForOnMethodBegin();

    public abstract boolean resolveToNode();

    public abstract boolean identifyOnEnd();

    public abstract void marshalTransactionContext(String transactionContext, Object invokedObject, String className,
                                                   String methodName, Object[] paramValues, Throwable thrownException,
                                                   Object returnValue, ISDKUserContext context) throws ReflectorException;
}
