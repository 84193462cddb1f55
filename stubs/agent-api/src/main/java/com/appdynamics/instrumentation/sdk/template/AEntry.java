// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk.template;

import com.appdynamics.instrumentation.sdk.IRuleAppliable;
import com.appdynamics.instrumentation.sdk.contexts.ISDKUserContext;
import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;

public abstract class AEntry implements IRuleAppliable {
    public abstract boolean isCorrelationEnabled();

    public abstract boolean isCorrelationEnabledForOnMethodBegin();

    public abstract String unmarshalTransactionContext(Object invokedObject, String className, String methodName,
                                                       Object[] paramValues, ISDKUserContext context) throws ReflectorException;

    public abstract String getBusinessTransactionName(Object invokedObject, String className, String methodName,
                                                      Object[] paramValues, ISDKUserContext context) throws ReflectorException;
}
