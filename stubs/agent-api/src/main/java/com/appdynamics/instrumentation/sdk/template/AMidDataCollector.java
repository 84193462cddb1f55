// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.instrumentation.sdk.template;

import com.appdynamics.instrumentation.sdk.IRuleAppliable;
import com.appdynamics.instrumentation.sdk.contexts.ISDKUserContext;
import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;

public abstract class AMidDataCollector implements IRuleAppliable {
    public abstract boolean addToSnapshot();

    public abstract boolean addToAnalytics();

    public abstract void storeData(Object invokedObject, String className, String methodName, Object[] paramValues,
                                   Object[] middleValues, int middleIndex, ISDKUserContext context) throws ReflectorException;
}
